/*
 * Initial state that UserContext's constructor installs; starting and quitting do nothing here.
 */
package com.garvebex.schoolpapercommunication.client.login.data;

import android.app.Activity;

public class FirstUseState implements UserState{
    @Override
    public void startApp(Activity activity) {

    }

    @Override
    public void quitApp(Activity activity) {

    }
}
