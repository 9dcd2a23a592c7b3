/*
 * Generated ButterKnife binding that fills the fragment's four view fields from the inflated
 * layout and sends clicks on the clean icon to onClickMethod. unbind clears those fields and the
 * listener, and may be called only once.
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

public class ABPClassmateFragment_ViewBinding implements Unbinder {
  private ABPClassmateFragment target;

  /**
   * Kept so unbind can remove the click listener it set on the clean icon.
   */
  private View view2131690170;

  @UiThread
  public ABPClassmateFragment_ViewBinding(final ABPClassmateFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_book_p_parent_list, "field 'mRecyclerView'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.address_book_search_layout, "field 'searchLayout'", LinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.address_book_search_et, "field 'searchEt'", EditText.class);
    // findRequiredView throws if the layout has no view with this id, so a missing id fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.address_book_et_clean, "field 'cleanImg' and method 'onClickMethod'");
    target.cleanImg = Utils.castView(view, R.id.address_book_et_clean, "field 'cleanImg'", ImageView.class);
    view2131690170 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one is
    // handled, then calls onClickMethod.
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
    ABPClassmateFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.searchLayout = null;
    target.searchEt = null;
    target.cleanImg = null;

    view2131690170.setOnClickListener(null);
    view2131690170 = null;
  }
}
