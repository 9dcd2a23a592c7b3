/*
 * Fills a row holder's avatar and name fields from the inflated row view, and sets them back to
 * null on unbind. Each lookup is required, so a row layout that lacks either id, or holds another
 * view type there, fails as soon as the holder is created.
 */
package com.garvebex.schoolpapercommunication.client.contacts.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class ContactsServiceAdapter$NewsHolder_ViewBinding implements Unbinder {
  private ContactsServiceAdapter.NewsHolder target;

  @UiThread
  public ContactsServiceAdapter$NewsHolder_ViewBinding(ContactsServiceAdapter.NewsHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.contacts_service_item_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contacts_service_item_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsServiceAdapter.NewsHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
  }
}
