/*
 * Keeps a static reference to the running Application so other code can get a Context, and
 * initialises DemoHelper at startup.
 */
package com.garvebex.schoolpapercommunication;

import android.app.Application;
import android.content.Context;

import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;

/**
 * 应用入口：提供全局Context，初始化环信
 */
public class MyAplication extends Application {
    private static MyAplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before DemoHelper.init so getAppContext already works there; until onCreate runs,
        // both getters return null.
        instance = this;
        DemoHelper.getInstance().init(this);
    }

    public static MyAplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }
}
