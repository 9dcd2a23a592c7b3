/*
 * Member-action menu for a group, laid out with eight items whose view ids are listed in ITEMS.
 * The caller shows or hides items through setVisibility before showing the dialog. Every item
 * click closes the dialog and reports the item's view id to the listener.
 */
package com.garvebex.schoolpapercommunication.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.garvebex.schoolpapercommunication.R;

/**
 * 群成员操作菜单：八项，显示哪几项由调用者设置，点击回传该项的控件id
 */
public class GroupMembersDialog extends Dialog implements View.OnClickListener {
    /**
     * Order matters: setVisibility maps states[i] onto ITEMS[i].
     */
    private static final int[] ITEMS = {R.id.menu_item_transfer_owner, R.id.menu_item_add_admin, R.id.menu_item_rm_admin,
            R.id.menu_item_remove_member, R.id.menu_item_add_to_blacklist, R.id.menu_item_remove_from_blacklist,
            R.id.menu_item_mute, R.id.menu_item_unmute};
    private onGroupMembersItemListener itemListener;

    public interface onGroupMembersItemListener {
        /**
         * Receives the clicked view's id, not a position in ITEMS.
         */
        void itemClick(int index);
    }

    public GroupMembersDialog(Context context) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_group_members);
        for (int id : ITEMS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setItemListener(onGroupMembersItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 八个开关，顺序同ITEMS
     */
    public void setVisibility(boolean[] states) {
        // states needs at least eight entries; for example, states[3] = false hides the
        // remove-member item.
        for (int i = 0; i < ITEMS.length; i++) {
            findViewById(ITEMS[i]).setVisibility(states[i] ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback runs, even when no listener is set.
        dismiss();
        if (itemListener != null) {
            itemListener.itemClick(v.getId());
        }
    }
}
