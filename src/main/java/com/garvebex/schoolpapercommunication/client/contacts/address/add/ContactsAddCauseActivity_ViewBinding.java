/*
 * Connects ContactsAddCauseActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view under the given root and casts it to the field's type. It also
 * wires the group row's clicks to onClickMethod through a debouncing listener. unbind reverses
 * this by nulling the fields and detaching the listener, and can run only once because target is
 * cleared on the first call.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class ContactsAddCauseActivity_ViewBinding implements Unbinder {
  private ContactsAddCauseActivity target;

  private View groupLayoutView;

  @UiThread
  public ContactsAddCauseActivity_ViewBinding(ContactsAddCauseActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsAddCauseActivity_ViewBinding(final ContactsAddCauseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.headView = Utils.findRequiredViewAsType(source, R.id.contacts_cause_head, "field 'headView'", HeadView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.contacts_cause_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contacts_cause_name, "field 'name'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.contacts_cause_school, "field 'school'", TextView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.contacts_cause_et, "field 'inputEt'", EditText.class);
    target.memoEt = Utils.findRequiredViewAsType(source, R.id.contacts_cause_memo, "field 'memoEt'", EditText.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.contacts_cause_group, "field 'groupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contacts_cause_group_layout, "method 'onClickMethod'");
    // The view is kept so unbind can detach its listener.
    groupLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a double tap opens the picker once.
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
    ContactsAddCauseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.avatar = null;
    target.name = null;
    target.school = null;
    target.inputEt = null;
    target.memoEt = null;
    target.groupName = null;

    groupLayoutView.setOnClickListener(null);
    groupLayoutView = null;
  }
}
