/*
 * Static shortcuts that start the login, main, settings and personal-info screens through
 * IntentUtils, passing a Bundle along. The login and main routes pass true as the last IntentUtils
 * argument, and the settings and info routes pass false. The three-argument skipToMain adds an int
 * under the key "skip", such as one of the constants 1 to 6 declared here.
 */
package com.garvebex.schoolpapercommunication.util;

import android.app.Activity;
import android.os.Bundle;

import com.garvebex.schoolpapercommunication.MainActivity;
import com.garvebex.schoolpapercommunication.client.login.LoginActivity;
import com.garvebex.schoolpapercommunication.client.my.info.PersonalInfoActivity;
import com.garvebex.schoolpapercommunication.client.my.setting.SettingActivity;

/**
 * Intent跳转类
 */

public class SkipUtils {

    //1、首页2、收件3、转件4、存件5、取件6、寄件
    public static final int HOME = 1;
    public static final int TASK_SHELVES = 2;
    public static final int TASK_TRANSFER = 3;
    public static final int TASK_STOCK = 4;
    public static final int TASK_PICK = 5;
    public static final int TASK_LOAD = 6;


    /**
     * 跳转到登录界面
     */
    public static void skipToLogin(Activity activity, Bundle bundle) {
        // The bundle is passed on unchanged, null included.
        IntentUtils.startActivity(activity, LoginActivity.class, bundle, true);
    }

    /**
     * 跳转到主界面
     */
    public static void skipToMain(Activity activity, Bundle bundle) {
        IntentUtils.startActivity(activity, MainActivity.class, bundle, true);
    }

    /**
     * 跳转到主界面
     */
    public static void skipToMain(Activity activity, Bundle bundle, int skip) {
        // A null bundle is swapped for an empty one so putInt has a target; for example,
        // skipToMain(activity, null, TASK_PICK) starts MainActivity with a bundle holding skip=5.
        if (bundle == null)
            bundle = new Bundle();

        bundle.putInt("skip",skip);
        IntentUtils.startActivity(activity, MainActivity.class, bundle, true);
    }

    /**
     * 跳转到设置界面
     */
    public static void skipToSetting(Activity activity, Bundle bundle) {
        // Unlike skipToLogin and the two-argument skipToMain, this route and skipToPersonalInfo
        // never hand IntentUtils a null bundle.
        if (bundle == null)
            bundle = new Bundle();

        IntentUtils.startActivity(activity, SettingActivity.class, bundle, false);
    }

    /**
     * 跳转到个人信息界面
     */
    public static void skipToPersonalInfo(Activity activity, Bundle bundle) {
        if (bundle == null)
            bundle = new Bundle();

        IntentUtils.startActivity(activity, PersonalInfoActivity.class, bundle, false);
    }


}
