/*
 * Fills a GroupsHolder's name field with the TextView found in its row view, and unbind sets it
 * back to null. A second unbind throws IllegalStateException, because the first call clears the
 * target reference.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class GroupsAdapter$GroupsHolder_ViewBinding implements Unbinder {
  private GroupsAdapter.GroupsHolder target;

  @UiThread
  public GroupsAdapter$GroupsHolder_ViewBinding(GroupsAdapter.GroupsHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.groups_item_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsAdapter.GroupsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
