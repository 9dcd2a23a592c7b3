/*
 * Saves and reads login-related values through SharePrefUtil under fixed keys: user state, user
 * name, user id, password, remember flag and token. Every accessor is static, so none needs the
 * singleton that getInstance returns. Missing strings come back as an empty string, and a missing
 * remember flag as false.
 */
package com.garvebex.schoolpapercommunication.http;

import android.util.Log;

import com.garvebex.schoolpapercommunication.client.login.data.FirstUseState;
import com.garvebex.schoolpapercommunication.client.login.data.UserState;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;

/**
 * desc   :数据保存
 */

public class DataModel {
    private DataModel() {}

    /**
     * Holder idiom: DATA_MODEL is built when DataModelHolder is first used, and JVM class
     * initialisation makes that happen once.
     */
    public static DataModel getInstance() {
        return DataModelHolder.DATA_MODEL;
    }

    private static class DataModelHolder{
        private static final DataModel DATA_MODEL = new DataModel();
    }

    /**
     * 获取
     */
    public static UserState getUserState() {
        // A missing stored state yields a new FirstUseState that is returned but not saved, so
        // each such call creates another one.
        UserState userState = (UserState) SharePrefUtil.get("UserState");
        Log.i("TAG", "获取的状态啊:" + userState);
        if (userState == null) {
            userState = new FirstUseState();
        }
        return userState;
    }

    /**
     * 设置
     */
    public static void setUserState(UserState userState) {
        SharePrefUtil.save("UserState", userState);
    }

    /**
     * 获取userName
     */
    public static String getUserName() {
        return SharePrefUtil.getString("userName", "");
    }

    /**
     * 保存userName
     */
    public static void saveUserName(String userName) {
        SharePrefUtil.saveString("userName", userName);
    }

    /**
     * 保存userid
     */
    public static void saveUserId(String userId) {
        SharePrefUtil.save("userId",userId);
    }

    /**
     * 获取userid
     */
    public static String getUserId() {
        return SharePrefUtil.getString("userId", "");
    }

    /**
     * 获取password
     */
    public static String getPassword() {
        return SharePrefUtil.getString("password", "");
    }

    /**
     * 保存password
     */
    public static void savePassword(String password) {
        SharePrefUtil.saveString("password", password);
    }

    /**
     * 获取IsRemember
     */
    public static boolean getRemember() {
        return SharePrefUtil.getBoolean("isRemember", false);
    }

    /**
     * 保存IsRemember
     */
    public static void saveRemember(boolean isRemember) {
        SharePrefUtil.saveBoolean("isRemember", isRemember);
    }

    /**
     * 获取Token
     */
    public static String getToken() {
        return SharePrefUtil.getString("token", "");
    }

    /**
     * 保存Token
     */
    public static void saveToken(String token) {
        SharePrefUtil.saveString("token", token);
    }
}
