/*
 * Connects ContactsAddActivity's annotated fields and handlers to views found under a source view,
 * and undoes the link in unbind. Each lookup fails when its view is missing, naming the field or
 * method in the message. The click and check listeners only forward to onClickMethod and
 * onRadioGroupCheckChangedListener on the activity. The view fields keep every view that got a
 * listener so unbind can detach it; unbind may run only once.
 */
package com.garvebex.schoolpapercommunication.huanxin.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class ContactsAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ContactsAddActivity target;

  /**
   * These five view fields hold the views given listeners, only so unbind can remove those
   * listeners again.
   */
  private View view2131689661;

  private View view2131689662;

  private View view2131689656;

  private View view2131689655;

  private View view2131689654;

  @UiThread
  public ContactsAddActivity_ViewBinding(ContactsAddActivity target) {
    // With no source given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsAddActivity_ViewBinding(final ContactsAddActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.contacts_add_head, "field 'headView'", HeadView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.contacts_search_et, "field 'searchEt'", EditText.class);
    // The clear icon is both a field and a click target, so one lookup serves both and castView
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.contacts_search_clean, "field 'searchClean' and method 'onClickMethod'");
    target.searchClean = Utils.castView(view, R.id.contacts_search_clean, "field 'searchClean'", ImageView.class);
    view2131689661 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap does not clear or search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMethod(p0);
      }
    });
    target.teacherView = Utils.findRequiredView(source, R.id.teacher_view, "field 'teacherView'");
    target.patriarchView = Utils.findRequiredView(source, R.id.patriarch_view, "field 'patriarchView'");
    target.classmateView = Utils.findRequiredView(source, R.id.classmate_view, "field 'classmateView'");
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.contacts_seek_type_layout, "field 'typeLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_result_list, "field 'mRecyclerView'", RecyclerView.class);
    target.notLayout = Utils.findRequiredViewAsType(source, R.id.contacts_search_layout, "field 'notLayout'", LinearLayout.class);
    // Each radio button is found as a plain View and cast to CompoundButton to take a check
    // listener; castParam then checks that the button passed in is a RadioButton before the
    // handler runs.
    view = Utils.findRequiredView(source, R.id.contacts_search_teacher, "method 'onRadioGroupCheckChangedListener'");
    view2131689654 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioGroupCheckChangedListener(Utils.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onRadioGroupCheckChangedListener", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_search_patriarch, "method 'onRadioGroupCheckChangedListener'");
    view2131689655 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioGroupCheckChangedListener(Utils.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onRadioGroupCheckChangedListener", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_search_classmate, "method 'onRadioGroupCheckChangedListener'");
    view2131689656 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioGroupCheckChangedListener(Utils.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onRadioGroupCheckChangedListener", 0, RadioButton.class), p1);
      }
    });
    // The search button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.contacts_search_btn, "method 'onClickMethod'");
    view2131689662 = view;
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
    ContactsAddActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.headView = null;
    target.searchEt = null;
    target.searchClean = null;
    target.teacherView = null;
    target.patriarchView = null;
    target.classmateView = null;
    target.typeLayout = null;
    target.mRecyclerView = null;
    target.notLayout = null;

    // Removing the listeners stops the views from calling back into the activity.
    view2131689661.setOnClickListener(null);
    view2131689661 = null;
    ((CompoundButton) view2131689654).setOnCheckedChangeListener(null);
    view2131689654 = null;
    ((CompoundButton) view2131689655).setOnCheckedChangeListener(null);
    view2131689655 = null;
    ((CompoundButton) view2131689656).setOnCheckedChangeListener(null);
    view2131689656 = null;
    view2131689662.setOnClickListener(null);
    view2131689662 = null;
  }
}
