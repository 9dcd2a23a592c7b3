/*
 * Robolectric tests that sign in as "stu01" through the login screen and then drive the contacts
 * tab. Each test finds views by their shown text with the base class helpers and taps them. When a
 * tap starts an activity, the test takes that intent and starts the screen itself. Asynchronous
 * loads are awaited with waitUntil, which retries its condition. The tests cover the order and
 * counts of groups, the address book's call, text and add intents, group editing, picking members
 * for a chat group, and service accounts.
 */
package com.garvebex.schoolpapercommunication.client.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garvebex.schoolpapercommunication.MainActivity;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.client.contacts.address.ContactsAddressBook;
import com.garvebex.schoolpapercommunication.client.contacts.address.add.ContactsAddCauseActivity;
import com.garvebex.schoolpapercommunication.client.contacts.address.fragment.ABPParentFragment;
import com.garvebex.schoolpapercommunication.client.contacts.managegroup.ContactsUpdateGroupActivity;
import com.garvebex.schoolpapercommunication.client.contacts.creategroup.GroupPickContactsActivity;
import com.garvebex.schoolpapercommunication.client.contacts.service.ContactsServiceActivity;
import com.garvebex.schoolpapercommunication.db.DemoDBManager;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsSeek;
import com.garvebex.schoolpapercommunication.huanxin.ECChartActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The contacts tab and the screens its header opens. */
public class ContactFragmentTest extends ContactsTestBase {

