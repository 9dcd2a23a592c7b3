/*
 * Clears Glide's disk cache through a lazily created shared instance, and makes sure the clearing
 * never runs on the main thread.
 */
package com.garvebex.schoolpapercommunication.util;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.garvebex.schoolpapercommunication.MyAplication;

/**
 * Glide缓存清理
 */
public class GlideCatchUtil {
    private static GlideCatchUtil instance;

    public static GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    /**
     * 清除磁盘缓存（Glide要求在子线程执行）
     */
    public void clearCacheDiskSelf() {
        // On the main thread the work moves to a new background thread, and the call returns
        // before clearing finishes; on any other thread it runs inline and blocks until done.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(MyAplication.getAppContext()).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(MyAplication.getAppContext()).clearDiskCache();
        }
    }
}
