/*
 * Robolectric tests that drive the home tab, the My tab, settings and the account screens through
 * their views, against the SchoolServer that AppTestBase starts. Each activity is built by hand
 * from the intent the app started, through open. Results are checked as toasts, dialogs, started
 * intents and stored preferences. Server answers arrive on other threads, so any check that
 * follows a request polls with waitUntil. A camera shadow hands a real JPEG to the capture screen.
 * Helpers at the end build pictures, sign in and open screens.
 */
package com.garvebex.schoolpapercommunication.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvebex.schoolpapercommunication.AppTestBase;
import com.garvebex.schoolpapercommunication.MainActivity;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.client.home.HomeFragment;
import com.garvebex.schoolpapercommunication.client.home.aapdetails.AppDetailsActivity;
import com.garvebex.schoolpapercommunication.client.home.allapp.AllRecommendAppActivity;
import com.garvebex.schoolpapercommunication.client.home.h5.FunctionActivity;
import com.garvebex.schoolpapercommunication.client.login.LoginActivity;
import com.garvebex.schoolpapercommunication.client.my.info.EditPersonalInfoActivity;
import com.garvebex.schoolpapercommunication.client.my.info.PersonalInfoActivity;
import com.garvebex.schoolpapercommunication.client.my.info.camera.CameraCutActivity;
import com.garvebex.schoolpapercommunication.client.my.pawforget.ForgetPwdActivity;
import com.garvebex.schoolpapercommunication.client.my.setting.AboutActivity;
import com.garvebex.schoolpapercommunication.client.my.setting.MobileListActivity;
import com.garvebex.schoolpapercommunication.client.my.setting.SettingActivity;
import com.garvebex.schoolpapercommunication.client.my.setting.mobile.AddMobileActivity;
import com.garvebex.schoolpapercommunication.client.my.setting.updatepaw.UpdatePasswordActivity;
import com.garvebex.schoolpapercommunication.http.HttpCallback;
import com.garvebex.schoolpapercommunication.http.OkHttpClientHelp;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

/** Home tab, My tab, settings and account screens, run from the login screen against the school-server stand-in. */
@Config(shadows = HomeAndMyTest.PhotoCamera.class)
public class HomeAndMyTest extends AppTestBase {

