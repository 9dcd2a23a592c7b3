/*
 * Binds AddMobileActivity's header, phone-number input and add button from the layout into the
 * activity's fields, and clears them on unbind. The button gets no click handler from this
 * binding.
 */
package com.garvebex.schoolpapercommunication.client.my.setting.mobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class AddMobileActivity_ViewBinding implements Unbinder {
    private AddMobileActivity target;

    @UiThread
    public AddMobileActivity_ViewBinding(AddMobileActivity target) {
        // The one-argument form searches the activity's whole window, so its layout must already
        // be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMobileActivity_ViewBinding(AddMobileActivity target, View source) {
        this.target = target;

        target.hv_add_mobile = Utils.findRequiredViewAsType(source, R.id.hv_add_mobile, "field 'hv_add_mobile'", HeadView.class);
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.bt_add_mobile = Utils.findRequiredViewAsType(source, R.id.bt_add_mobile, "field 'bt_add_mobile'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMobileActivity target = this.target;
        // Throws if bindings were already cleared, so each instance unbinds once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hv_add_mobile = null;
        target.et_mobile = null;
        target.bt_add_mobile = null;
    }
}
