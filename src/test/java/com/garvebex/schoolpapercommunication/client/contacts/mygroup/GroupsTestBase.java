package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.schoolpapercommunication.AppTestBase;
import com.garvebex.schoolpapercommunication.MainActivity;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.client.contacts.ContactFragment;
import com.garvebex.schoolpapercommunication.client.login.LoginActivity;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Chat accounts for the seed's users, other accounts' actions, the contacts tab's entries, what lists show. */
public abstract class GroupsTestBase extends AppTestBase {
    private static final String PWD = "HX_PASSWORD_PLACEHOLDER";
    private static ActivityController<MainActivity> main;  // static: the contacts tab is one fragment per process

    @Before
    public void chatAccounts() throws Exception {
        for (String a : "stu01 stu02 tea01 tea02 tea03 par01".split(" ")) EMClient.getInstance().createAccount(a, PWD);
    }

    /** Closes the main screen as logging out does; lets answers still on their way arrive first. */
    @After
    public void closeMain() throws Exception {
        for (int i = 0; main != null && i < 10; i++, Thread.sleep(30)) idle();
        if (main != null) main.pause().stop().destroy();
        main = null;
        Fragment tab = ContactFragment.getInstance();  // an earlier test's main screen, still open, gives it up
        if (tab.getFragmentManager() != null) tab.getFragmentManager().beginTransaction().remove(tab).commitNowAllowingStateLoss();
    }

    /** Another account creates a group (its members join at once) and signs out. */
    public static String groupOf(String owner, String name, EMGroupManager.EMGroupStyle style, String... members) throws Exception {
        as(owner);
        EMGroupManager.EMGroupOptions o = new EMGroupManager.EMGroupOptions();
        o.style = style;
        String id = EMClient.getInstance().groupManager().createGroup(name, name + "简介", members, "", o).getGroupId();
        as(null);
        return id;
    }

    /** The chat stand-in signed in as the account (null: nobody). */
    public static void as(String account) {
        EMClient.getInstance().logout(true, NONE);
        if (account != null) EMClient.getInstance().login(account, PWD, NONE);
    }

    static final EMCallBack NONE = new EMCallBack() {
        public void onSuccess() {}
        public void onError(int code, String error) {}
        public void onProgress(int progress, String status) {}
    };

    /** Signs in and opens an entry of the contacts tab's header once the friends are loaded. */
    public <T extends Activity> T contacts(String account, int entry, Class<T> cls) throws Exception {
        closeMain();
        as(null);
        LoginActivity login = typeLogin(account, "123456");
        waitUntil(login::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        ((TabLayout) main.get().findViewById(R.id.tl_main_tab)).getTabAt(2).select();
        waitUntil(() -> layout(main.get().findViewById(R.id.contact_list)).findViewById(entry) != null
                && (account.matches("tea02|stu02") || !DemoHelper.getInstance().getContactList().isEmpty()));
        main.get().findViewById(entry).performClick();
        return next(main.get(), cls);
    }

    private static ViewGroup layout(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The texts of the views with this id in the rows the list shows. */
    public static List<String> rows(Activity a, int list, int id) {
        ViewGroup v = layout(a.findViewById(list));
        List<String> r = new ArrayList<>();
        for (int i = 0; i < v.getChildCount(); i++) {
            TextView t = v.getChildAt(i).findViewById(id);
            if (t != null) r.add(t.getText().toString());
        }
        return r;
    }

    /** Taps the row whose view with this id shows the text. */
    public static void tap(Activity a, int list, int id, String text) {
        int i = rows(a, list, id).indexOf(text);
        ViewGroup v = a.findViewById(list);
        for (int c = 0; c < v.getChildCount(); c++) {
            if (v.getChildAt(c).findViewById(id) != null && i-- == 0) v.getChildAt(c).performClick();
        }
        idle();
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static boolean toast(int res) {
        return RuntimeEnvironment.getApplication().getString(res).equals(ShadowToast.getTextOfLatestToast());
    }
}
