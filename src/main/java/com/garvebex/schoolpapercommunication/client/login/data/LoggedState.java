/*
 * State for a logged-in user: on start it opens the main screen only when DataModel reports
 * remember as set. On quit it clears the token, switches UserContext to LogoutState and returns to
 * the login screen.
 */
package com.garvebex.schoolpapercommunication.client.login.data;

import android.app.Activity;

import com.garvebex.schoolpapercommunication.MainActivity;
import com.garvebex.schoolpapercommunication.http.DataModel;
import com.garvebex.schoolpapercommunication.util.IntentUtils;
import com.garvebex.schoolpapercommunication.util.SkipUtils;

public class LoggedState implements UserState{
    @Override
    public void startApp(Activity activity) {
        if (DataModel.getRemember()){
            IntentUtils.startActivity(activity, MainActivity.class, null, true);
        }
    }

    @Override
    public void quitApp(Activity activity) {
        DataModel.saveToken("");
        UserContext.getInstance().setUserState(new LogoutState());
        SkipUtils.skipToLogin(activity, null);
    }
}
