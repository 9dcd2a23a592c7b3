/*
 * Drives the app through Robolectric the way a user would: it signs in on the login screen, opens
 * the news tab, chats, searches and forwards, then checks both the screens and the chat client's
 * stored conversations. Every screen is built through open(), which records its controller in
 * started so that logout() can close the screens in lifecycle order. When a test needs two
 * parties, it either logs out and back in or calls sendAs, which swaps the client's current user
 * for a single send. Asynchronous work is awaited with until, which polls a condition, calling
 * idle() and sleeping 20 ms between checks, for up to ten seconds.
 */
package com.garvebex.schoolpapercommunication.client.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvebex.schoolpapercommunication.AppTestBase;
import com.garvebex.schoolpapercommunication.MainActivity;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.client.login.LoginActivity;
import com.garvebex.schoolpapercommunication.client.news.forward.CheckContactActivity;
import com.garvebex.schoolpapercommunication.client.news.forward.CheckGroupActivity;
import com.garvebex.schoolpapercommunication.client.news.forward.ForwardActivity;
import com.garvebex.schoolpapercommunication.client.news.search.NewsSearchActivity;
import com.garvebex.schoolpapercommunication.client.news.userinfo.UserInfoActivity;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.huanxin.ECChartActivity;
import com.garvebex.schoolpapercommunication.huanxin.GroupDetailsActivity;
import com.garvebex.schoolpapercommunication.huanxin.VideoCallActivity;
import com.garvebex.schoolpapercommunication.huanxin.VoiceCallActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** News tab, chat screen, search and forward, run from the login screen against the stand-ins. */
public class NewsTest extends AppTestBase {
    /**
     * Holds the controller of each screen built by open(). It is cleared after every logout, so a
     * second login within the same test starts with an empty list and no screen is destroyed
     * twice.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Empties DemoHelper's shared contact map. Otherwise friends left over from an earlier
        // test would satisfy loginWithContacts' wait before this account's contacts have loaded.
        DemoHelper.getInstance().getContactList().clear();
        // Registers the three accounts that the logins, sendAs calls and group creations in every
        // test refer to.
        for (String a : new String[]{"stu01", "stu02", "tea01"}) EMClient.getInstance().createAccount(a, "HX_PASSWORD_PLACEHOLDER");
    }

    @After
    public void tearDown() {
        // Signs out before the client is reset, so the sign-out reaches the same client instance
        // the test used.
        logout();
        EMClient.reset();
    }

    /** Signs out as the settings screen does: the chat account, then every open screen. */
    private void logout() {
        DemoHelper.getInstance().logout(true, NO_OP);
        // Pause, stop, destroy is the order Android itself uses, so each screen's teardown
        // callbacks run as they would on a device.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        started.clear();
    }

    // ---- jobs ----

    @Test
    public void newsTabShowsTheConversationAnotherAccountSent() {
        login("stu02");
        // The userNick extra supplies the title checked next; the userId extra selects the
        // conversation.
        ECChartActivity chat = chat(new Intent().putExtra("userId", "stu01").putExtra("userNick", "王小明"));
        assertEquals("王小明", text(chat, R.id.head_title));
        send(chat, "明天交作业");
        assertEquals("明天交作业", cardText(chat, 0));

        // Switching accounts means stu01 sees the message as an incoming one, with an unread
        // count.
        logout();
        // The row shows the friend's display name rather than the account id, which needs the
        // contact list loaded, hence loginWithContacts.
        ListView list = newsTab(loginWithContacts("stu01"));
        assertEquals(1, list.getCount());
        View row = row(list, 0);
        assertEquals("李小红(同桌)", text(row, R.id.news_search_item_name));
        assertEquals("1", text(row, R.id.news_search_unread_msg_number));
        assertEquals("明天交作业", text(row, R.id.news_search_item_newest));

        // Opening the conversation from the list both starts the chat screen and marks its message
        // read, so the unread count drops from 1 to 0.
        list.performItemClick(row, 0, 0);
        ECChartActivity received = chat(nextStarted());
        assertEquals("明天交作业", cardText(received, 0));
        assertEquals(0, conversation("stu02").getUnreadMsgCount());
    }

