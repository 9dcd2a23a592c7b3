/*
 * Looks up the four child views of a contact-group row by id inside the source view and assigns
 * them to the holder's fields, failing if any view is missing or has the wrong type. unbind clears
 * those fields and the stored holder.
 */
package com.garvebex.schoolpapercommunication.client.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class ContactAdapter$ContactsHolder_ViewBinding implements Unbinder {
  private ContactAdapter.ContactsHolder target;

  @UiThread
  public ContactAdapter$ContactsHolder_ViewBinding(ContactAdapter.ContactsHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.contacts_group_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contacts_group_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.contacts_group_number, "field 'count'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_item_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAdapter.ContactsHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.count = null;
    target.mRecyclerView = null;
  }
}
