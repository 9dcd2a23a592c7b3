/*
 * Connects GroupsCreateActivity's six annotated view fields to views in its layout. It also
 * forwards checked-state changes of the public checkbox to onCheckBoxClickMethod. The one-argument
 * constructor searches from the window's decor view. unbind nulls every field and detaches the
 * checkbox listener. If called again after the target was cleared, it throws
 * IllegalStateException.
 */
package com.garvebex.schoolpapercommunication.client.contacts.creategroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.HeadView;

public class GroupsCreateActivity_ViewBinding implements Unbinder {
    private GroupsCreateActivity target;
    private View publicCheckView;

    @UiThread
    public GroupsCreateActivity_ViewBinding(GroupsCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupsCreateActivity_ViewBinding(final GroupsCreateActivity target, View source) {
        this.target = target;

        target.headView = Utils.findRequiredViewAsType(source, R.id.groups_create_head, "field 'headView'", HeadView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.groups_create_name, "field 'nameEt'", EditText.class);
        target.introEt = Utils.findRequiredViewAsType(source, R.id.groups_create_intro, "field 'introEt'", EditText.class);
        // The public checkbox is both a field and a listener source, so its view is kept for
        // unbind to remove the listener.
        View view = Utils.findRequiredView(source, R.id.groups_create_is_public, "field 'publicCheck' and method 'onCheckBoxClickMethod'");
        target.publicCheck = Utils.castView(view, R.id.groups_create_is_public, "field 'publicCheck'", CheckBox.class);
        publicCheckView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Every change is forwarded, including ones made from code, since
                // OnCheckedChangeListener fires on any setChecked that changes the state.
                target.onCheckBoxClickMethod(p0, p1);
            }
        });
        // Required lookups throw if the layout lacks the id or the view has another type. A layout
        // edit that drops or renames one of these ids therefore stops the screen from starting.
        target.memberCheck = Utils.findRequiredViewAsType(source, R.id.groups_create_member_invite, "field 'memberCheck'", CheckBox.class);
        target.descTxt = Utils.findRequiredViewAsType(source, R.id.groups_create_second_desc, "field 'descTxt'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupsCreateActivity target = this.target;
        // The null check makes a second unbind fail loudly instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
        target.nameEt = null;
        target.introEt = null;
        target.publicCheck = null;
        target.memberCheck = null;
        target.descTxt = null;

        ((CompoundButton) publicCheckView).setOnCheckedChangeListener(null);
        publicCheckView = null;
    }
}
