/*
 * Passes two accounts through sign-out and sign-in to check that a friend request and a group
 * invitation sent by one reach the other as InviteMessageDao rows, and that the recipient's
 * acceptance and join application come back to the sender the same way. A local broadcast
 * receiver, registered before the test, records the contact-changed and group-changed actions so
 * the test can wait for both requests to arrive. The test also checks how DemoHelper resolves a
 * sender's display name from the friend list and the temporary-user table.
 */
package com.garvebex.schoolpapercommunication.huanxin;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.garvebex.schoolpapercommunication.AppTestBase;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.bean.huanxin.InviteMessage;
import com.garvebex.schoolpapercommunication.bean.huanxin.InviteMessage.InviteMessageStatus;
import com.garvebex.schoolpapercommunication.db.InviteMessageDao;
import com.garvebex.schoolpapercommunication.db.TemporaryUserDao;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Friend requests, group invitations and applications reach the other account as new-friend rows. */
public class DemoHelperTest extends AppTestBase {

    /**
     * Broadcast actions in the order they arrived; the test compares this list as a string.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void signOut() {
        // Each test starts signed out.
        logout();
        IntentFilter filter = new IntentFilter(Constant.ACTION_CONTACT_CHANAGED);
        filter.addAction(Constant.ACTION_GROUP_CHANAGED);
        // The receiver only sees broadcasts sent through LocalBroadcastManager, not system-wide
        // ones.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
    }

    /** As SettingActivity signs out. */
    private static void logout() {
        DemoHelper.getInstance().logout(false, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    private static String rows() {
        StringBuilder s = new StringBuilder();
        // Renders each row as "status from reason groupName groupInvite;", so one string
        // comparison covers both row order and every field; empty fields print as "null".
        for (InviteMessage m : new InviteMessageDao().getMessagesList()) {
            s.append(m.getStatus()).append(' ').append(m.getFrom()).append(' ').append(m.getReason()).append(' ')
                    .append(m.getGroupName()).append(' ').append(m.getGroupInvite()).append(';');
        }
        return s.toString();
    }

    @Test
    public void requestsOfOneAccountBecomeNewFriendRowsOfTheOther() throws Exception {
        signIn("stu02", "123456");
        logout();
        signIn("tea02", "123456");
        // as ContactsAddCauseActivity and the group screens send them
        EMClient.getInstance().contactManager().addContact("stu02", "1#我是刘老师");
        EMGroupManager.EMGroupOptions options = new EMGroupManager.EMGroupOptions();
        options.inviteNeedConfirm = true;
        options.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
        EMGroup group = EMClient.getInstance().groupManager().createGroup("数学兴趣组", "", new String[]{"stu02"}, "一起学数学", options);
        EMGroup open = EMClient.getInstance().groupManager().createGroup("答疑群", "", new String[0], "", options);
        // Sending requests writes no rows into the sender's own table.
        assertEquals("", rows());
        logout();

        signIn("stu02", "123456");
        // Waits for two broadcasts: one for the contact request and one for the group invitation.
        waitUntil(() -> broadcasts.size() == 2);
        assertEquals("[" + Constant.ACTION_CONTACT_CHANAGED + ", " + Constant.ACTION_GROUP_CHANAGED + "]", broadcasts.toString());
        InviteMessageDao dao = new InviteMessageDao();
        // The group invitation row comes before the friend request; both are unread.
        assertEquals("GROUPINVITATION tea02 一起学数学 数学兴趣组 tea02;BEINVITEED tea02 1#我是刘老师 null null;", rows());
        assertEquals(2, dao.getUnreadMessagesCount());
        // the sender's profile: friends first, then the temporary table, where a stranger is kept by its account
        assertEquals("tea02", DemoHelper.getInstance().getUserInfo("tea02").getFriendname());
        ContactsEntity user = new ContactsEntity();
        user.setFriendid("tea02");
        user.setFriendname("刘老师");
        new TemporaryUserDao().updateTemporaryContact(user);
        assertEquals("刘老师", DemoHelper.getInstance().getUserInfo("tea02").getFriendNameFiltration());
        user.setMemo("数学");
        // Once tea02 is a friend with a memo, the display name becomes name(memo). The temporary
        // entry is removed first, so the name shown must come from the friend list.
        DemoHelper.getInstance().updateContactList(Collections.singletonList(user));
        new TemporaryUserDao().deleteTemporaryContact("tea02");
        assertEquals("刘老师(数学)", DemoHelper.getInstance().getUserInfo("tea02").getFriendNameFiltration());
        // as ContactsNewsAcceptActivity accepts both
        List<InviteMessage> msgs = dao.getMessagesList();
        // Indices follow the row order above: 0 is the group invitation, 1 is the friend request.
        EMClient.getInstance().groupManager().acceptInvitation(msgs.get(0).getGroupId(), msgs.get(0).getGroupInvite());
        EMClient.getInstance().contactManager().acceptInvitation(msgs.get(1).getFrom());
        ContentValues values = new ContentValues();
        // The status is stored as the enum's ordinal.
        values.put("status", InviteMessageStatus.AGREED.ordinal());
        dao.updateMessage(msgs.get(1).getId(), values);
        assertEquals(InviteMessageStatus.AGREED, dao.getMessagesList().get(1).getStatus());
        dao.clearUnreadMessages();
        assertEquals(0, dao.getUnreadMessagesCount());
        EMClient.getInstance().groupManager().applyJoinToGroup(open.getGroupId(), "想加入");
        logout();

        signIn("tea02", "123456");
        // tea02 now sees the join application, the friend acceptance and the group-invitation
        // acceptance, all three unread.
        assertEquals("BEAPPLYED stu02 想加入 答疑群 null;BEAGREED stu02 null null null;"
                + "GROUPINVITATION_ACCEPTED stu02 null 数学兴趣组 stu02;", rows());
        assertEquals(3, new InviteMessageDao().getUnreadMessagesCount());
        assertEquals(group.getGroupId(), new InviteMessageDao().getMessagesList().get(2).getGroupId());
        logout();
    }
}
