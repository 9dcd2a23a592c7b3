/*
 * Binds SettingActivity's header and its four setting rows (mobile, update, about, update
 * password) from the layout into the activity's fields; this binding attaches no click handlers to
 * them. unbind clears all five fields and may be called only once.
 */
package com.garvebex.schoolpapercommunication.client.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes the constructor
        // throw, naming the field in the message.
        target.headView = Utils.findRequiredViewAsType(source, R.id.hv_setting, "field 'headView'", HeadView.class);
        target.rl_mobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rl_mobile'", RelativeLayout.class);
        target.rl_update = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rl_update'", RelativeLayout.class);
        target.rl_about = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
        target.rl_update_password = Utils.findRequiredViewAsType(source, R.id.rl_update_password, "field 'rl_update_password'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // target is cleared before the fields so a repeated unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
        target.rl_mobile = null;
        target.rl_update = null;
        target.rl_about = null;
        target.rl_update_password = null;
    }
}
