/*
 * Connects ForgetPwdActivity's four view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. Each lookup
 * throws if a view is missing or has the wrong type, so every id must exist in the layout.
 */
package com.garvebex.schoolpapercommunication.client.my.pawforget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.TextURLView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        this.target = target;

        target.hv_get_password = Utils.findRequiredViewAsType(source, R.id.hv_get_password, "field 'hv_get_password'", HeadView.class);
        target.mTextViewURL = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'mTextViewURL'", TextURLView.class);
        target.getPassword = Utils.findRequiredViewAsType(source, R.id.btn_getpwd, "field 'getPassword'", Button.class);
        target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'et_phoneNumber'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // A second unbind fails loudly instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before its fields, so the guard above trips on any later
        // call.
        this.target = null;

        target.hv_get_password = null;
        target.mTextViewURL = null;
        target.getPassword = null;
        target.et_phoneNumber = null;
    }
}
