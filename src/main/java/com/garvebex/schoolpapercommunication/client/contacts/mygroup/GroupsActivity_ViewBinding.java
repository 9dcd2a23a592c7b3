/*
 * Connects GroupsActivity's annotated fields and click method to views found in its layout. The
 * two-argument constructor looks up the search box, the clear button and the list by id, and
 * routes clicks on the clear, back and add buttons to onClickMethod. Every view given a listener
 * is kept in a field so that unbind can detach the listeners and null each reference. The
 * one-argument constructor searches from the window's decor view, so it only finds views after
 * setContentView.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.recycler.XRecyclerView;

public class GroupsActivity_ViewBinding implements Unbinder {
  private GroupsActivity target;

  private View view2131689649;

  private View view2131690171;

  private View view2131690173;

  @UiThread
  public GroupsActivity_ViewBinding(GroupsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupsActivity_ViewBinding(final GroupsActivity target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.group_search, "field 'searchEt'", EditText.class);
    // The clear button is both a bound field and a click source, so it is looked up once and then
    // cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.group_search_clean, "field 'searchClean' and method 'onClickMethod'");
    target.searchClean = Utils.castView(view, R.id.group_search_clean, "field 'searchClean'", ImageView.class);
    view2131689649 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.head_group_back, "method 'onClickMethod'");
    view2131690171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_group_add, "method 'onClickMethod'");
    view2131690173 = view;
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
    GroupsActivity target = this.target;
    // unbind works once; the first call nulls target, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.searchClean = null;
    target.mRecyclerView = null;

    view2131689649.setOnClickListener(null);
    view2131689649 = null;
    view2131690171.setOnClickListener(null);
    view2131690171 = null;
    view2131690173.setOnClickListener(null);
    view2131690173 = null;
  }
}
