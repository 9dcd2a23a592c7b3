/*
 * Fills PickContactsHolder's avatar, name and school fields from one row view by id, throwing if
 * any id is missing. unbind sets the three fields back to null, and calling it twice throws
 * IllegalStateException.
 */
package com.garvebex.schoolpapercommunication.client.news.forward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class CheckContactAdapter$PickContactsHolder_ViewBinding implements Unbinder {
  private CheckContactAdapter.PickContactsHolder target;

  @UiThread
  public CheckContactAdapter$PickContactsHolder_ViewBinding(CheckContactAdapter.PickContactsHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only within source, the row's own view, so rows never pick up each
    // other's views.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.pick_contacts_item_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.pick_contacts_item_name, "field 'name'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.pick_contacts_item_school, "field 'school'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckContactAdapter.PickContactsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.school = null;
  }
}