    /**
     * Collects group names in display order from the direct children of contact_list; children
     * without a contacts_group_name view are skipped, so the list's order is what the assertions
     * check.
     */
    private static List<String> groups() {
        List<String> names = new ArrayList<>();
        ViewGroup list = tab().findViewById(R.id.contact_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.contacts_group_name) != null) names.add(text(list.getChildAt(i), R.id.contacts_group_name));
        }
        return names;
    }

    @Test
    public void contactsTabSortsFriendsIntoTheirGroupsAfterTheDefaultGroup() throws Exception {
        MainActivity main = contactsTab("stu01");
        assertEquals("添加", text(main.findViewById(R.id.head_view), R.id.head_confirm));
        // The default group "我的好友" must come first, followed by the other groups.
        assertEquals("[我的好友, 老师, 同学]", groups().toString());
        // friends() opens a closed group before reading it, so each wait retries until the rows
        // have loaded.
        waitUntil(() -> friends("我的好友").toString().equals("[李妈妈]"));
        // Two teachers whose order is not fixed, so the check uses contains rather than the list's
        // string.
        waitUntil(() -> friends("老师").size() == 2 && friends("老师").contains("张老师(班主任)") && friends("老师").contains("刘老师"));
        waitUntil(() -> friends("同学").toString().equals("[李小红(同桌)]"));
        // Four stored contacts match the 1 + 2 + 1 friends shown across the three groups.
        assertEquals(4, DemoDBManager.getInstance().getContactList().size());
        // A reload must restore the count "2" without duplicating or reordering the groups.
        ContactFragment.getInstance().onRefresh();
        waitUntil(() -> "2".equals(groupCount("老师")));
        assertEquals("[我的好友, 老师, 同学]", groups().toString());
    }

    @Test
    public void addressBookListsTheClassDialsTextsAndAddsFromIt() throws Exception {
        MainActivity main = contactsTab("stu01");
        // The header entry with this text opens the address book screen.
        tap(tab(), "通讯录");
        ContactsAddressBook book = open(main, ContactsAddressBook.class);
        View parents = ABPParentFragment.getInstance().getView();
        waitUntil(() -> find(parents, "王爸爸") != null && find(parents, "李妈妈") != null);
        // Setting the text drives the search filter; waiting for 李妈妈 to vanish shows the filter
        // has run.
        type(parents, R.id.address_book_search_et, "王");
        waitUntil(() -> find(parents, "李妈妈") == null);
        // The name's parent is the row that holds the call, text and add buttons.
        View row = (View) find(parents, "王爸爸").getParent();
        click(row, R.id.adapter_ab_teacher_item_call);
        // getNextStartedActivity consumes the intent, so each following click is checked against
        // its own intent.
        assertEquals("tel:13600001001", shadowOf(book).getNextStartedActivity().getDataString());
        click(row, R.id.adapter_ab_teacher_item_note);
        assertEquals("smsto:13600001001", shadowOf(book).getNextStartedActivity().getDataString());
        click(row, R.id.adapter_ab_teacher_item_add);
        Intent add = shadowOf(book).getNextStartedActivity();
        assertEquals(ContactsAddCauseActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("par01", ((ContactsSeek) add.getParcelableExtra("data")).getUserid());
        // The default of -1 makes a missing friendType extra fail the check.
        assertEquals(0, add.getIntExtra("friendType", -1));

        // The teacher and classmate radio buttons swap in other lists, which are awaited by their
        // texts.
        click(decor(book), R.id.address_book_radio_teacher);
        waitUntil(() -> find(decor(book), "语文组") != null);
        click(decor(book), R.id.address_book_radio_classmate);
        waitUntil(() -> find(decor(book), "李小红") != null);
    }

    @Test
    public void groupManagementAddsRenamesAndDeletesAndTheDeletedGroupsFriendsMoveToTheDefaultGroup() throws Exception {
        MainActivity main = contactsTab("stu01");
        // The group row is the grandparent of its name text; a long click on it opens the menu
        // dialog.
        View teachers = find(tab(), "老师");
        ((View) teachers.getParent().getParent()).performLongClick();
        // Lets the dialog show before dialog() reads the latest one.
        idle();
        click(dialog(), R.id.dialog_group_manage);
        ContactsUpdateGroupActivity edit = open(main, ContactsUpdateGroupActivity.class);
        View v = decor(edit);
        waitUntil(() -> find(v, "同学") != null);
        // The add button opens an input dialog, and confirming it creates the group "家人".
        click(v, R.id.group_update_add);
        type(dialog(), R.id.import_edit, "家人");
        dialog().findViewById(R.id.import_ensure).performClick();
        // Tapping a group opens the same dialog filled with the group's current name, which is
        // then renamed.
        tap(v, "家人");
        assertEquals("家人", text(dialog(), R.id.import_edit));
        type(dialog(), R.id.import_edit, "亲戚");
        dialog().findViewById(R.id.import_ensure).performClick();
        waitUntil(() -> find(v, "亲戚") != null && find(v, "家人") == null);

        // The delete icon sits in the group's row, the parent of its name; the delete dialog then
        // confirms.
        click((View) find(v, "老师").getParent(), R.id.group_update_item_img);
        dialog().findViewById(R.id.dialog_group_delete_btn).performClick();
        waitUntil(() -> find(v, "老师") == null);
        click(v, R.id.head_back);
        // Hands the edit screen's result to the main screen so that the tab reloads.
        back(main, edit);
        waitUntil(() -> groupCount("老师") == null && "0".equals(groupCount("亲戚")));
        // The default group had 李妈妈, and both teachers from the deleted group join her: 1 + 2 = 3.
        waitUntil(() -> friends("我的好友").size() == 3 && friends("我的好友").contains("刘老师"));
    }

    @Test
    public void addingMembersLeavesOutOnlyTheGroupsOwnMembers() throws Exception {
        for (String a : new String[]{"stu021", "tea01"}) EMClient.getInstance().createAccount(a, PWD);
        MainActivity main = contactsTab("stu01");
        // Created while signed in as stu01, with two other accounts as members.
        String id = EMClient.getInstance().groupManager().createGroup("班级群", "", new String[]{"stu021", "tea01"}, "", new EMGroupManager.EMGroupOptions()).getGroupId();
        GroupPickContactsActivity pick = start(GroupPickContactsActivity.class, new Intent(main, GroupPickContactsActivity.class).putExtra("groupId", id));
        // The picker must offer 李小红 but hide 张老师.
        assertNotNull(find(decor(pick), "李小红"));
        assertNull(find(decor(pick), "张老师"));
    }

    @Test
    public void serviceAccountsOpenTheirChat() throws Exception {
        MainActivity main = contactsTab("stu01");
        tap(tab(), "服务号");
        ContactsServiceActivity service = open(main, ContactsServiceActivity.class);
        // The service row starts a chat whose extras carry the account id and its shown name.
        tap(service, "教务助手");
        Intent chat = shadowOf(service).getNextStartedActivity();
        assertEquals(ECChartActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kf02", chat.getStringExtra("userId"));
        assertEquals("教务助手", chat.getStringExtra("userNick"));
    }
}
