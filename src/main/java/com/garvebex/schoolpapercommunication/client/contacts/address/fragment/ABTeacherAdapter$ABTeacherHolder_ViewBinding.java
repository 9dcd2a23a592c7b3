/*
 * Fills the six view fields of an ABTeacherAdapter row holder from its item view, and clears them
 * in unbind. ABTeacherHolder's constructor reaches this class through ButterKnife.bind; each
 * lookup is required, so a missing view or wrong type fails at bind time.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class ABTeacherAdapter$ABTeacherHolder_ViewBinding implements Unbinder {
  private ABTeacherAdapter.ABTeacherHolder target;

  @UiThread
  public ABTeacherAdapter$ABTeacherHolder_ViewBinding(ABTeacherAdapter.ABTeacherHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call looks the view up by id and checks its type; the string
    // names the field in any error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.adapter_ab_teacher_item_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_ab_teacher_item_name, "field 'name'", TextView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.adapter_ab_teacher_item_job, "field 'job'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.adapter_ab_teacher_item_call, "field 'call'", ImageView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.adapter_ab_teacher_item_note, "field 'note'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.adapter_ab_teacher_item_add, "field 'add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ABTeacherAdapter.ABTeacherHolder target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.job = null;
    target.call = null;
    target.note = null;
    target.add = null;
  }
}
