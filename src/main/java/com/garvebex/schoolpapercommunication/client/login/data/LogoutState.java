/*
 * State installed by LoggedState.quitApp after logout; starting and quitting do nothing here.
 */
package com.garvebex.schoolpapercommunication.client.login.data;

import android.app.Activity;

public class LogoutState implements UserState {
    @Override
    public void startApp(Activity activity) {

    }

    @Override
    public void quitApp(Activity activity) {

    }
}
