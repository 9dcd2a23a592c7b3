// Stand-in for the chat UI kit's EaseCommonUtils: a message's digest for lists, and the class name
// of the activity on top.
package com.hyphenate.easeui.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

public class EaseCommonUtils {
    private static Application tracked;
    private static String top;

    /** Text messages are the only kind: the digest is the text. */
    public static String getMessageDigest(EMMessage message, Context context) {
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }

    /**
     * The top activity's class name: from the activity manager, then from the activities resumed
     * since the first call (followed through the application's lifecycle callbacks).
     */
    public static synchronized String getTopActivity(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (app != tracked) {
            tracked = app;
            top = null;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityResumed(Activity activity) {
                    synchronized (EaseCommonUtils.class) {
                        top = activity.getClass().getName();
                    }
                }

                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

                public void onActivityStarted(Activity activity) {}

                public void onActivityPaused(Activity activity) {}

                public void onActivityStopped(Activity activity) {}

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

                public void onActivityDestroyed(Activity activity) {}
            });
        }
        if (top == null) {
            List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            return tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null ? "" : tasks.get(0).topActivity.getClassName();
        }
        return top;
    }
}
