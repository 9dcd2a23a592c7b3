/*
 * Holds the current UserState in a singleton and forwards startApp and quitApp to it, so behaviour
 * changes by swapping the state object. Each setUserState also records the state in DataModel.
 */
package com.garvebex.schoolpapercommunication.client.login.data;

import android.app.Activity;

import com.garvebex.schoolpapercommunication.http.DataModel;

public class UserContext{
    UserState mState;
    private UserContext(){
        mState = new FirstUseState();
    }

    public static UserContext getInstance(){
        return UserContextHolder.USER_CONTEXT;
    }
    public void setUserState(UserState state){
        mState = state;
        DataModel.setUserState(state);
    }
    public UserState getUserState(){
        // mState starts as FirstUseState, so the DataModel fallback applies only after null has
        // been set.
        return mState != null ? mState : DataModel.getUserState();
    }
    public void startApp(Activity activity){
        mState.startApp(activity);
    }
    public void quitApp(Activity activity){
        mState.quitApp(activity);
    }
    private static class UserContextHolder{
        private static final UserContext USER_CONTEXT = new UserContext();
    }

}
