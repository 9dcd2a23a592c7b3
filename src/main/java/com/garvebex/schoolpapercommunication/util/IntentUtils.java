/*
 * Starts an activity of the given class, optionally with extras, and optionally finishes the
 * calling activity right afterwards.
 */
package com.garvebex.schoolpapercommunication.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转
 */
public class IntentUtils {

    public static void startActivity(Activity activity, Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // finish runs after startActivity, so the new screen has already been requested when the
        // caller closes.
        if (finish) {
            activity.finish();
        }
    }
}