    @Test
    public void chatScreenMenuTitleBarAndCalls() throws Exception {
        login("stu01");
        ECChartActivity chat = chat(new Intent().putExtra("userId", "stu02"));
        send(chat, "第一条");
        send(chat, "第二条");
        // Position 0 is the first message sent; copying puts its text on the clipboard.
        longPress(chat, 0, R.id.chat_copy);
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第一条", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Forward hands the message text to ForwardActivity in the "message" extra.
        longPress(chat, 0, R.id.chat_forward);
        Intent forward = nextStarted();
        assertEquals(ForwardActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals("第一条", forward.getStringExtra("message"));
        // Deleting position 1 removes "第二条" from both the stored conversation and the adapter,
        // leaving one message in each.
        longPress(chat, 1, R.id.chat_delete);
        assertEquals(1, conversation("stu02").getAllMsgCount());
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.chat_list)).getAdapter().getItemCount());

        // In a one-to-one chat the title-bar button opens the other user's profile.
        Intent profile = clickAndNext(chat, R.id.head_confirm);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("stu02", profile.getStringExtra("userId"));
        // open() fails unless the intent started by the button targets the expected call screen.
        open(VoiceCallActivity.class, clickAndNext(chat, R.id.chat_voice_call));
        open(VideoCallActivity.class, clickAndNext(chat, R.id.chat_video_call));

        // Creates the group as stu01 with stu02 as its member, so stu02 can later read the group
        // message.
        String gid = EMClient.getInstance().groupManager().createGroup("三年二班", "", new String[]{"stu02"}, "", new EMGroupManager.EMGroupOptions()).getGroupId();
        // chatType 2 opens a group chat: the title comes from the group name, the voice-call
        // button is hidden, and the title-bar button leads to the group details.
        ECChartActivity group = chat(new Intent().putExtra("userId", gid).putExtra("chatType", 2));
        assertEquals("三年二班", text(group, R.id.head_title));
        assertEquals(View.GONE, group.findViewById(R.id.chat_voice_call).getVisibility());
        send(group, "大家好");
        Intent details = clickAndNext(group, R.id.head_confirm);
        assertEquals(GroupDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(gid, details.getStringExtra("groupId"));
        logout();
        login("stu02");
        EMConversation got = EMClient.getInstance().chatManager().getConversation(gid, EMConversation.EMConversationType.GroupChat);
        assertEquals("大家好", cardMessage(got));
    }

    @Test
    public void searchFromNewsTabMatchesNamesAndMessagesOnce() {
        sendAs("stu01", "stu02", "明天交作业");
        sendAs("stu01", "stu02", "作业在哪");
        sendAs("tea01", "stu02", "家长会");
        MainActivity main = login("stu02");
        newsTab(main);
        NewsSearchActivity search = open(NewsSearchActivity.class, clickAndNext(main, R.id.news_search));
        RecyclerView results = search.findViewById(R.id.news_search_list);
        // A drag on the result list is not consumed by its touch listener (onTouch returns false),
        // so the list still scrolls.
        MotionEvent drag = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0);
        assertFalse(shadowOf(results).getOnTouchListener().onTouch(results, drag));

        // "作业" appears in both of stu01's messages, yet the conversation is listed only once.
        type(search, R.id.news_search_et, "作业");
        until(() -> results.getAdapter().getItemCount() == 1);
        // "tea" matches an account id, not message text.
        type(search, R.id.news_search_et, "tea");
        until(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1
                && text(results.getChildAt(0), R.id.news_search_item_name).equals("tea01"));
        results.getChildAt(0).performClick();
        assertEquals("tea01", nextStarted().getStringExtra("userId"));
        // With stu01's messages cleared, a search on "stu" still finds the conversation by name,
        // but the latest-message field is empty.
        conversation("stu01").clearAllMessages();
        type(search, R.id.news_search_et, "stu");
        until(() -> results.getChildCount() == 1 && text(results.getChildAt(0), R.id.news_search_item_name).equals("stu01"));
        assertEquals("", text(results.getChildAt(0), R.id.news_search_item_newest));
        // A query with no match shows the empty view and leaves the adapter with no items.
        type(search, R.id.news_search_et, "没有的");
        until(() -> search.findViewById(R.id.news_search_not_data).getVisibility() == View.VISIBLE);
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void forwardToRecentChatFriendAndGroup() throws Exception {
        // stu02 sends first, so stu01's news list has exactly one conversation to open.
        sendAs("stu02", "stu01", "通知");
        ListView news = newsTab(loginWithContacts("stu01"));
        String gid = EMClient.getInstance().groupManager().createGroup("三年二班", "", new String[]{"stu02"}, "", new EMGroupManager.EMGroupOptions()).getGroupId();
        news.performItemClick(row(news, 0), 0, 0);
        longPress(chat(nextStarted()), 0, R.id.chat_forward);
        ForwardActivity forward = open(ForwardActivity.class, nextStarted());
        ListView recent = forward.findViewById(R.id.contacts_item_list);
        // Row 0 of the recent chats is stu02. Forwarding there adds a copy to that conversation,
        // so it holds the received message plus the forwarded one.
        recent.performItemClick(row(recent, 0), 0, 0);
        chat(nextStarted());
        assertEquals(2, conversation("stu02").getAllMsgCount());

        CheckContactActivity friends = open(CheckContactActivity.class, clickAndNext(forward, R.id.forward_choose_friends));
        // Filtering by "张" leaves only tea01, whose nickname is checked on the started intent.
        type(friends, R.id.group_pick_search, "张");
        // The picker list is laid out first so that getChildAt returns a row view.
        RecyclerView list = cards(friends.findViewById(R.id.group_pick_list));
        list.getChildAt(0).performClick();
        Intent toFriend = nextStarted();
        assertEquals("张老师(班主任)", toFriend.getStringExtra("userNick"));
        chat(toFriend);
        assertEquals("通知", cardMessage(conversation("tea01")));

        CheckGroupActivity groups = open(CheckGroupActivity.class, clickAndNext(forward, R.id.forward_choose_group));
        RecyclerView groupList = groups.findViewById(R.id.group_list);
        // Expects the item at adapter position 1 to forward into the group created at the start of
        // the test.
        groupList.findViewHolderForAdapterPosition(1).itemView.performClick();
        chat(nextStarted());
        EMConversation group = EMClient.getInstance().chatManager().getConversation(gid, EMConversation.EMConversationType.GroupChat);
        assertEquals("通知", cardMessage(group));
    }

    // ---- rules ----

    @Test
    public void conversationsNewestFirstAndRefreshedWhenAMessageArrives() {
        ListView list = newsTab(loginWithContacts("stu01"));
        sendAs("stu02", "stu01", "一");
        sendAs("tea01", "stu01", "二");
        // Lets the news list refresh after the two incoming messages before its rows are read.
        idle();
        // tea01's message arrived last, so it is listed first.
        assertEquals("张老师(班主任)", text(row(list, 0), R.id.news_search_item_name));
        assertEquals("李小红(同桌)", text(row(list, 1), R.id.news_search_item_name));
        // A new message from stu02 moves that conversation back to the top, with 2 unread and "三"
        // as its newest text.
        sendAs("stu02", "stu01", "三");
        idle();
        assertEquals("李小红(同桌)", text(row(list, 0), R.id.news_search_item_name));
        assertEquals("2", text(row(list, 0), R.id.news_search_unread_msg_number));
        assertEquals("三", text(row(list, 0), R.id.news_search_item_newest));
    }

    @Test
    public void forwardFriendsExcludePlaceholderIdsAndFilterByNameOrId() {
        loginWithContacts("stu01");
        // These ids are added alongside the real friends; the picker is expected to leave them
        // out.
        for (String id : new String[]{"item_new_friends", "item_groups", "item_chatroom", "item_robots"}) {
            DemoHelper.getInstance().getContactList().put(id, contact(id, id));
        }
        CheckContactActivity pick = open(CheckContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckContactActivity.class).putExtra("message", "x"));
        RecyclerView list = pick.findViewById(R.id.group_pick_list);
        // Four rows even after the four placeholder entries were added.
        assertEquals(4, list.getAdapter().getItemCount());
        // The search box filters on the display name ("张") and on the account id ("stu0").
        type(pick, R.id.group_pick_search, "张");
        assertEquals(1, list.getAdapter().getItemCount());
        type(pick, R.id.group_pick_search, "stu0");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void cantChatWithYourself() {
        MainActivity main = login("stu01");
        // Sending a note to one's own account creates a conversation with oneself in the news
        // list.
        send(chat(new Intent().putExtra("userId", "stu01")), "备忘");
        ListView list = newsTab(main);
        // Tapping it shows the refusal toast and starts no screen.
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        ForwardActivity forward = open(ForwardActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForwardActivity.class));
        ListView recent = forward.findViewById(R.id.contacts_item_list);
        // Clears the earlier toast, so the next check only sees the toast from the forward screen.
        ShadowToast.reset();
        recent.performItemClick(row(recent, 0), 0, 0);
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    // ---- helpers ----

    /** Another account sends a text through the chat service, then the test account signs in again. */
    private static void sendAs(String from, String to, String text) {
        // Remembers who is signed in so that account can sign back in afterwards; if nobody was
        // signed in, the client is left signed out.
        String back = EMClient.getInstance().getCurrentUser();
        EMClient.getInstance().logout(true, NO_OP);
        EMClient.getInstance().login(from, "HX_PASSWORD_PLACEHOLDER", NO_OP);
        // A 2 ms pause keeps successive messages from being sent within the same millisecond,
        // which the newest-first checks rely on.
        SystemClock.sleep(2);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, to));
        EMClient.getInstance().logout(true, NO_OP);
        if (back != null) EMClient.getInstance().login(back, "HX_PASSWORD_PLACEHOLDER", NO_OP);
    }

    /**
     * A callback that ignores every result, for client calls whose outcome the tests check through
     * state instead.
     */
    private static final EMCallBack NO_OP = new EMCallBack() {
        public void onSuccess() {
        }

        public void onError(int code, String error) {
        }

        public void onProgress(int progress, String status) {
        }
    };

    private static ContactsEntity contact(String id, String name) {
        ContactsEntity c = new ContactsEntity();
        c.setFriendid(id);
        c.setFriendname(name);
        return c;
    }

    private static EMConversation conversation(String id) {
        return EMClient.getInstance().chatManager().getConversation(id, EMConversation.EMConversationType.Chat);
    }

    private static String cardMessage(EMConversation c) {
        // Assumes the conversation has a last message and that it is a text message; any other
        // body type fails the cast.
        return ((com.hyphenate.chat.EMTextMessageBody) c.getLastMessage().getBody()).getMessage();
    }

    private MainActivity login(String account) {
        // Signs in through the login screen with the fixed password the tests use.
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.edit_username, account);
        type(login, R.id.edit_password, "123456");
        click(login, R.id.btn_login);
        // Waits for the asynchronous login to finish the login screen; the intent it started is
        // then expected to target MainActivity.
        until(login::isFinishing);
        return open(MainActivity.class, nextStarted());
    }

    /** Signs in and waits for the contacts tab to load the account's friends from the school server. */
    private MainActivity loginWithContacts(String account) {
        MainActivity main = login(account);
        // Waits until the contact map, emptied in setUp, holds this account's friends.
        until(() -> !DemoHelper.getInstance().getContactList().isEmpty());
        return main;
    }

    private static ListView newsTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tl_main_tab);
        // Checks the tab label first, so a changed tab order fails here instead of selecting the
        // wrong tab.
        assertEquals("消息", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        idle();
        return main.findViewById(R.id.news_list);
    }

    private static View row(ListView list, int i) {
        // Builds a fresh row from the adapter, so no layout pass on the ListView is needed.
        return list.getAdapter().getView(i, null, list);
    }

    private ECChartActivity chat(Intent intent) {
        // setClass points the intent at the chat screen while keeping its extras.
        return open(ECChartActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), ECChartActivity.class));
    }

    private static void send(ECChartActivity chat, String text) {
        // The same 2 ms spacing as in sendAs, so consecutive sends get distinct times.
        SystemClock.sleep(2);
        type(chat, R.id.chat_input, text);
        click(chat, R.id.chat_send);
    }

    private static RecyclerView cards(ECChartActivity chat) {
        return cards((RecyclerView) chat.findViewById(R.id.chat_list));
    }

    private static RecyclerView cards(RecyclerView list) {
        // A RecyclerView creates no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static String cardText(ECChartActivity chat, int i) {
        return text(cards(chat).findViewHolderForAdapterPosition(i).itemView, R.id.news_press_item_guide);
    }

    private static void longPress(ECChartActivity chat, int i, int item) {
        cards(chat).findViewHolderForAdapterPosition(i).itemView.performLongClick();
        // The long press opens a menu dialog; the requested item is clicked in it, and idle() lets
        // the action complete.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        idle();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails when the started intent targets a different screen than the caller expects.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume before it is recorded for
        // logout.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void until(BooleanSupplier condition) {
        // The deadline is ten seconds; after that the wait fails with "timed out" instead of
        // hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            SystemClock.sleep(20);
        }
    }
}
