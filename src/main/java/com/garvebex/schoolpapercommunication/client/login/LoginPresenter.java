/*
 * Logs a parent in by building a JSON payload of account and password, wrapping it with the base
 * request parameters and sending it through the shared HTTP service. On success the returned
 * profile goes into shared preferences, the user state becomes LoggedState and the view is asked
 * to open the main screen. On error the view hides its loading indicator. The isLoading flag is
 * set before the request goes out and cleared in both callbacks, so only one login request runs at
 * a time.
 */
package com.garvebex.schoolpapercommunication.client.login;

import android.util.Log;

import com.garvebex.schoolpapercommunication.base.DefaultSubscriber;
import com.garvebex.schoolpapercommunication.bean.LoginBean;
import com.garvebex.schoolpapercommunication.client.login.data.LoggedState;
import com.garvebex.schoolpapercommunication.client.login.data.UserContext;
import com.garvebex.schoolpapercommunication.http.ChildUserShared;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.DataModel;
import com.garvebex.schoolpapercommunication.http.HttpManger;
import com.garvebex.schoolpapercommunication.http.SystemShared;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.GsonUtil;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends LoginContract.LoginPresenter<LoginModle> {
    /**
     * True from the moment a request is issued until its success or error callback runs.
     */
    private boolean isLoading = false;

    @Override
    public void login(String userName, String password) {
        Log.i(TAG, "login: 登陆操作");
        // Repeated calls while a request is in flight are ignored, not queued.
        if (!isLoading) {
            isLoading = true;

            JSONObject data = new JSONObject();
            try {
                data.put("account", userName);
                data.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i(TAG, "login: account = " + userName);
            Log.i(TAG, "login: sessionId = YOUR_SESSION_ID");
            Log.i(TAG, "login: type = Android-ParentInfo");
            // The serialized payload is passed to getBaseHttpParameter and is also added to the
            // returned map under the "data" key.
            Map<String, String> qeuest = CommonValue.getBaseHttpParameter(data.toString());
            qeuest.put("data", data.toString());

            // The user name is saved before the network call, so it is stored even when the login
            // then fails.
            DataModel.saveUserName(userName);
            // The response is handled by the DefaultSubscriber below, whose onSucced and onError
            // decide what the view does next.
            HttpManger.getInstance().getHttpServier().login(qeuest)
                    .compose(HttpManger.applaySchedulers())
                    .subscribe(new DefaultSubscriber<LoginBean>() {
                        @Override
                        public void onSucced(final LoginBean loginBean) {
                            //保存登录信息
                            SharePrefUtil.writeStringMethod(SystemShared.FILE_NAME, SystemShared.USER_ACCOUNT, userName);
                            //密码不保存，并清空以前保存的密码
                            SharePrefUtil.writeStringMethod(SystemShared.FILE_NAME, SystemShared.USER_PASSWORD, "");
                            SharePrefUtil.writeStringMethod(UserShared.FILE_NAME, UserShared.USER_PWD, "");
                            // The whole response is kept as JSON under USER_RESULT, next to the
                            // individual fields written after it.
                            SharePrefUtil.writeStringMethod(UserShared.FILE_NAME, UserShared.USER_RESULT, GsonUtil.toJson(loginBean));
                            SharePrefUtil.writeStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_ID, loginBean.getSchoolId());
                            SharePrefUtil.writeStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_NAME, loginBean.getSchoolName());
                            SharePrefUtil.writeStringMethod(UserShared.FILE_NAME, UserShared.USER_NAME, loginBean.getName());
                            SharePrefUtil.writeStringMethod(UserShared.FILE_NAME, UserShared.USER_ID, loginBean.getAccount());
                            SharePrefUtil.writeStringMethod(UserShared.FILE_NAME, UserShared.USER_AVATAR, loginBean.getHeader());
                            SharePrefUtil.writeStringMethod(UserShared.FILE_NAME, UserShared.USER_STUDENT_ID, loginBean.getStudentId());
                            //保存默认孩子信息
                            SharePrefUtil.writeStringMethod(ChildUserShared.FILE_NAME, ChildUserShared.USER_STUDENT_ID, loginBean.getStudentId());
                            SharePrefUtil.writeStringMethod(ChildUserShared.FILE_NAME, ChildUserShared.USER_SCHOOL_ID, loginBean.getSchoolId());
                            SharePrefUtil.writeStringMethod(ChildUserShared.FILE_NAME, ChildUserShared.USER_SCHOOL_NAME, loginBean.getSchoolName());
                            //登录成功状态
                            DataModel.setUserState(new LoggedState());
                            // UserContext.setUserState also writes to DataModel, so both end up
                            // holding the same LoggedState object.
                            UserContext.getInstance().setUserState(DataModel.getUserState());
                            // Cleared before navigating so that a later return to this screen can
                            // log in again.
                            isLoading = false;
                            getView().skipToMain();
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The base subscriber's error handling runs first, then the flag is
                            // reset so the user can retry from the same screen.
                            super.onError(t);
                            isLoading = false;
                            getView().hideLoading();
                        }
                    });
        }
    }
}
