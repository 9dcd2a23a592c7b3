/*
 * Drives the contacts screens as the signed-in stu01 and checks each step by what the friend
 * groups, the toasts and the started activities show. A memo edited on a profile changes the
 * bracketed part of the friend's row. A request sent from the add screen carries a memo and the
 * group chosen on the picker. The picker keeps its marked group when a new group is added on it.
 * The private helpers are called in order: addScreen opens the add screen, cause searches there
 * and opens the request screen, picker opens the group picker and waits for its mark, and newGroup
 * adds a group on the open picker.
 */
package com.garvebex.schoolpapercommunication.client.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.garvebex.schoolpapercommunication.MainActivity;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.client.contacts.address.add.ContactsAddCauseActivity;
import com.garvebex.schoolpapercommunication.client.contacts.address.add.ContactsAddGroupActivity;
import com.garvebex.schoolpapercommunication.client.news.userinfo.UserInfoActivity;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.huanxin.add.ContactsAddActivity;
import com.hyphenate.chat.EMClient;
import com.garvebex.schoolpapercommunication.huanxin.ECChartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A friend's profile, adding friends and picking their contact group. */
public class FriendTest extends ContactsTestBase {

    @Test
    public void profileSavesTheMemoOpensTheChatAndDeletesTheFriend() throws Exception {
        MainActivity main = contactsTab("stu01");
        // The row shows the memo in brackets, here 班主任; editing the memo to 语文 changes only that
        // bracket.
        waitUntil(() -> friends("老师").contains("张老师(班主任)"));
        tap(tab(), "张老师(班主任)");
        UserInfoActivity info = open(main, UserInfoActivity.class);
        View v = decor(info);
        // The header button reads 编辑 once the profile has loaded. The first click starts editing,
        // and the second click, after the memo is typed, saves it.
        waitUntil(() -> "编辑".equals(text(v, R.id.head_confirm)));
        click(v, R.id.head_confirm);
        type(v, R.id.user_info_memo, "语文");
        click(v, R.id.head_confirm);
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> friends("老师").contains("张老师(语文)"));
        // The edit leaves other groups alone: 我的好友 still holds only 李妈妈.
        waitUntil(() -> friends("我的好友").toString().equals("[李妈妈]"));

