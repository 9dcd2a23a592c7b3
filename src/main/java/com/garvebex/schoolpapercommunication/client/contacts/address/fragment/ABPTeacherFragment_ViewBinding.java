/*
 * Connects ABPTeacherFragment's ButterKnife fields and its clear-button click to the views of a
 * layout, and undoes that in unbind. The constructor fills the fragment's four view fields and
 * points cleanImg's clicks at onClickMethod; unbind nulls those fields and removes the listener,
 * and it may run only once.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class ABPTeacherFragment_ViewBinding implements Unbinder {
  private ABPTeacherFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own cleanImg field has been
   * nulled.
   */
  private View cleanImgView;

  @UiThread
  public ABPTeacherFragment_ViewBinding(final ABPTeacherFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_book_p_teacher_list, "field 'mRecyclerView'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.address_book_search_layout, "field 'searchLayout'", LinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.address_book_search_et, "field 'searchEt'", EditText.class);
    // One lookup serves both the cleanImg field and the click binding; the message names both in
    // case the view is missing.
    view = Utils.findRequiredView(source, R.id.address_book_et_clean, "field 'cleanImg' and method 'onClickMethod'");
    target.cleanImg = Utils.castView(view, R.id.address_book_et_clean, "field 'cleanImg'", ImageView.class);
    cleanImgView = view;
    // Taps are debounced by ButterKnife, then forwarded to the fragment's onClickMethod with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ABPTeacherFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.searchLayout = null;
    target.searchEt = null;
    target.cleanImg = null;

    cleanImgView.setOnClickListener(null);
    cleanImgView = null;
  }
}
