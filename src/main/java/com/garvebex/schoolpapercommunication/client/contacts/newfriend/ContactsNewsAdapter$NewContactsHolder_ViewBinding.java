/*
 * Connects each view field of a NewContactsHolder to its child view in the row layout, and
 * disconnects them again. The constructor finds each id under the source view and casts it to the
 * field's type. unbind drops the holder reference and sets every field to null. Because unbind
 * clears that reference first, it can run only once per binding.
 */
package com.garvebex.schoolpapercommunication.client.contacts.newfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvebex.schoolpapercommunication.R;

public class ContactsNewsAdapter$NewContactsHolder_ViewBinding implements Unbinder {
    private ContactsNewsAdapter.NewContactsHolder target;

    /**
     * findRequiredViewAsType throws an exception that names the field if an id is missing under
     * source or has the wrong view type. The row layout must therefore contain all nine ids.
     */
    @UiThread
    public ContactsNewsAdapter$NewContactsHolder_ViewBinding(ContactsNewsAdapter.NewContactsHolder target, View source) {
        this.target = target;

        target.selectBtn = Utils.findRequiredViewAsType(source, R.id.contacts_news_item_select, "field 'selectBtn'", ImageView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.contacts_news_item_avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.contacts_news_item_name, "field 'name'", TextView.class);
        target.msgState = Utils.findRequiredViewAsType(source, R.id.contacts_news_item_msg_state, "field 'msgState'", ImageView.class);
        target.reason = Utils.findRequiredViewAsType(source, R.id.contacts_news_item_message, "field 'reason'", TextView.class);
        target.userState = Utils.findRequiredViewAsType(source, R.id.contacts_news_item_user_state, "field 'userState'", TextView.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, R.id.contacts_news_item_agree, "field 'btnAgree'", TextView.class);
        target.groupLayout = Utils.findRequiredViewAsType(source, R.id.contacts_news_item_group_layout, "field 'groupLayout'", LinearLayout.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.contacts_news_item_group_name, "field 'groupName'", TextView.class);
    }

    /**
     * Calling this a second time throws IllegalStateException, because target is already null
     * after the first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        ContactsNewsAdapter.NewContactsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes any later call fail at the check above
        // instead of running again.
        this.target = null;

        target.selectBtn = null;
        target.avatar = null;
        target.name = null;
        target.msgState = null;
        target.reason = null;
        target.userState = null;
        target.btnAgree = null;
        target.groupLayout = null;
        target.groupName = null;
    }
}
