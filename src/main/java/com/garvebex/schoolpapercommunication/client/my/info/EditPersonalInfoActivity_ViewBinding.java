/*
 * Connects EditPersonalInfoActivity's annotated fields and click handler to views inside a given
 * source view, and later detaches them. The constructor looks up four views by id, each required
 * and type-checked, and wires the update-avatar button to onClickMethod. unbind clears those
 * references and may be called only once.
 */
package com.garvebex.schoolpapercommunication.client.my.info;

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

public class EditPersonalInfoActivity_ViewBinding implements Unbinder {
    private EditPersonalInfoActivity target;
    private View updateAvatarBtnView;

    @UiThread
    public EditPersonalInfoActivity_ViewBinding(EditPersonalInfoActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPersonalInfoActivity_ViewBinding(final EditPersonalInfoActivity target, View source) {
        this.target = target;

        target.headView = Utils.findRequiredViewAsType(source, R.id.hv_edit_student_information, "field 'headView'", HeadView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.info_student_name, "field 'userName'",TextView.class);
        target.userSchool = Utils.findRequiredViewAsType(source, R.id.info_student_school, "field 'userSchool'",TextView.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.info_student_avatar, "field 'userAvatar'",ImageView.class);

        View view;
        // This is a required lookup, so a missing id throws instead of returning null.
        view = Utils.findRequiredView(source, R.id.info_update_student_avatar_btn, "method 'onClickMethod'");
        updateAvatarBtnView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to
        // onClickMethod.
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
        EditPersonalInfoActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.headView = null;
            target.userName = null;
            target.userSchool = null;
            target.userAvatar = null;

            // The listener is removed so that the button no longer keeps the activity reachable.
            updateAvatarBtnView.setOnClickListener(null);
            updateAvatarBtnView = null;
        }
    }
}
