/*
 * Binds ContactsAddressBook's head view, content frame, three radio buttons and a line view, and
 * sends clicks on all three buttons to onViewClicked. The view2131689700, view2131689701 and
 * view2131689702 fields keep the clickable views so unbind can remove their listeners. unbind may
 * run only once, because a second call throws.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class ContactsAddressBook_ViewBinding implements Unbinder {
  private ContactsAddressBook target;

  /**
   * Keeps the parents button so unbind can remove its click listener.
   */
  private View view2131689700;

  private View view2131689701;

  private View view2131689702;

  @UiThread
  public ContactsAddressBook_ViewBinding(ContactsAddressBook target) {
    // Uses the activity's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsAddressBook_ViewBinding(final ContactsAddressBook target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.address_book_head, "field 'headView'", HeadView.class);
    target.flBookLayout = Utils.findRequiredViewAsType(source, R.id.address_book_layout, "field 'flBookLayout'", FrameLayout.class);
    // Throws if the id is missing; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.address_book_radio_parents, "field 'rbParents' and method 'onViewClicked'");
    // Throws if the view found is not a RadioButton.
    target.rbParents = Utils.castView(view, R.id.address_book_radio_parents, "field 'rbParents'", RadioButton.class);
    view2131689700 = view;
    // Drops clicks that arrive too soon after one already handled, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same method with the clicked view, so onViewClicked has to
        // tell them apart, e.g. by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_book_radio_teacher, "field 'rbTeacher' and method 'onViewClicked'");
    target.rbTeacher = Utils.castView(view, R.id.address_book_radio_teacher, "field 'rbTeacher'", RadioButton.class);
    view2131689701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_book_radio_classmate, "field 'rbClassmate' and method 'onViewClicked'");
    target.rbClassmate = Utils.castView(view, R.id.address_book_radio_classmate, "field 'rbClassmate'", RadioButton.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up as a plain View, with no cast and no listener.
    target.lineView = Utils.findRequiredView(source, R.id.address_book_radio_line, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAddressBook target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.flBookLayout = null;
    target.rbParents = null;
    target.rbTeacher = null;
    target.rbClassmate = null;
    target.lineView = null;

    // Listeners are removed before the views are dropped, so the views no longer refer back to
    // target through their click handlers.
    view2131689700.setOnClickListener(null);
    view2131689700 = null;
    view2131689701.setOnClickListener(null);
    view2131689701 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
  }
}
