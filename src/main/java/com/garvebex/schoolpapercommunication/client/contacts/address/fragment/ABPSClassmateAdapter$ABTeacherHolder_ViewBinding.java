/*
 * Fills the six view fields of ABPSClassmateAdapter.ABTeacherHolder from a row view by id, failing
 * when an id is missing or has the wrong view type. unbind nulls those fields, and calling it
 * again throws.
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

public class ABPSClassmateAdapter$ABTeacherHolder_ViewBinding implements Unbinder {
  private ABPSClassmateAdapter.ABTeacherHolder target;

  @UiThread
  public ABPSClassmateAdapter$ABTeacherHolder_ViewBinding(ABPSClassmateAdapter.ABTeacherHolder target,
      View source) {
    this.target = target;

    // The ids come from the adapter_ab_teacher_item row layout, which ABPSClassmateAdapter
    // inflates for each row.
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
    ABPSClassmateAdapter.ABTeacherHolder target = this.target;
    // target is nulled on the first unbind, so a repeat call fails.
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
