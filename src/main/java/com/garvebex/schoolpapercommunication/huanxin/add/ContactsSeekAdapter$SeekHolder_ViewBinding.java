/*
 * Fills the four view fields of a ContactsSeekAdapter.SeekHolder from its row view and clears them
 * in unbind. Each lookup fails when its view is missing or has the wrong type, naming the field.
 * No listeners are set, so unbind only drops the references, and a second unbind throws
 * IllegalStateException.
 */
package com.garvebex.schoolpapercommunication.huanxin.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class ContactsSeekAdapter$SeekHolder_ViewBinding implements Unbinder {
  private ContactsSeekAdapter.SeekHolder target;

  @UiThread
  public ContactsSeekAdapter$SeekHolder_ViewBinding(ContactsSeekAdapter.SeekHolder target,
      View source) {
    this.target = target;

    // source is the row view that SeekHolder's constructor passes to ButterKnife.bind.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.contacts_seek_item_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contacts_seek_item_name, "field 'name'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.contacts_seek_item_school, "field 'school'", TextView.class);
    target.addBnt = Utils.findRequiredViewAsType(source, R.id.contacts_seek_item_add, "field 'addBnt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsSeekAdapter.SeekHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.school = null;
    target.addBnt = null;
  }
}
