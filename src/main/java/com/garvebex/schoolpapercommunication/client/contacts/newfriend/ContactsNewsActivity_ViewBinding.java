/*
 * Looks up the header and list views of ContactsNewsActivity in a view tree, stores them in the
 * activity's fields, and releases them again on unbind. A binding can be used once: after unbind,
 * a second call is refused.
 */
package com.garvebex.schoolpapercommunication.client.contacts.newfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class ContactsNewsActivity_ViewBinding implements Unbinder {
  private ContactsNewsActivity target;

  @UiThread
  public ContactsNewsActivity_ViewBinding(ContactsNewsActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsNewsActivity_ViewBinding(ContactsNewsActivity target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.contacts_news_head, "field 'headView'", HeadView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_news_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.mRecyclerView = null;
  }
}
