/*
 * Fills a public-group row's holder. The constructor finds the name label and the second label
 * under the row view and stores them in the holder. unbind sets both back to null and throws if it
 * is called twice. No click handling is bound here, since the adapter attaches it itself.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class GroupsPublicAdapter$GroupsPublic_ViewBinding implements Unbinder {
  private GroupsPublicAdapter.GroupsPublic target;

  @UiThread
  public GroupsPublicAdapter$GroupsPublic_ViewBinding(GroupsPublicAdapter.GroupsPublic target,
      View source) {
    this.target = target;

    // The row view is the source, so the ids are looked up only inside that one row.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.groups_public_item_name, "field 'groupName'", TextView.class);
    target.cannotAdd = Utils.findRequiredViewAsType(source, R.id.groups_public_item_no, "field 'cannotAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsPublicAdapter.GroupsPublic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupName = null;
    target.cannotAdd = null;
  }
}