        click(v, R.id.user_info_send_msg);
        // The send-message button starts the chat screen with the account id tea01, not with the
        // shown name.
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(ECChartActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("tea01", chat.getStringExtra("userId"));

        click(v, R.id.user_info_delete_contacts);
        // Deleting asks in a dialog first; only its affirm button removes the friend and closes
        // the profile.
        dialog().findViewById(R.id.affirm_confirm).performClick();
        waitUntil(info::isFinishing);
        // After the delete, the 老师 group keeps only 刘老师.
        waitUntil(() -> friends("老师").toString().equals("[刘老师]"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The header confirm button on the main screen is the add entry; this returns the add screen
     * it starts.
     */
    private ContactsAddActivity addScreen(MainActivity main) throws Exception {
        click(main.findViewById(R.id.head_view), R.id.head_confirm);
        return open(main, ContactsAddActivity.class);
    }

    /** Searches one kind of user on the add screen and opens the request screen for the row shown. */
    private ContactsAddCauseActivity cause(ContactsAddActivity add, int kind, String key, String name) throws Exception {
        View v = decor(add);
        ((RadioButton) v.findViewById(kind)).setChecked(true);
        // The radio button checked before the search decides which kind of user the search covers.
        type(v, R.id.contacts_search_et, key);
        click(v, R.id.contacts_search_btn);
        View list = v.findViewById(R.id.contact_result_list);
        waitUntil(() -> find(list, name) != null);
        // The add button sits in the same row as the name, so the click goes through the name
        // view's parent.
        click((View) find(list, name).getParent(), R.id.contacts_seek_item_add);
        return open(add, ContactsAddCauseActivity.class);
    }

    /** The group the picker shows as chosen. */
    private static String marked(ContactsAddGroupActivity pick) {
        ViewGroup list = pick.findViewById(R.id.contacts_group_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts as chosen when its check image is visible, and the first such row wins.
            // Null means no row is marked yet, which picker waits out.
            if (list.getChildAt(i).findViewById(R.id.contacts_group_item_img).getVisibility() == View.VISIBLE) {
                return text(list.getChildAt(i), R.id.contacts_group_item_txt);
            }
        }
        return null;
    }

    /** Adds a group on the picker; the group chosen before stays chosen. */
    private static void newGroup(ContactsAddGroupActivity pick, String name) throws Exception {
        // The mark is read before the add, so the assertion below proves that adding a group does
        // not move the selection.
        String before = marked(pick);
        click(decor(pick), R.id.contacts_group_new_add);
        type(dialog(), R.id.import_edit, name);
        click(dialog(), R.id.import_ensure);
        // The new group shows on the picker as a row with its name once the dialog's entry is
        // saved.
        waitUntil(() -> find(decor(pick), name) != null);
        assertEquals(before, marked(pick));
    }

    /**
     * Opens the group picker from a row of the request or profile screen, then waits until a group
     * is marked, so callers can read marked() as soon as this returns.
     */
    private ContactsAddGroupActivity picker(Activity from, int row) throws Exception {
        click(decor(from), row);
        ContactsAddGroupActivity pick = open(from, ContactsAddGroupActivity.class);
        waitUntil(() -> marked(pick) != null);
        return pick;
    }

    @Test
    public void addEntrySendsAFriendRequestAndTheAcceptedFriendJoinsThePickedGroup() throws Exception {
        // par01 needs a chat account for the request to reach it; the last test leaves it out and
        // gets User not found.
        EMClient.getInstance().createAccount("par01", PWD);
        MainActivity main = contactsTab("stu01");
        ContactsAddCauseActivity cause = cause(addScreen(main), R.id.contacts_search_patriarch, "王", "王爸爸");
        // The patriarch search hands the request screen friendType 0; the profile's add button
        // later must pass the same value.
        assertEquals(0, cause.getIntent().getIntExtra("friendType", -1));
        ContactsAddGroupActivity pick = picker(cause, R.id.contacts_cause_group_layout);
        newGroup(pick, "家人");
        tap(pick, "家人");
        back(cause, pick);
        type(decor(cause), R.id.contacts_cause_et, "我是王小明");
        type(decor(cause), R.id.contacts_cause_memo, "爸爸#1");
        click(decor(cause), R.id.head_confirm);
        waitUntil(cause::isFinishing);
        assertEquals("好友请求已发送，等待对方验证", ShadowToast.getTextOfLatestToast());
        // Sending stores the searched name 王爸爸 as par01's friend name in the chat helper, before
        // par01 has accepted.
        assertEquals("王爸爸", DemoHelper.getInstance().getUserInfo("par01").getFriendname());

        // the chat screen opens the profile of a user who is no friend yet: it offers adding them as the same kind of friend
        UserInfoActivity info = start(UserInfoActivity.class, new Intent(main, UserInfoActivity.class).putExtra("userId", "par01"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.user_info_add_contacts).getVisibility());
        click(decor(info), R.id.user_info_add_contacts);
        // The profile's add button opens the request screen with friendType 0 again, matching the
        // patriarch search.
        assertEquals(0, shadowOf(info).getNextStartedActivity().getIntExtra("friendType", -1));

        // accepted: the school server lists the friend with the memo and in the group picked
        as("par01", () -> EMClient.getInstance().contactManager().acceptInvitation("stu01"));
        // The contacts tab is refreshed by hand once the chat service lists par01; the row then
        // carries the memo 爸爸#1 in brackets under 家人.
        waitUntil(() -> DemoHelper.getInstance().getContactList().containsKey("par01"));
        ContactFragment.getInstance().onRefresh();
        waitUntil(() -> friends("家人").toString().equals("[王爸爸(爸爸#1)]"));
    }

    @Test
    public void profileMovesTheFriendToAGroupMadeOnThePicker() throws Exception {
        MainActivity main = contactsTab("stu01");
        // 刘老师 has no memo, so the row text is the bare name.
        waitUntil(() -> friends("老师").contains("刘老师"));
        tap(tab(), "刘老师");
        UserInfoActivity info = open(main, UserInfoActivity.class);
        View v = decor(info);
        waitUntil(() -> "编辑".equals(text(v, R.id.head_confirm)));
        click(v, R.id.head_confirm);
        ContactsAddGroupActivity pick = picker(info, R.id.user_info_group_layout);
        // The picker opens with the friend's current group, 老师, marked.
        assertEquals("老师", marked(pick));
        newGroup(pick, "家人");
        tap(pick, "家人");
        back(info, pick);
        // Picking only changes the group text on the profile; the move is saved by the header
        // button.
        assertEquals("家人", text(v, R.id.user_info_group));
        click(v, R.id.head_confirm);
        waitUntil(() -> friends("家人").toString().equals("[刘老师]"));
        // After the move, 老师 keeps only 张老师(班主任).
        waitUntil(() -> friends("老师").toString().equals("[张老师(班主任)]"));
    }

    @Test
    public void requestScreenRefusesTheOwnAccountAndUnknownChatUsersAndSendsFriendsToTheAppServer() throws Exception {
        ContactsAddActivity add = addScreen(contactsTab("stu01"));
        // Searching one's own name as a classmate and sending is refused with an alert dialog.
        ContactsAddCauseActivity self = cause(add, R.id.contacts_search_classmate, "王小明", "王小明");
        click(decor(self), R.id.head_confirm);
        assertEquals("不能添加自己为好友", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        ContactsAddCauseActivity parent = cause(add, R.id.contacts_search_patriarch, "王", "王爸爸");
        click(decor(parent), R.id.head_confirm);
        // par01 has no chat account in this test, so the request fails and the toast carries the
        // chat service's error text.
        waitUntil(() -> "好友请求发送失败：User not found: par01".equals(ShadowToast.getTextOfLatestToast()));

        // The teacher search ends in 添加好友成功 at once, with no acceptance step, and the friend lands
        // in the group that was picked.
        ContactsAddCauseActivity friend = cause(add, R.id.contacts_search_teacher, "张", "张老师");
        ContactsAddGroupActivity pick = picker(friend, R.id.contacts_cause_group_layout);
        // A fresh request starts with 我的好友 marked.
        assertEquals("我的好友", marked(pick));
        newGroup(pick, "家人");
        tap(pick, "家人");
        back(friend, pick);
        pick = picker(friend, R.id.contacts_cause_group_layout);
        // Reopening the picker marks the group picked last time, 家人.
        assertEquals("家人", marked(pick));
        newGroup(pick, "亲戚");
        // Adding 亲戚 leaves 家人 marked, and tapping 家人 keeps it as the choice.
        tap(pick, "家人");
        back(friend, pick);
        click(decor(friend), R.id.head_confirm);
        waitUntil(() -> "添加好友成功".equals(ShadowToast.getTextOfLatestToast()));
        ContactFragment.getInstance().onRefresh();
        waitUntil(() -> friends("家人").toString().equals("[张老师]"));
    }
}
