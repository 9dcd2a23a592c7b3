package com.garvebex.schoolpapercommunication.client.contacts;

import static org.junit.Assert.assertEquals;

import com.garvebex.schoolpapercommunication.MainActivity;
import com.garvebex.schoolpapercommunication.R;

import org.junit.Test;

public class ContactFragmentTest extends ContactsTestBase {

    @Test
    public void contactsTabSortsFriendsIntoTheirGroupsAfterTheDefaultGroup() throws Exception {
        MainActivity main = contactsTab("stu01");
        assertEquals("添加", text(main.findViewById(R.id.head_view), R.id.head_confirm));
        assertEquals("1", groupCount("我的好友"));
        assertEquals("2", groupCount("老师"));
        assertEquals("1", groupCount("同学"));
        tap(tab(), "老师");
        waitUntil(() -> find(tab(), "张老师(班主任)") != null && find(tab(), "刘老师") != null);
    }
}
