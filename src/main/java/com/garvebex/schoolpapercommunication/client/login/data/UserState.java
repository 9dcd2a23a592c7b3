/*
 * Contract for the login states that UserContext delegates app start and quit to; extending
 * Serializable lets state objects be serialized.
 */
package com.garvebex.schoolpapercommunication.client.login.data;

import android.app.Activity;

import java.io.Serializable;

public interface UserState extends Serializable {
    /**
     * 启动APP时的处理
     *
     * @param activity
     */
    void startApp(Activity activity);

    /**
     * 退出APP时的处理
     *
     * @param activity
     */
    void quitApp(Activity activity);
}
