/*
 * Connects the group-search screen to its layout. The constructor looks up six views by id into
 * the activity's fields. It sends clicks on the clear icon and on the result row to onClickMethod,
 * which tells the two apart by view id. unbind nulls those fields and detaches both listeners, and
 * a second call throws.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class GroupsFindActivity_ViewBinding implements Unbinder {
  private GroupsFindActivity target;

  private View searchCleanView;

  private View resultLayoutView;

  @UiThread
  public GroupsFindActivity_ViewBinding(GroupsFindActivity target) {
    // Uses the window's decor view as the root, so every id must already be in the activity's
    // content, which means after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupsFindActivity_ViewBinding(final GroupsFindActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.groups_find_head, "field 'headView'", HeadView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.group_find_search, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.group_find_search_clean, "field 'searchClean' and method 'onClickMethod'");
    // castView checks the view already found against ImageView, so one lookup serves both the
    // field and the click listener.
    target.searchClean = Utils.castView(view, R.id.group_find_search_clean, "field 'searchClean'", ImageView.class);
    searchCleanView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any debounced
    // view is still pending, so a fast double tap runs onClickMethod once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    target.groupName = Utils.findRequiredViewAsType(source, R.id.groups_find_item_name, "field 'groupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_find_result_layout, "field 'resultLayout' and method 'onClickMethod'");
    target.resultLayout = Utils.castView(view, R.id.group_find_result_layout, "field 'resultLayout'", LinearLayout.class);
    resultLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    target.notDataLayout = Utils.findRequiredViewAsType(source, R.id.group_find_not_layout, "field 'notDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.searchEt = null;
    target.searchClean = null;
    target.groupName = null;
    target.resultLayout = null;
    target.notDataLayout = null;

    // Removing the listener drops its reference to the activity, so this view no longer keeps the
    // unbound target reachable.
    searchCleanView.setOnClickListener(null);
    searchCleanView = null;
    resultLayoutView.setOnClickListener(null);
    resultLayoutView = null;
  }
}
