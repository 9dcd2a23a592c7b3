/*
 * Connects a group-adding screen to its layout. The constructor looks up the head bar and the
 * recycler list by id and stores them in the activity's fields. It also sends clicks on the search
 * view to the activity's onClickMethod. unbind reverses this, and it can run only once per
 * binding.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.recycler.XRecyclerView;

public class GroupsAddPublicActivity_ViewBinding implements Unbinder {
  private GroupsAddPublicActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the activity has no field for this
   * view.
   */
  private View groupPublicSearchView;

  @UiThread
  public GroupsAddPublicActivity_ViewBinding(GroupsAddPublicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupsAddPublicActivity_ViewBinding(final GroupsAddPublicActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view is not
    // of the given class, so a mismatched layout fails here, at bind time.
    target.headView = Utils.findRequiredViewAsType(source, R.id.groups_public_head, "field 'headView'", HeadView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_public_list, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.group_public_search, "method 'onClickMethod'");
    groupPublicSearchView = view;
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
    GroupsAddPublicActivity target = this.target;
    // A second unbind call fails here, since the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.mRecyclerView = null;

    groupPublicSearchView.setOnClickListener(null);
    groupPublicSearchView = null;
  }
}
