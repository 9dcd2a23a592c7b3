/*
 * Looks up the personal-info screen's views by ID inside a source view and stores them in the
 * fields of the PersonalInfoActivity it binds, then clears those fields on unbind. The
 * one-argument constructor uses the window's decor view as the source, and each binding can be
 * unbound only once.
 */
package com.garvebex.schoolpapercommunication.client.my.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to reject a second call.
   */
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_personal_information, "field 'rlEdit'", RelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_account, "field 'tvAccount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_name, "field 'tvName'", TextView.class);
    target.tvschoolName = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_school_name, "field 'tvschoolName'", TextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.hv_personal_information, "field 'headView'", HeadView.class);
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_personal_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit_person_avatar, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call sees null and throws.
    this.target = null;

    target.rlEdit = null;
    target.tvAccount = null;
    target.tvName = null;
    target.tvschoolName = null;
    target.headView = null;
    target.ivHeadIcon = null;
    target.tvEdit = null;
  }
}
