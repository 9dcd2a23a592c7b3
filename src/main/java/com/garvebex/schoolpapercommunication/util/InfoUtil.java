/*
 * Reads the screen width in pixels from the application context's display metrics, which follow
 * the current orientation.
 */
package com.garvebex.schoolpapercommunication.util;

import com.garvebex.schoolpapercommunication.MyAplication;

public class InfoUtil {

    public static int getScreenWidth() {
        return MyAplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
}
