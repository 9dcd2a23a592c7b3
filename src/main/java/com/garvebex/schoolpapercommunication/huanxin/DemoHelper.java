package com.garvebex.schoolpapercommunication.huanxin;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 环信帮助类：保存当前用户，初始化环信
 */
public class DemoHelper {
    private static DemoHelper instance;
    private Context appContext;
    private String username;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context;
    }

    public void setCurrentUserName(String username) {
        this.username = username;
    }

    public String getCurrentUserName() {
        return username;
    }

    /**
     * 退出环信登录
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
