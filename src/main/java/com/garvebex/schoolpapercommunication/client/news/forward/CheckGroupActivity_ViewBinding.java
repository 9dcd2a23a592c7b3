/*
 * Connects CheckGroupActivity's bound fields to views in its layout and sends clicks on the
 * search-clear button to onClickMethod; unbind undoes both. Each lookup throws if its id is
 * missing, so a layout without one of these views fails at bind time. The clear view is kept in
 * view2131689649 so its listener can be removed on unbind.
 */
package com.garvebex.schoolpapercommunication.client.news.forward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.recycler.XRecyclerView;

public class CheckGroupActivity_ViewBinding implements Unbinder {
  private CheckGroupActivity target;

  private View view2131689649;

  @UiThread
  public CheckGroupActivity_ViewBinding(CheckGroupActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckGroupActivity_ViewBinding(final CheckGroupActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.group_pick_head, "field 'headView'", HeadView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.group_search, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.group_search_clean, "field 'searchClean' and method 'onClickMethod'");
    target.searchClean = Utils.castView(view, R.id.group_search_clean, "field 'searchClean'", ImageView.class);
    view2131689649 = view;
    // DebouncingOnClickListener filters rapid repeat taps before onClickMethod runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckGroupActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.searchEt = null;
    target.searchClean = null;
    target.mRecyclerView = null;

    // Removing the listener drops its reference to the activity held by the view.
    view2131689649.setOnClickListener(null);
    view2131689649 = null;
  }
}
