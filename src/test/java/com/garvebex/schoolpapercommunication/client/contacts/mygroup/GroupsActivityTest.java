/*
 * Exercises the group screens reached from the contacts tab. These are the list of joined groups
 * with its filter and refresh, the paged public groups with joining and applying, and the cases
 * where owner lookups or the whole fetch fail. Groups are set up through groupOf, which signs in
 * as the owner and then signs out. Each test therefore switches the chat client back to the viewer
 * with as before acting on its behalf. rows reads the texts that a list shows after forcing a
 * layout, so the assertions compare against what is on screen.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import static com.garvebex.schoolpapercommunication.R.id.*;
import static com.hyphenate.chat.EMGroupManager.EMGroupStyle.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.client.contacts.newfriend.ContactsNewsActivity;
import com.garvebex.schoolpapercommunication.huanxin.ECChartActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GroupsActivityTest extends GroupsTestBase {

    /** J20: my groups, search by name, pull to refresh from the service, a row opens the group chat. */
    @Test
    public void myGroupsSearchRefreshOpenChat() throws Exception {
        groupOf("tea01", "一班", EMGroupStylePrivateMemberCanInvite, "stu01");
        groupOf("tea01", "数学", EMGroupStylePrivateOnlyOwnerInvite, "stu01");
        GroupsActivity groups = contacts("stu01", contacts_my_group, GroupsActivity.class);
        assertEquals(asList("一班", "数学"), rows(groups, group_list, groups_item_name));
        // Typing into the search box filters the shown rows by group name.
        type(groups, group_search, "一班");
        assertEquals(asList("一班"), rows(groups, group_list, groups_item_name));
        groupOf("tea01", "新群", EMGroupStylePrivateOnlyOwnerInvite, "stu01");
        // groupOf left the client signed out, so stu01 signs back in for the refresh to fetch its
        // groups.
        as("stu01");
        groups.onRefresh();
        waitUntil(() -> rows(groups, group_list, groups_item_name).size() == 3);
        // The refresh clears the filter, so all three groups show.
        assertEquals("", text(groups, group_search));
        tap(groups, group_list, groups_item_name, "一班");
        ECChartActivity chat = next(groups, ECChartActivity.class);
        // The chat opened from a row is titled with the group's name.
        assertEquals("一班", text(chat, head_title));
    }

    /** J20: public groups paged, owners checked by the school server; join an open group; find one needing approval by id and apply. */
    @Test
    public void publicGroupsJoinOrApply() throws Exception {
        // The group owned by tea03 is the one the list marks 不可加入; tapping it only shows a toast.
        groupOf("tea03", "外校群", EMGroupStylePublicOpenJoin);
        String apply = groupOf("tea01", "审批群", EMGroupStylePublicJoinNeedApproval);
        String open = groupOf("tea01", "开放群", EMGroupStylePublicOpenJoin);
        // Eight public groups in all: the first page shows six, and onLoadMore adds the last two.
        for (int i = 1; i <= 5; i++) groupOf("tea01", "公开群" + i, EMGroupStylePublicOpenJoin);
        GroupsActivity groups = contacts("stu01", contacts_my_group, GroupsActivity.class);
        click(groups, head_group_add);
        GroupsAddPublicActivity pub = next(groups, GroupsAddPublicActivity.class);
        waitUntil(() -> rows(pub, group_public_list, groups_public_item_name).size() == 6);
        pub.onLoadMore();
        waitUntil(() -> rows(pub, group_public_list, groups_public_item_name).size() == 8);
        // The rows keep creation order, oldest first.
        assertEquals(asList("外校群", "审批群", "开放群"), rows(pub, group_public_list, groups_public_item_name).subList(0, 3));
        // The first row that carries the no-join view shows 不可加入.
        assertEquals(asList("不可加入", "开放群"), asList(rows(pub, group_public_list, groups_public_item_no).get(0),
                rows(pub, group_public_list, groups_public_item_name).get(2)));
        tap(pub, group_public_list, groups_public_item_name, "外校群");
        assertTrue(toast(R.string.groups_public_connot_hint));

        tap(pub, group_public_list, groups_public_item_name, "开放群");
        GroupSimpleDetailActivity joined = next(pub, GroupSimpleDetailActivity.class);
        // The detail screen loads the owner and the intro from the service; an open group shows no
        // reason box.
        waitUntil(() -> "tea01".equals(text(joined, group_simple_detail_admin)));
        assertEquals("开放群简介", text(joined, group_simple_detail_intro));
        assertFalse(shown(joined, group_simple_detail_reason));
        click(joined, group_simple_detail_join);
        waitUntil(() -> toast(R.string.Join_the_group_chat));
        // Joining adds the group to the client's local groups.
        assertNotNull(EMClient.getInstance().groupManager().getGroup(open));

        tap(pub, group_public_list, groups_public_item_name, "审批群");
        GroupSimpleDetailActivity detail = next(pub, GroupSimpleDetailActivity.class);
        // A group that needs approval shows the reason box, and joining with the box empty is
        // refused by a toast.
        waitUntil(() -> shown(detail, group_simple_detail_reason));
        click(detail, group_simple_detail_join);
        assertTrue(toast(R.string.groups_simple_reason_not));

        click(pub, group_public_search);
        GroupsFindActivity find = next(pub, GroupsFindActivity.class);
        // An empty id is refused with a toast, while an unknown id such as 123 shows the not-found
        // layout.
        click(find, head_confirm);
        assertTrue(toast(R.string.group_add_find_not_data));
        type(find, group_find_search, "123");
        click(find, head_confirm);
        waitUntil(() -> shown(find, group_find_not_layout));
        type(find, group_find_search, apply);
        click(find, head_confirm);
        // Searching the approval group's real id shows its result row and hides the not-found
        // layout.
        waitUntil(() -> shown(find, group_find_result_layout) && !shown(find, group_find_not_layout));
        assertEquals("审批群", text(find, groups_find_item_name));
        click(find, group_find_result_layout);
        assertEquals(apply, next(find, GroupSimpleDetailActivity.class).getIntent().getStringExtra("groupId"));
        GroupSimpleDetailActivity found = Robolectric.buildActivity(GroupSimpleDetailActivity.class).setup().get();  // no id: the group found
        type(found, group_simple_detail_reason, "我是小明");
        click(found, group_simple_detail_join);
        waitUntil(() -> toast(R.string.send_the_request_is));
        // Applying does not join: the group stays absent locally, and tea01's new-friends list
        // shows the request with the typed reason.
        assertNull(EMClient.getInstance().groupManager().getGroup(apply));
        ContactsNewsActivity news = contacts("tea01", contacts_new_friend, ContactsNewsActivity.class);
        assertEquals(asList("审批群"), rows(news, contacts_news_list, contacts_news_item_group_name));
        assertEquals(asList("我是小明"), rows(news, contacts_news_list, contacts_news_item_message));
    }

    /** J20: a page whose last owner lookup fails still shows, one whose lookups all fail shows empty; a failed fetch ends the loading with a message. */
    @Test
    public void publicGroupsLookupOrFetchFails() throws Exception {
        String[] ids = new String[6];
        // Six groups fill exactly the first page.
        for (int i = 0; i < 6; i++) ids[i] = groupOf("tea01", "公开群" + i, EMGroupStylePublicOpenJoin);
        GroupsActivity groups = contacts("stu01", contacts_my_group, GroupsActivity.class);
        click(groups, head_group_add);
        GroupsAddPublicActivity pub = next(groups, GroupsAddPublicActivity.class);
        waitUntil(() -> rows(pub, group_public_list, groups_public_item_name).size() == 6);
        pub.onRefresh();  // the page is listed; its last group goes before its owner is looked up
        as("tea01");
        // The owner destroys the last group while the refresh is under way; the page still comes
        // back with the other five.
        EMClient.getInstance().groupManager().asyncDestroyGroup(ids[5], NONE);
        as("stu01");
        waitUntil(() -> rows(pub, group_public_list, groups_public_item_name).size() == 5);
        pub.onRefresh();
        // With nobody signed in, the second refresh's lookups fail.
        as(null);
        waitUntil(() -> rows(pub, group_public_list, groups_public_item_name).isEmpty());
        // Opening the public screen again while signed out makes the fetch itself fail. The
        // loading dialog then closes, and the toast begins with the failure text.
        click(groups, head_group_add);
        next(groups, GroupsAddPublicActivity.class);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(groups.getString(R.string.failed_to_get_group_chat_information)));
    }
}