    /** Robolectric's camera hands an empty picture to the callback; this one hands over {@link #picture}. */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Static so the shadow can reach it. It is reset to a 640x480 JPEG before each test, and a
         * test may swap in other bytes.
         */
        static byte[] picture;
        @RealObject
        Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Calls only the JPEG callback, at once and on the caller's thread, so a capture click
            // is fully handled before click returns.
            jpeg.onPictureTaken(picture, real);
        }

        /** As a device's camera does, refuses a focus mode that it does not offer (here "auto" only). */
        @Implementation
        protected void setParameters(Camera.Parameters p) {
            if (!p.getSupportedFocusModes().contains(p.getFocusMode())) throw new RuntimeException("setParameters failed");
            super.setParameters(p);
        }
    }

    @Before
    public void photo() {
        // A fresh picture for each test undoes any bytes an earlier test set.
        PhotoCamera.picture = jpeg(640, 480);
    }

    // ---- jobs ----

    @Test
    public void forgotPasswordFromLoginScreen() throws Exception {
        // The login screen's forgot-password link must start ForgetPwdActivity; open asserts the
        // target before building it.
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, clickAndNext(launch(LoginActivity.class), R.id.tv_forget_paw));
        type(forget, R.id.et_phoneNumber, "13800001001");
        click(forget, R.id.btn_getpwd);
        // The server answer is handled asynchronously, and the screen finishing marks that it was
        // handled.
        waitUntil(forget::isFinishing);
        assertEquals("获取密码成功，请在短信中查看......", ShadowToast.getTextOfLatestToast());
        // On success the screen also starts the login screen again.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerLinkOpensBindingPage() throws Exception {
        // The register link starts FunctionActivity, and its WebView must have loaded the binding
        // page.
        FunctionActivity page = open(FunctionActivity.class, clickAndNext(launch(LoginActivity.class), R.id.tv_register));
        assertEquals("http://campus-portal.example:98/WeiXinStudent/views/Change/stu_binding.html",
                shadowOf((WebView) page.findViewById(R.id.wbv_function)).getLastLoadedUrl());
    }

    @Test
    public void homeTabOpensFunctionsAndBanner() throws Exception {
        MainActivity main = login("stu01", "123456");
        RecyclerView grid = main.findViewById(R.id.rv_common_function);
        // The first grid entry starts FunctionActivity with the notice title and a page address
        // that ends in an A parameter of digits.
        grid.getChildAt(0).performClick();
        FunctionActivity page = open(FunctionActivity.class, nextStarted());
        assertEquals("校园通知", ((TextView) page.findViewById(R.id.head_title)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wbv_function)).getLastLoadedUrl()
                .matches("http://www.campus-portal.example:980/WeiXinStudent/views/Home/schoolNotices.html\\?A=\\d+"));

        ViewPager banner = main.findViewById(R.id.vp_function_logo);
        // The banner has two pages. A TreeSet sorts the addresses the pages open, so the check
        // does not depend on the order of the children.
        assertEquals(2, banner.getAdapter().getCount());
        Set<String> opened = new TreeSet<>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).findViewById(R.id.epv_function_logo_image).performClick();
            opened.add(nextStarted().getExtras().getString("urlPath"));
        }
        assertEquals("[http://www.campus-portal.example:980/WeiXinStudent/views/Dynamic/activityList.html, "
                + "http://www.campus-portal.example:980/WeiXinStudent/views/Dynamic/shoolNews.html]", opened.toString());
        // A long press brings up a dialog; confirming it ends, asynchronously, in the save-success
        // toast.
        banner.getChildAt(0).findViewById(R.id.epv_function_logo_image).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存成功"));
    }

    @Test
    public void recommendedAppsFromHomeTab() throws Exception {
        MainActivity main = login("stu01", "123456");
        AllRecommendAppActivity apps = open(AllRecommendAppActivity.class, clickAndNext(main, R.id.tv_all_recommend_app));
        RecyclerView list = apps.findViewById(R.id.rv_all_recommend_app);
        // There are four recommended apps. The second one's button only shows the in-development
        // toast and starts nothing; the first one's button opens the app details screen.
        assertEquals(4, list.getAdapter().getItemCount());
        list.getChildAt(1).findViewById(R.id.tv_app_list_item_operate).performClick();
        assertEquals("产品正在努力开发中,敬请期待......", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        list.getChildAt(0).findViewById(R.id.tv_app_list_item_operate).performClick();
        assertEquals(AppDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void myTabSharesAndOpensSettingsAndPersonalInfo() throws Exception {
        MainActivity main = myTab(login("stu01", "123456"));
        // The share button starts a chooser that wraps a send intent whose text holds the share
        // address. The settings button and the avatar open their own screens.
        Intent share = clickAndNext(main, R.id.person_btn_app_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.share-site.example/"));
        assertEquals(SettingActivity.class.getName(), clickAndNext(main, R.id.person_btn_set).getComponent().getClassName());
        assertEquals(PersonalInfoActivity.class.getName(), clickAndNext(main, R.id.person_avatar).getComponent().getClassName());
    }

    @Test
    public void newAvatarFromCameraIsUploadedAndShown() throws Exception {
        // With camera and storage permissions granted and a camera reported, the avatar button
        // goes straight to the capture screen, with no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        PersonalInfoActivity info = open(PersonalInfoActivity.class, clickAndNext(myTab(login("stu01", "123456")), R.id.person_avatar));
        assertEquals("王小明 示例实验小学 stu01", text(info, R.id.tv_personal_information_name) + " "
                + text(info, R.id.tv_personal_information_school_name) + " " + text(info, R.id.tv_personal_information_account));
        EditPersonalInfoActivity edit = open(EditPersonalInfoActivity.class, clickAndNext(info, R.id.rl_personal_information));
        click(edit, R.id.info_update_student_avatar_btn);
        // The capture screen is started for a result, which is handed back below with
        // receiveResult.
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        CameraCutActivity cut = open(CameraCutActivity.class, camera.intent);
        // Capturing takes PhotoCamera's 640x480 picture. The saved file's path comes back in the
        // ImagePath extra, and that image must be 295x413.
        click(cut, R.id.capture_btn);
        assertTrue(cut.isFinishing());
        BufferedImage saved = ImageIO.read(new File(shadowOf(cut).getResultIntent().getStringExtra("ImagePath")));
        assertEquals("295x413", saved.getWidth() + "x" + saved.getHeight());
        shadowOf(edit).receiveResult(camera.intent, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
        String avatar = submit(edit);
        // The upload is complete once the head icon's tag holds, in its model field, the avatar
        // address that submit read.
        waitUntil(() -> avatar.equals(ReflectionHelpers.getField(info.findViewById(R.id.iv_personal_head_icon).getTag(), "model")));
    }

    @Test
    public void cameraBackAfterPauseOrStopAndUndecodablePicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Two cameras are registered, so the switch button has a second camera to move to.
        for (int i = 0; i < 2; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = i; // 0 rear, 1 front
            ShadowCamera.addCameraInfo(i, info);
        }
        // The capture screen is built directly, with an ImageDir extra that points at the cache
        // directory.
        ActivityController<CameraCutActivity> cut = Robolectric.buildActivity(CameraCutActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), CameraCutActivity.class).putExtra("ImageDir", RuntimeEnvironment.getApplication().getCacheDir().getPath())).setup();
        click(cut.get(), R.id.switch_camera_btn);
        cut.pause().stop().restart().start().resume(); // back with the rear camera: the switch turns to the front one
        click(cut.get(), R.id.switch_camera_btn);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        cut.pause().resume();
        // Three bytes that are not an image: the capture must show the retry toast and finish with
        // RESULT_CANCELED.
        PhotoCamera.picture = new byte[] {1, 2, 3};
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no bitmap from it
        click(cut.get(), R.id.capture_btn);
        assertEquals("拍照失败，请重新拍照", ShadowToast.getTextOfLatestToast());
        assertTrue(cut.get().isFinishing() && shadowOf(cut.get()).getResultCode() == Activity.RESULT_CANCELED);
    }

    @Test
    public void settingsNumbersAboutAndUpdate() throws Exception {
        SettingActivity set = open(SettingActivity.class, clickAndNext(myTab(login("stu01", "123456")), R.id.person_btn_set));
        MobileListActivity numbers = open(MobileListActivity.class, clickAndNext(set, R.id.rl_mobile));
        // The number list starts with one number; numbers joins the visible rows with spaces.
        waitUntil(() -> numbers((RecyclerView) numbers.findViewById(R.id.rv_mobile_list)).equals("13900001001"));
        // The header's confirm button opens the add-number screen.
        AddMobileActivity add = open(AddMobileActivity.class, clickAndNext(numbers, R.id.head_confirm));
        type(add, R.id.et_mobile, "13900002002");
        click(add, R.id.bt_add_mobile);
        waitUntil(() -> "添加联系方式成功".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly opened list screen must show the added number after the first one.
        MobileListActivity again = open(MobileListActivity.class, clickAndNext(set, R.id.rl_mobile));
        waitUntil(() -> numbers((RecyclerView) again.findViewById(R.id.rv_mobile_list)).equals("13900001001 13900002002"));

        assertEquals("1.0", text(open(AboutActivity.class, clickAndNext(set, R.id.rl_about)), R.id.tv_soft_version));

        // The update check finds a newer version and shows a dialog. Accepting it ends in a VIEW
        // intent for an Android package archive.
        click(set, R.id.rl_update);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array, so the lambda can store the intent it polls for.
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    // ---- rules ----

    @Test
    public void galleryPickChosenInTheImageDialog() throws Exception {
        // Signs in only for its effects; the edit screen is then launched directly rather than
        // through the tabs.
        login("stu01", "123456");
        EditPersonalInfoActivity edit = launch(EditPersonalInfoActivity.class);
        click(edit, R.id.info_update_student_avatar_btn);
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, given here for both requested permissions.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1, -1}); // refused for good
        // Getting the same request object back shows the screen asked for nothing more after the
        // refusal.
        assertSame(asked, shadowOf(edit).getLastRequestedPermission());
        // Tapping the avatar image instead opens the choice dialog. Its album entry starts a
        // content picker for a result.
        click(edit, R.id.info_student_avatar);
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose.isShowing());
        choose.findViewById(R.id.select_image_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picked photo is a real 300x400 JPEG in the cache directory, returned as a file URI.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg(300, 400));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        // The choice dialog closes once the picture arrives, and the upload stores an address that
        // ends in .jpg.
        assertTrue(!choose.isShowing());
        assertTrue(submit(edit).endsWith(".jpg"));
    }

    @Test
    public void phoneNumberCheckOnForgotPassword() throws Exception {
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class);
        // An empty input, an 11-digit number starting with 12 and a 7-digit number must each be
        // refused locally, each with its own toast.
        String[][] cases = {{"", "请先输入手机号"}, {"12800001001", "手机号格式错误"}, {"1380000", "手机号格式错误"}};
        for (String[] c : cases) {
            type(forget, R.id.et_phoneNumber, c[0]);
            click(forget, R.id.btn_getpwd);
            // The input serves as the failure message, naming the case that failed.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // A well-formed number reaches the server, which answers that it is not registered, and
        // the screen stays open.
        type(forget, R.id.et_phoneNumber, "13912345678");
        click(forget, R.id.btn_getpwd);
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!forget.isFinishing());
    }

    @Test
    public void overlappingRequestsEachReachTheirOwnCallbackAndCloseTheirOwnDialog() throws Exception {
        LoginActivity screen = launch(LoginActivity.class);
        // Two requests from one screen go to the same address. Each callback records its own name
        // with the id it received.
        String url = "http://www.schoolpaper.example:8089/web_api/MobileAccount/NewForgetPassword";
        Set<String> got = new TreeSet<>();
        OkHttpClientHelp.getInstance().asyncHttpGet(screen, "one", url, null, recorder("one", got));
        OkHttpClientHelp.getInstance().asyncHttpPost(screen, "two", url, null, recorder("two", got));
        // failHttp records too, so a failed answer still counts toward the two.
        waitUntil(() -> got.size() == 2);
        // one:one and two:two show that no answer reached the other request's callback.
        assertEquals("[one:one, two:two]", got.toString());
        // Each request showed its own dialog, and every one of them was closed.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue(!d.isShowing());
        }
    }

    @Test
    public void entriesFlaggedNGiveTheNoPermissionToast() throws Exception {
        RecyclerView grid = login("stu01", "123456").findViewById(R.id.rv_common_function);
        // Grid entries 2 and 3 each show the no-permission toast, two toasts in all, and start
        // nothing.
        assertEquals("消费查询", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_internet_name)).getText().toString());
        grid.getChildAt(2).performClick();
        grid.getChildAt(3).performClick();
        assertEquals("暂无权限操作此功能", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(nextStarted());
    }

    @Test
    public void updateOfferedOnlyForANewerVersion() throws Exception {
        SettingActivity set = launch(SettingActivity.class);
        // With an installed versionCode of 2, the server's version counts as current, so the check
        // gives a toast and no dialog.
        shadowOf(set.getPackageManager()).getInternalMutablePackageInfo(set.getPackageName()).versionCode = 2;
        click(set, R.id.rl_update);
        waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void passwordChecksThenLogoutAndLoginWithTheNewOne() throws Exception {
        MainActivity main = myTab(login("stu01", "123456"));
        SettingActivity set = open(SettingActivity.class, clickAndNext(main, R.id.person_btn_set));
        UpdatePasswordActivity pw = open(UpdatePasswordActivity.class, clickAndNext(set, R.id.rl_update_password));
        // Each row holds the old, new and confirmation password, then the expected toast. The
        // checks follow that field order.
        String[][] cases = {{"", "a", "a", "旧密码不能为空！"}, {"123456", "", "a", "新密码不能为空！"},
                {"123456", "a", "", "确认密码不能为空！"}, {"123456", "a", "b", "两次输入的密码不一致！"}};
        for (String[] c : cases) {
            changePassword(pw, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A wrong old password passes the local checks and reaches the server, which answers with
        // its own toast.
        changePassword(pw, "000000", "654321", "654321");
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        changePassword(pw, "123456", "654321", "654321");
        waitUntil(pw::isFinishing);
        assertEquals("修改密码成功，下次登录请使用新密码！", ShadowToast.getTextOfLatestToast());
        // After a successful change, the stored password is cleared.
        assertEquals("", SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_PWD, ""));

        click(set, R.id.rl_logout);
        Dialog affirm = ShadowDialog.getLatestDialog();
        // Cancelling the logout dialog leaves the settings screen open.
        affirm.findViewById(R.id.affirm_cancel).performClick();
        assertTrue(!affirm.isShowing() && !set.isFinishing());
        click(set, R.id.rl_logout);
        // Confirming on the dialog object captured earlier signs the chat client out and finishes
        // the main, settings and password screens.
        affirm.findViewById(R.id.affirm_confirm).performClick();
        idle();
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(main.isFinishing() && set.isFinishing() && pw.isFinishing());
        // The login screen comes back with the account filled in, and the new password signs in.
        LoginActivity again = open(LoginActivity.class, nextStarted());
        assertEquals("stu01", text(again, R.id.edit_username));
        type(again, R.id.edit_password, "654321");
        click(again, R.id.btn_login);
        assertTrue(enter(again).findViewById(R.id.rv_common_function).isShown());
    }

    // ---- helpers ----

    /** Taps "提交" on the edit screen and waits for the upload; answers the avatar URL the app stored. */
    private static String submit(EditPersonalInfoActivity edit) throws Exception {
        click(edit, R.id.head_confirm);
        // the answer is handled on OkHttp's thread: toast posted, avatar stored, then finish
        waitUntil(() -> edit.isFinishing() && "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_AVATAR, "");
        // The assertion message shows the stored value whenever it does not match the expected
        // upload address.
        assertTrue(avatar, avatar.matches("http://www.schoolpaper.example:8089/img/u\\d+\\.jpg"));
        return avatar;
    }

    private static void changePassword(UpdatePasswordActivity pw, String old, String pwd, String again) {
        type(pw, R.id.update_pwd_older, old);
        type(pw, R.id.update_pwd_new, pwd);
        type(pw, R.id.update_pwd_new_sure, again);
        click(pw, R.id.head_confirm);
    }

    /** A callback that notes "name:thread id" for each outcome that reaches it. */
    private static HttpCallback recorder(String name, Set<String> got) {
        return new HttpCallback() {
            public void preHttp(String id) {
            }

            public void succeedHttp(String id, String result) {
                got.add(name + ":" + id);
            }

            public void failHttp(String id, int code, Exception ex) {
                // A failure is recorded like a success, with the same name:id entry.
                succeedHttp(id, null);
            }

            public void cancelHttp(String id) {
            }
        };
    }

    private static String numbers(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows a and b give "a b", and an empty list gives an empty string.
            b.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i)).getText());
        }
        return b.toString();
    }

    private static byte[] jpeg(int w, int h) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // An all-black RGB image of the given size, encoded as JPEG so BitmapFactory can
            // decode it.
            ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private MainActivity login(String account, String password) throws Exception {
        return enter(typeLogin(account, password));
    }

    /** Opens the main screen the login screen starts, once the home data is in. */
    private static MainActivity enter(LoginActivity login) throws Exception {
        // The home tab is one instance for the whole app: a main screen that Android would have destroyed by
        // now (an earlier sign-in's, or an earlier test's) gives it up.
        HomeFragment home = HomeFragment.getInstance();
        if (home.getFragmentManager() != null) {
            // commitNowAllowingStateLoss removes the fragment at once, even from an activity whose
            // state is already saved.
            home.getFragmentManager().beginTransaction().remove(home).commitNowAllowingStateLoss();
        }
        MainActivity main = next(login, MainActivity.class);
        // Grid children appear only after the home data arrives, so this wait marks the main
        // screen as ready.
        waitUntil(() -> ((RecyclerView) main.findViewById(R.id.rv_common_function)).getChildCount() > 0);
        return main;
    }

    private static MainActivity myTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tl_main_tab);
        // The My tab is the last tab. idle lets its fragment come up before the caller looks for
        // its views.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        idle();
        return main;
    }

    private static <T extends Activity> T launch(Class<T> cls) {
        // An explicit intent for the class, as if nothing in the app had started it.
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checks that the app started the expected screen before building it; setup runs create,
        // start and resume.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
