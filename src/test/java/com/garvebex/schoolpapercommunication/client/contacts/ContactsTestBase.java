package com.garvebex.schoolpapercommunication.client.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.schoolpapercommunication.AppTestBase;
import com.garvebex.schoolpapercommunication.MainActivity;
import com.garvebex.schoolpapercommunication.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Contacts tests: screens are opened as the app starts them, found by their texts, and destroyed after each test. */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class ContactsTestBase extends AppTestBase {
    private final List<ActivityController<?>> started = new ArrayList<>();
    protected static final String PWD = "HX_PASSWORD_PLACEHOLDER";

    protected interface Op {
        void run() throws HyphenateException;
    }

    /** Another account signs in to the chat service and acts; then the one signed in before is back. */
    protected static void as(String account, Op op) throws HyphenateException {
        String back = EMClient.getInstance().getCurrentUser();
        EMCallBack none = new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        };
        EMClient.getInstance().logout(true, none);
        EMClient.getInstance().login(account, PWD, none);
        op.run();
        EMClient.getInstance().logout(true, none);
        if (back != null) EMClient.getInstance().login(back, PWD, none);
    }

    protected static String error(Op op) {
        try {
            op.run();
            return null;
        } catch (HyphenateException e) {
            return e.getDescription();
        }
    }

    /** A new contacts tab: other tests may leave a main screen holding the tab's single instance. */
    @Before
    public void newContactsTab() throws Exception {
        Field instance = ContactFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void destroyScreens() throws InterruptedException {
        Thread.sleep(300);
        idle();
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
    }

    /** The screen that the given one started next, of the expected class, created and resumed. */
    protected <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The user comes back to a screen: it is paused and resumed. */
    protected void backTo(Activity a) {
        for (ActivityController<?> c : started) if (c.get() == a) c.pause().resume();
        idle();
    }

    /** Signs in through the login screen and shows the contacts tab once its groups are filled. */
    protected MainActivity contactsTab(String account) throws Exception {
        MainActivity main = open(typeLogin(account, "123456"), MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tl_main_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("通讯录".equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        }
        waitUntil(() -> groupCount("我的好友") != null && !"0".equals(groupCount("我的好友")));
        return main;
    }

    protected static View tab() {
        return ContactFragment.getInstance().getView();
    }

    /** Friends shown under a group of the contacts tab, or null if the group is not shown. */
    protected static String groupCount(String group) {
        View name = find(tab(), group);
        return name == null ? null : text((View) name.getParent(), R.id.contacts_group_number);
    }

    /** The names under a group of the contacts tab, opening the group first (each reload shows groups closed). */
    protected static List<String> friends(String group) {
        View name = find(tab(), group);
        List<String> names = new ArrayList<>();
        if (name == null) return names;
        View row = (View) name.getParent().getParent();
        ViewGroup list = row.findViewById(R.id.contacts_item_list);
        if (!list.isShown()) {
            row.performClick();
            idle();
        }
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.contacts_item_list_name));
        return names;
    }

    protected static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the clickable view that holds the given text. */
    protected static void tap(View root, String text) throws Exception {
        waitUntil(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    protected static void tap(Activity a, String text) throws Exception {
        tap(decor(a), text);
    }

    protected static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The dialog shown last. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    protected static void back(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }
}
