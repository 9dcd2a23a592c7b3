/*
 * Checks the login screen from launch up to the main screen. The manifest makes it the launcher. A
 * good sign-in signs the chat client in as the typed account and stores the user's name and school
 * id, but no password. Empty fields or a wrong password leave the user on the login screen with a
 * toast and no next activity.
 */
package com.garvebex.schoolpapercommunication.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.garvebex.schoolpapercommunication.AppTestBase;
import com.garvebex.schoolpapercommunication.MainActivity;
import com.garvebex.schoolpapercommunication.MyAplication;
import com.garvebex.schoolpapercommunication.http.SystemShared;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void launcherIsTheLoginScreenOfMyAplication() {
        // The application object in use is MyAplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyAplication);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity that resolves the launcher intent for this package must be
        // LoginActivity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);
    }

    @Test
    public void signInSavesTheLoginAndOpensTheMainScreen() throws Exception {
        final LoginActivity login = typeLogin("stu01", "123456");
        MainActivity main = next(login, MainActivity.class);
        // The main screen is started with the login extra set to true.
        assertTrue(main.getIntent().getBooleanExtra("login", false));
        assertTrue(login.isFinishing());
        // The chat client is signed in as the typed account.
        assertEquals("stu01", EMClient.getInstance().getCurrentUser());
        // The name and school id are stored in the user prefs file.
        assertEquals("王小明", SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_NAME, ""));
        assertEquals("1001", SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_ID, ""));
        // no password is kept on the device
        assertEquals("", SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_PWD, "")
                + SharePrefUtil.readStringMethod(SystemShared.FILE_NAME, SystemShared.USER_PASSWORD, ""));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordStayOnTheLoginScreen() throws Exception {
        final LoginActivity empty = typeLogin("stu01", "");
        // An empty password is refused on the spot with a toast, and no activity starts.
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());

        final LoginActivity wrong = typeLogin("stu01", "654321");
        // The wait accepts any toast other than the empty-field one, since the test does not fix
        // the wrong-password text.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals("用户名和密码不能为空"));
        assertFalse(wrong.isFinishing());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        // The latest dialog is no longer showing once the failure is reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
