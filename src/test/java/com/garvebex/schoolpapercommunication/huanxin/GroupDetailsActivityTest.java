/*
 * Reaches a group's details screen the way a user does (contacts, my groups, the group's chat, the
 * title-bar button), then checks what the owner, an admin and a plain member can see and do there.
 * Grid tiles are found and read by their name text. menu() turns the member dialog into a string
 * of 1/0 visibility flags in MENU order: for example, "01010001" means add-admin, remove-member
 * and unmute are shown. Each action completes asynchronously and is awaited with waitUntil, either
 * on the grids or on the group fetched afresh from the client by id.
 */
package com.garvebex.schoolpapercommunication.huanxin;

import static com.garvebex.schoolpapercommunication.R.id.*;
import static com.hyphenate.chat.EMGroupManager.EMGroupStyle.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.client.contacts.creategroup.GroupPickContactsActivity;
import com.garvebex.schoolpapercommunication.client.contacts.mygroup.GroupsActivity;
import com.garvebex.schoolpapercommunication.client.contacts.mygroup.GroupsTestBase;
import com.garvebex.schoolpapercommunication.client.news.group.GroupSearchMessageActivity;
import com.garvebex.schoolpapercommunication.util.GroupMembersDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.widget.EaseSwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class GroupDetailsActivityTest extends GroupsTestBase {
    /**
     * The fixed order of the flags produced by menu().
     */
    private static final int[] MENU = {menu_item_transfer_owner, menu_item_add_admin, menu_item_rm_admin, menu_item_remove_member,
            menu_item_add_to_blacklist, menu_item_remove_from_blacklist, menu_item_mute, menu_item_unmute};
    private static final int ADMINS = owner_and_administrators_grid_view, MEMBERS = members_gridview;
    private GroupDetailsActivity details;
    private ECChartActivity chat;
    private String id;

    /** As the account: my groups, the group's chat, the details from its title bar. */
    private void open(String account) throws Exception {
        GroupsActivity groups = contacts(account, contacts_my_group, GroupsActivity.class);
        tap(groups, group_list, groups_item_name, group().getGroupName());
        chat = next(groups, ECChartActivity.class);
        click(chat, head_confirm);
        details = next(chat, GroupDetailsActivity.class);
        // Both grids fill asynchronously after the screen opens.
        waitUntil(() -> admins().size() > 0 && members().size() > 0);
    }

    private List<String> admins() {
        return rows(details, ADMINS, tv_name);
    }

    private List<String> members() {
        return rows(details, MEMBERS, tv_name);
    }

    /** Taps a tile; the member menu's visible items as 0/1 flags, "" when no menu opens. */
    private String menu(int grid, String user) {
        // Dismisses the previous dialog, so that when a tap opens no menu, the latest dialog is no
        // longer showing and every flag comes out empty.
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        tap(details, grid, tv_name, user);
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder s = new StringBuilder();
        // Non-showing dialogs and dialogs other than GroupMembersDialog add "" for each item, so
        // the whole result is "".
        for (int item : MENU) s.append(d.isShowing() && d instanceof GroupMembersDialog ? d.findViewById(item).getVisibility() == View.VISIBLE ? 1 : 0 : "");
        return s.toString();
    }

    private static void pick(int item) {
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    private static void input(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(import_edit)).setText(text);
        d.findViewById(import_ensure).performClick();
    }

    private EMGroup group() {
        // Fetched again on each call, so the checks see the client's current state.
        return EMClient.getInstance().groupManager().getGroup(id);
    }

    /** J12: the owner makes an admin, mutes, unmutes, removes, adds friends (the picker leaves out members), hands over. */
    @Test
    public void ownerManagesMembers() throws Exception {
        id = groupOf("tea01", "一班", EMGroupStylePrivateOnlyOwnerInvite, "tea02", "stu01", "stu02");
        open("tea01");
        assertEquals("一班(4)", text(details, group_name));
        assertEquals(asList("tea01"), admins());
        // Members that are friends show their display name (stu01 as 王小明); the trailing 添加 tile is
        // the add button.
        assertEquals(asList("tea02", "王小明", "stu02", "添加"), members());
        menu(MEMBERS, "tea02");
        pick(menu_item_add_admin);
        waitUntil(() -> admins().equals(asList("tea01", "tea02")));
        menu(MEMBERS, "王小明");
        pick(menu_item_mute);
        // A muted member is listed after the others, just before the add tile; unmuting restores
        // the order.
        waitUntil(() -> members().equals(asList("stu02", "王小明", "添加")));
        // Muted: unmute is offered and mute is not.
        assertEquals("01010001", menu(MEMBERS, "王小明"));
        pick(menu_item_unmute);
        waitUntil(() -> members().equals(asList("王小明", "stu02", "添加")));
        menu(MEMBERS, "stu02");
        pick(menu_item_remove_member);
        waitUntil(() -> members().equals(asList("王小明", "添加")));
        assertFalse(group().getMembers().contains("stu02"));
        tap(details, MEMBERS, tv_name, "添加");
        GroupPickContactsActivity pick = next(details, GroupPickContactsActivity.class);
        // The picker lists only friends who are not already members.
        assertEquals(asList("王爸爸"), rows(pick, group_pick_list, pick_contacts_item_name));
        tap(pick, group_pick_list, pick_contacts_item_name, "王爸爸");
        click(pick, head_confirm);
        // Hands the picker's result back to the details screen, since Robolectric does not deliver
        // it on its own.
        shadowOf(details).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitUntil(() -> members().equals(asList("王小明", "王爸爸", "添加")));
        // On an admin tile the owner sees transfer-owner and remove-admin.
        assertEquals("10100000", menu(ADMINS, "tea02"));
        pick(menu_item_transfer_owner);
        // After the transfer, tea01 becomes an ordinary member and gets the leave button; rename
        // and dissolve disappear.
        waitUntil(() -> members().equals(asList("tea01", "王小明", "王爸爸")) && shown(details, btn_exit_grp));
        assertEquals("tea02", group().getOwner());
        assertFalse(shown(details, btn_exitdel_grp) || shown(details, rl_change_group_name));
    }

    /** J12: rename, description, block group messages, offline push, clear history, search group messages. */
    @Test
    public void ownerChangesSettings() throws Exception {
        id = groupOf("tea01", "一班", EMGroupStylePrivateOnlyOwnerInvite, "stu01");
        open("tea01");
        click(details, rl_change_group_name);
        input("家长群");
        // The title shows the new name followed by the member count.
        waitUntil(() -> text(details, group_name).equals("家长群(2)") && toast(R.string.modify_the_group_name_successful));
        click(details, rl_change_group_description);
        input("班会");
        waitUntil(() -> "班会".equals(group().getDescription()));

        EaseSwitchButton block = details.findViewById(switch_btn), push = details.findViewById(switch_block_offline_message);
        click(details, rl_switch_block_group_msg);
        waitUntil(() -> block.isSwitchOpen() && group().isMsgBlocked());
        click(details, rl_switch_block_offline_message);
        waitUntil(push::isSwitchOpen);
        // Turning off offline push for the group puts its id on the client's no-push list.
        assertEquals(asList(id), EMClient.getInstance().pushManager().getNoPushGroups());

        type(chat, chat_input, "开会");
        click(chat, chat_send);
        EMConversation talk = EMClient.getInstance().chatManager().getConversation(id, EMConversation.EMConversationType.GroupChat);
        assertEquals(1, talk.getAllMsgCount());
        click(details, clear_all_history);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> toast(R.string.messages_are_empty));
        assertEquals(0, talk.getAllMsgCount());
        click(details, rl_search);
        next(details, GroupSearchMessageActivity.class);
    }

    /** Rules: who may add members, and which member-menu items the owner, an admin and a member see. */
    @Test
    public void addTileAndMenusByRole() throws Exception {
        id = groupOf("tea01", "仅群主", EMGroupStylePrivateOnlyOwnerInvite, "tea02", "stu01", "stu02");
        String invite = groupOf("tea01", "可邀请", EMGroupStylePrivateMemberCanInvite, "stu01");
        as("tea01");
        // tea02 is made an admin through the client before any screen is opened.
        EMClient.getInstance().groupManager().addGroupAdmin(id, "tea02");
        open("tea01");
        assertTrue(members().contains("添加"));
        // The owner sees add-admin, remove-member and mute on a plain member; the owner's own tile
        // opens no menu.
        assertEquals("01010010", menu(MEMBERS, "王小明"));
        assertEquals("10100000", menu(ADMINS, "tea02"));
        assertEquals("", menu(ADMINS, "tea01"));
        open("tea02");
        assertTrue(members().contains("添加"));
        // An admin may remove and mute a member but cannot change admins, and the owner's tile
        // opens nothing for them.
        assertEquals("00010010", menu(MEMBERS, "stu01"));
        assertEquals("", menu(ADMINS, "tea01"));
        open("stu01");
        // In an owner-only-invite group, a member gets no add tile and no menu.
        assertEquals(asList("stu01", "李小红(同桌)"), members());
        assertEquals("", menu(MEMBERS, "李小红(同桌)"));
        // In a member-can-invite group, the same member does get the add tile.
        id = invite;
        open("stu01");
        assertTrue(members().contains("添加"));
    }

    /** Rules: a member leaves, the owner dissolves; either closes the details and the group's chat. */
    @Test
    public void memberLeavesOwnerDissolves() throws Exception {
        id = groupOf("tea01", "一班", EMGroupStylePrivateOnlyOwnerInvite, "stu01");
        open("stu01");
        assertTrue(shown(details, btn_exit_grp));
        assertFalse(shown(details, btn_exitdel_grp) || shown(details, rl_change_group_name));
        click(details, btn_exit_grp);
        // Confirms in the confirmation dialog.
        pick(affirm_confirm);
        waitUntil(() -> details.isFinishing() && chat.isFinishing());
        // Leaving closes both screens and removes the group from this account's client.
        assertNull(group());
        id = groupOf("tea01", "数学", EMGroupStylePrivateOnlyOwnerInvite, "stu01");
        open("tea01");
        assertFalse(shown(details, btn_exit_grp));
        click(details, btn_exitdel_grp);
        pick(affirm_confirm);
        waitUntil(() -> details.isFinishing() && chat.isFinishing());
        // After the owner dissolves the group, it is gone for the member as well.
        as("stu01");
        assertNull(group());
    }
}
