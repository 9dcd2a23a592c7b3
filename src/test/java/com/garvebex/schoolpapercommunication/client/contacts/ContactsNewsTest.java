/*
 * Tests of the new-friends list, where requests wait that other accounts sent before stu01 signs
 * in. Each request is made through as(), which signs in the other account, acts, and signs out
 * again. After that, stu01 signs in, the tab's unread marker must show, and the list is opened.
 * agree() goes from a row's text to its agree button, confirms on the accept screen, and hands
 * that screen's result back to the list. The first test agrees, refuses and deletes friend
 * requests; the second agrees to a group join request and a group invitation.
 */
package com.garvebex.schoolpapercommunication.client.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvebex.schoolpapercommunication.MainActivity;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.client.contacts.newfriend.ContactsNewsAcceptActivity;
import com.garvebex.schoolpapercommunication.client.contacts.newfriend.ContactsNewsActivity;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.exceptions.HyphenateException;

import org.junit.Before;
import org.junit.Test;

/** New friends: invitations that other accounts sent while the user was away, agreed or refused. */
public class ContactsNewsTest extends ContactsTestBase {
    /**
     * Set by newFriends() and used later by backTo() to resume the main screen.
     */
    private MainActivity main;

    /**
     * Runs before each test, after the base class's reset of the contacts tab.
     */
    @Before
    public void accounts() throws HyphenateException {
        for (String a : new String[]{"stu01", "stu02", "tea01", "tea02", "par01", "par02"}) EMClient.getInstance().createAccount(a, PWD);
    }

    /** Opens the new-friends list from the contacts tab's header. */
    private ContactsNewsActivity newFriends() throws Exception {
        main = contactsTab("stu01");
        // The unread marker must show while requests are pending; the first test later expects it
        // gone.
        assertEquals(View.VISIBLE, tab().findViewById(R.id.contacts_new_friend_un).getVisibility());
        tap(tab(), "新的朋友");
        return open(main, ContactsNewsActivity.class);
    }

    /** Agrees to the row showing the given text on the accept screen, as the user does. */
    private void agree(ContactsNewsActivity news, String text) throws Exception {
        // Climbs parents until the view is, or holds, the agree button, whatever the depth of the
        // row.
        View row = find(decor(news), text);
        while (row.getId() != R.id.contacts_news_item_agree && row.findViewById(R.id.contacts_news_item_agree) == null) row = (View) row.getParent();
        click(row, R.id.contacts_news_item_agree);
        ContactsNewsAcceptActivity accept = open(news, ContactsNewsAcceptActivity.class);
        Thread.sleep(1000);
        click(decor(accept), R.id.contacts_accept_btn);
        // Waits for the accept screen to finish itself before its result is handed back.
        waitUntil(accept::isFinishing);
        back(news, accept);
    }

    /** Rows, newest first: 王爸爸's request, 张老师's (refused, then deleted), 李妈妈 agreeing to the user's, 刘老师's. */
    @Test
    public void newFriendsAgreesToAFriendRequestRefusesAnotherAndDeletesTheChosenRow() throws Exception {
        // stu01 asks par02 and par02 accepts, so the list gets a row saying the other side agreed.
        as("stu01", () -> EMClient.getInstance().contactManager().addContact("par02", "0#我是王小明"));
        as("tea02", () -> EMClient.getInstance().contactManager().addContact("stu01", "1#我是刘老师"));
        as("par02", () -> EMClient.getInstance().contactManager().acceptInvitation("stu01"));
        as("tea01", () -> EMClient.getInstance().contactManager().addContact("stu01", "1#我是张老师"));
        as("par01", () -> EMClient.getInstance().contactManager().addContact("stu01", "0#我是王爸爸"));
        ContactsNewsActivity news = newFriends();
        agree(news, "我是刘老师");
        agree(news, "我是王爸爸");
        waitUntil(() -> find(decor(news), "已同意") != null);
        waitUntil(() -> DemoHelper.getInstance().getContactList().containsKey("par01"));
        ContactFragment.getInstance().onRefresh();
        waitUntil(() -> friends("我的好友").contains("王爸爸"));
        // The failures show that agreeing on screen used up both invitations.
        assertEquals("No invitation from tea02", error(() -> EMClient.getInstance().contactManager().acceptInvitation("tea02")));
        assertEquals("No invitation from par01", error(() -> EMClient.getInstance().contactManager().acceptInvitation("par01")));

        // The row is the grandparent of the message text; its state button refuses the request.
        View row = (View) find(decor(news), "我是张老师").getParent().getParent();
        click(row, R.id.contacts_news_item_user_state);
        waitUntil(() -> find(decor(news), "已拒绝") != null);
        // Resuming the main screen rereads the marker, which hides once every request is handled.
        backTo(main);
        assertEquals(View.GONE, tab().findViewById(R.id.contacts_new_friend_un).getVisibility());

        View v = decor(news);
        // The first head_confirm turns on selection; after the row is chosen, the second deletes
        // it.
        click(v, R.id.head_confirm);
        click(row, R.id.contacts_news_item_select);
        click(v, R.id.head_confirm);
        // the rows below move up into the views of the rows above them: each shows its own avatar and state
        ViewGroup list = v.findViewById(R.id.contacts_news_list);
        // Four rows minus the deleted one leaves 王爸爸, 李妈妈 and 刘老师 at indexes 0, 1 and 2.
        assertEquals(3, list.getChildCount());
        assertEquals(R.drawable.user_avatar_default, shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.contacts_news_item_avatar)).getDrawable()).getCreatedFromResId());
        assertNotNull(find(list.getChildAt(2), "已同意"));
    }

    @Test
    public void agreeingAddsTheApplicantToTheUsersGroupAndTheUserToTheInvitingGroup() throws Exception {
        EMGroupManager.EMGroupOptions open = new EMGroupManager.EMGroupOptions();
        // Joining needs approval, so stu02's request waits for stu01 as the owner.
        open.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
        EMGroupManager.EMGroupOptions invite = new EMGroupManager.EMGroupOptions();
        // stu01 must confirm tea01's invitation before becoming a member.
        invite.inviteNeedConfirm = true;
        // An array, because the lambdas can only capture effectively final locals yet must store
        // the group ids.
        String[] ids = new String[2];
        as("stu01", () -> ids[0] = EMClient.getInstance().groupManager().createGroup("班级群", "", new String[0], "", open).getGroupId());
        as("stu02", () -> EMClient.getInstance().groupManager().applyJoinToGroup(ids[0], "想加入"));
        as("tea01", () -> ids[1] = EMClient.getInstance().groupManager().createGroup("家长群", "", new String[]{"stu01"}, "邀请你", invite).getGroupId());
        ContactsNewsActivity news = newFriends();
        agree(news, "想加入");
        agree(news, "邀请你");
        assertTrue(EMClient.getInstance().groupManager().getGroup(ids[0]).getMembers().contains("stu02"));
        assertTrue(EMClient.getInstance().groupManager().getGroup(ids[1]).getMembers().contains("stu01"));
    }
}
