/*
 * Binds the activity's RecyclerView and HeadView fields by view id and clears them again on
 * unbind. The one-argument constructor looks the views up in the window's decor view, while the
 * two-argument one searches any given root. A missing id or a view of another type makes
 * findRequiredViewAsType fail at bind time rather than later.
 */
package com.garvebex.schoolpapercommunication.client.contacts.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class ContactsServiceActivity_ViewBinding implements Unbinder {
  private ContactsServiceActivity target;

  @UiThread
  public ContactsServiceActivity_ViewBinding(ContactsServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsServiceActivity_ViewBinding(ContactsServiceActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_service_list, "field 'mRecyclerView'", RecyclerView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.contacts_service_headview, "field 'headView'", HeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsServiceActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.headView = null;
  }
}
