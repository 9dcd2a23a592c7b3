/*
 * Fetches the user's list of phone numbers. The body holds only the stored user id and is wrapped
 * in the common request parameters. The request is subscribed using HttpManger's schedulers. On
 * success the GetMobilesRoot is passed to the view and the dialog is hidden; on error only the
 * dialog is hidden. isLoading is cleared on both paths.
 */
package com.garvebex.schoolpapercommunication.client.my.setting.mobile;

import android.util.Log;

import com.garvebex.schoolpapercommunication.base.DefaultSubscriber;
import com.garvebex.schoolpapercommunication.bean.GetMobilesRoot;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpManger;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileListPresenter extends MobileLsitContract.MobileLsitPresenter<MobileListModle> {

    @Override
    public void getMobilesRoot() {
        JSONObject data = new JSONObject();
        try {
            // The user id comes from shared preferences, with an empty string if none is saved.
            data.put("mobtel",SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_ID,""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "login: data = "+data.toString() );
        Log.e(TAG, "login: sessionId = YOUR_SESSION_ID" );
        Log.e(TAG, "login: type = Android-ParentInfo" );
        // The base parameters are computed from the serialized body, and that same string is also
        // sent under "data".
        Map<String, String> qeuest=CommonValue.getBaseHttpParameter(data.toString());
        qeuest.put("data", data.toString());
        HttpManger.getInstance().getHttpServier().getMobileList(qeuest).compose(HttpManger.<GetMobilesRoot>applaySchedulers()).subscribe(new DefaultSubscriber<GetMobilesRoot>() {
            @Override
            public void onSucced(GetMobilesRoot getMobilesRoot) {
                isLoading = false;
                // The view receives the list before its loading dialog is hidden.
                getView().onSucced(getMobilesRoot);
                getView().hideLoading();

            }
            @Override
            public void onError(Throwable t) {
                // After the base subscriber's error handling runs, the view is only told to stop
                // loading.
                super.onError(t);
                isLoading = false;
                getView().hideLoading();
            }
        });
    }
}
