/*
 * Creates a group from the contacts tab as stu01 and checks the result from each side. These are
 * the group's description, owner and members-only flag in the chat client, its row among stu01's
 * groups, and the invitation in each picked friend's new-friends list. The pick screen's result is
 * handed to the creating screen by hand, and that screen finishes with RESULT_OK once it has the
 * result.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import static com.garvebex.schoolpapercommunication.R.id.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.client.contacts.creategroup.GroupPickContactsActivity;
import com.garvebex.schoolpapercommunication.client.contacts.creategroup.GroupsCreateActivity;
import com.garvebex.schoolpapercommunication.client.contacts.newfriend.ContactsNewsActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import org.junit.Test;

public class GroupsCreateActivityTest extends GroupsTestBase {

    /** J21: name and options, pick friends; the group is among my groups and the picked friends are invited. */
    @Test
    public void createGroupWithPickedMembers() throws Exception {
        GroupsCreateActivity create = contacts("stu01", contacts_create_group, GroupsCreateActivity.class);
        click(create, head_confirm);
        // Confirming without a name is refused by a toast.
        assertTrue(toast(R.string.group_create_not_name));
        type(create, groups_create_name, "班委群");
        type(create, groups_create_intro, "班委会");
        ((CheckBox) create.findViewById(groups_create_is_public)).setChecked(true);
        // Checking public switches the second option's description to the owner-approval text.
        assertEquals(create.getString(R.string.join_need_owner_approval), text(create, groups_create_second_desc));
        ((CheckBox) create.findViewById(groups_create_member_invite)).setChecked(true);
        click(create, head_confirm);
        GroupPickContactsActivity pick = next(create, GroupPickContactsActivity.class);
        // stu01 has four friends to pick from.
        assertEquals(4, rows(pick, group_pick_list, pick_contacts_item_name).size());
        type(pick, group_pick_search, "老师");
        tap(pick, group_pick_list, pick_contacts_item_name, "张老师");
        // A pick survives a filter change: 张老师, picked under 老师, stays picked after the filter is
        // cleared, so the button counts 2.
        type(pick, group_pick_search, "");
        tap(pick, group_pick_list, pick_contacts_item_name, "李小红");
        assertEquals(pick.getString(R.string.app_save) + "2", text(pick, head_confirm));
        click(pick, head_confirm);
        // Robolectric does not deliver a finished activity's result by itself, so the test passes
        // the pick screen's code and intent to the creator.
        shadowOf(create).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        EMGroup group = EMClient.getInstance().groupManager().getAllGroups().get(0);
        assertEquals(asList("班委会", "stu01"), asList(group.getDescription(), group.getOwner()));
        // Members-only matches the approval text that was shown once public was checked.
        assertTrue(group.isMembersOnly());
        GroupsActivity groups = contacts("stu01", contacts_my_group, GroupsActivity.class);
        assertEquals(asList("班委群"), rows(groups, group_list, groups_item_name));
        for (String invited : new String[]{"tea01", "stu02"}) {
            ContactsNewsActivity news = contacts(invited, contacts_new_friend, ContactsNewsActivity.class);
            assertEquals(asList("班委群"), rows(news, contacts_news_list, contacts_news_item_group_name));
        }
        // The invitees only get invitations; the member list still holds just the owner.
        assertEquals(asList("stu01"), group.getMembers());
    }
}
