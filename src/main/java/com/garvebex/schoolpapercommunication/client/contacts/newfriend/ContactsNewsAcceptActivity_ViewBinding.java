/*
 * Connects ContactsNewsAcceptActivity to its layout: it looks up each annotated view by id,
 * assigns it to the matching field, and routes clicks on the group row and the accept button to
 * onClickMethod. unbind reverses this by nulling the fields and removing both listeners. After
 * unbind the instance cannot be used again.
 */
package com.garvebex.schoolpapercommunication.client.contacts.newfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class ContactsNewsAcceptActivity_ViewBinding implements Unbinder {
  private ContactsNewsAcceptActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131689700;

  private View view2131689702;

  @UiThread
  public ContactsNewsAcceptActivity_ViewBinding(ContactsNewsAcceptActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsNewsAcceptActivity_ViewBinding(final ContactsNewsAcceptActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has the wrong type, so
    // layout and fields must stay in sync.
    target.headView = Utils.findRequiredViewAsType(source, R.id.contacts_accept_head, "field 'headView'", HeadView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.contacts_accept_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contacts_accept_name, "field 'name'", TextView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.contacts_accept_school, "field 'schoolName'", TextView.class);
    target.memoEt = Utils.findRequiredViewAsType(source, R.id.contacts_accept_memo, "field 'memoEt'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.contacts_accept_group, "field 'groupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contacts_accept_group_layout, "method 'onClickMethod'");
    view2131689700 = view;
    // The debouncing listener ignores a click that follows another too closely, on top of the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_accept_btn, "method 'onClickMethod'");
    view2131689702 = view;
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
    ContactsNewsAcceptActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.avatar = null;
    target.name = null;
    target.schoolName = null;
    target.memoEt = null;
    target.groupName = null;

    // Clearing the listeners stops the views from holding a reference to the activity after
    // unbinding.
    view2131689700.setOnClickListener(null);
    view2131689700 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
  }
}
