/*
 * Reports whether an active network exists and is connected.
 */
package com.garvebex.schoolpapercommunication.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvebex.schoolpapercommunication.MyAplication;

/**
 * 网络状态
 */
public class NetworkUtil {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyAplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
