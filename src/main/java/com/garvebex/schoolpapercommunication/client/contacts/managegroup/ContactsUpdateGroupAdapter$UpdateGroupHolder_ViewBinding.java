/*
 * Fills an UpdateGroupHolder's delete icon and name views from its item layout and clears them on
 * unbind. A second call to unbind throws IllegalStateException because the target is already null.
 */
package com.garvebex.schoolpapercommunication.client.contacts.managegroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class ContactsUpdateGroupAdapter$UpdateGroupHolder_ViewBinding implements Unbinder {
    private ContactsUpdateGroupAdapter.UpdateGroupHolder target;

    @UiThread
    public ContactsUpdateGroupAdapter$UpdateGroupHolder_ViewBinding(ContactsUpdateGroupAdapter.UpdateGroupHolder target, View source) {
        this.target = target;

        // Throws when the id is missing under source or the view is not of the requested class.
        target.deleteImg = Utils.findRequiredViewAsType(source, R.id.group_update_item_img, "field 'deleteImg'", ImageView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_update_item_name, "field 'groupName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsUpdateGroupAdapter.UpdateGroupHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deleteImg = null;
        target.groupName = null;
    }
}
