/*
 * Connects a ContactsHolder's fields to the views of one list-item layout, and releases them
 * again. The constructor looks up avatar, name, school and line by id inside the given source
 * view. unbind sets those fields back to null. Because the target reference is cleared on the
 * first unbind, a second call throws IllegalStateException.
 */
package com.garvebex.schoolpapercommunication.client.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class ContactsItemAdapter$ContactsHolder_ViewBinding implements Unbinder {
  private ContactsItemAdapter.ContactsHolder target;

  @UiThread
  public ContactsItemAdapter$ContactsHolder_ViewBinding(ContactsItemAdapter.ContactsHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has the wrong
    // type, using the quoted field description in its message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.contacts_item_list_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contacts_item_list_name, "field 'name'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.contacts_item_list_school, "field 'school'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.contacts_item_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsItemAdapter.ContactsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.school = null;
    target.line = null;
  }
}
