/*
 * Connects a PickContactsHolder to the four views of its item layout and later clears them. The
 * constructor looks up each view by id inside the given source view and casts it to the field's
 * type. unbind drops the holder reference first, so a second call throws IllegalStateException,
 * then nulls each view field.
 */
package com.garvebex.schoolpapercommunication.client.contacts.creategroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class PickContactAdapter$PickContactsHolder_ViewBinding implements Unbinder {
    private PickContactAdapter.PickContactsHolder target;

    @UiThread
    public PickContactAdapter$PickContactsHolder_ViewBinding(PickContactAdapter.PickContactsHolder target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is not found under
        // source or the view is not of the requested class.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.pick_contacts_item_checkbox, "field 'checkbox'", ImageView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.pick_contacts_item_avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.pick_contacts_item_name, "field 'name'", TextView.class);
        target.school = Utils.findRequiredViewAsType(source, R.id.pick_contacts_item_school, "field 'school'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickContactAdapter.PickContactsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkbox = null;
        target.avatar = null;
        target.name = null;
        target.school = null;
    }
}
