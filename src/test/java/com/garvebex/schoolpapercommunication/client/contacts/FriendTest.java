package com.garvebex.schoolpapercommunication.client.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvebex.schoolpapercommunication.MainActivity;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.client.news.userinfo.UserInfoActivity;
import com.garvebex.schoolpapercommunication.huanxin.ECChartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A friend's profile, adding friends and picking their contact group. */
public class FriendTest extends ContactsTestBase {

    @Test
    public void profileSavesTheMemoOpensTheChatAndDeletesTheFriend() throws Exception {
        MainActivity main = contactsTab("stu01");
        waitUntil(() -> friends("老师").contains("张老师(班主任)"));
        tap(tab(), "张老师(班主任)");
        UserInfoActivity info = open(main, UserInfoActivity.class);
        View v = info.getWindow().getDecorView();
        waitUntil(() -> "编辑".equals(text(v, R.id.head_confirm)));
        click(v, R.id.head_confirm);
        type(v, R.id.user_info_memo, "语文");
        click(v, R.id.head_confirm);
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> friends("老师").contains("张老师(语文)"));
        waitUntil(() -> friends("我的好友").toString().equals("[李妈妈]"));

        click(v, R.id.user_info_send_msg);
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(ECChartActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("tea01", chat.getStringExtra("userId"));

        click(v, R.id.user_info_delete_contacts);
        ShadowDialog.getLatestDialog().findViewById(R.id.affirm_confirm).performClick();
        waitUntil(info::isFinishing);
        waitUntil(() -> friends("老师").toString().equals("[刘老师]"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
