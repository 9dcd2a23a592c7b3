/*
 * Connects ABPParentFragment's four view fields to their views by id and routes clicks on the
 * clear icon to onClickMethod through a debouncing listener. unbind reverses this by clearing the
 * fields and the listener, and calling it a second time throws.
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

public class ABPParentFragment_ViewBinding implements Unbinder {
  private ABPParentFragment target;

  /**
   * The clear icon view is kept so unbind can remove its click listener.
   */
  private View view2131690170;

  @UiThread
  public ABPParentFragment_ViewBinding(final ABPParentFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_book_p_parent_list, "field 'mRecyclerView'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.address_book_search_layout, "field 'searchLayout'", LinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.address_book_search_et, "field 'searchEt'", EditText.class);
    // The clear icon is found once and used both as the cleanImg field and as the click source.
    view = Utils.findRequiredView(source, R.id.address_book_et_clean, "field 'cleanImg' and method 'onClickMethod'");
    target.cleanImg = Utils.castView(view, R.id.address_book_et_clean, "field 'cleanImg'", ImageView.class);
    view2131690170 = view;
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
    ABPParentFragment target = this.target;
    // A null target means unbind already ran, so a second call fails.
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
