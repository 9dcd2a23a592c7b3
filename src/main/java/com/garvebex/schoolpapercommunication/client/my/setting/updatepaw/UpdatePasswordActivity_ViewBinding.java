/*
 * Binds UpdatePasswordActivity's header and its three password inputs, the old password, the new
 * one and its confirmation, into the activity's fields, and clears them on unbind.
 */
package com.garvebex.schoolpapercommunication.client.my.setting.updatepaw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    private UpdatePasswordActivity target;

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
        // Delegates to the two-argument form with the decor view as root; call it after the
        // content view is set, since every lookup here is required and throws when its view is
        // missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
        this.target = target;

        target.headView = Utils.findRequiredViewAsType(source, R.id.update_head, "field 'headView'", HeadView.class);
        target.olderEdit = Utils.findRequiredViewAsType(source, R.id.update_pwd_older, "field 'olderEdit'", EditText.class);
        target.newEdit = Utils.findRequiredViewAsType(source, R.id.update_pwd_new, "field 'newEdit'", EditText.class);
        target.newEditSure = Utils.findRequiredViewAsType(source, R.id.update_pwd_new_sure, "field 'newEditSure'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePasswordActivity target = this.target;
        // The null check makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
        target.olderEdit = null;
        target.newEdit = null;
        target.newEditSure = null;
    }
}
