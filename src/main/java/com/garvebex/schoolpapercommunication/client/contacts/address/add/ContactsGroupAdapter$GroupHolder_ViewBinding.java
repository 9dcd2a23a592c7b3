/*
 * Fills GroupHolder's name and img fields from views found by id under the row view, and clears
 * them in unbind. A second unbind throws IllegalStateException because target is set to null on
 * the first.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;


public class ContactsGroupAdapter$GroupHolder_ViewBinding implements Unbinder {
    private ContactsGroupAdapter.GroupHolder  target;


    @UiThread
    public ContactsGroupAdapter$GroupHolder_ViewBinding(ContactsGroupAdapter.GroupHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.contacts_group_item_txt,  "field 'name'",  TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.contacts_group_item_img,  "field 'img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsGroupAdapter.GroupHolder instance = target;
        if (instance == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target is what makes a second unbind fail.
        target = null;
        instance.name = null;
        instance.img = null;
    }
}
