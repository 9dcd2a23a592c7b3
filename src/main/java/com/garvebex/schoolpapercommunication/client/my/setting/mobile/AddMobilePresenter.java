/*
 * Sends the add-number request. It builds a JSON body from the stored user id and the new number,
 * wraps it in the common request parameters, and subscribes using HttpManger's schedulers. Both
 * callbacks clear isLoading and hide the view's dialog, but only the success callback passes the
 * result on.
 */
package com.garvebex.schoolpapercommunication.client.my.setting.mobile;

import android.util.Log;

import com.garvebex.schoolpapercommunication.base.DefaultSubscriber;
import com.garvebex.schoolpapercommunication.bean.CommonResult;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpManger;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMobilePresenter extends AddMobileContract.AddMobilePresenter<MobileListModle> {

    @Override
    public void addMobilesRoot(String othermobtel) {
        JSONObject data = new JSONObject();
        try {
            // The account's own number is read from shared preferences under USER_ID. If nothing
            // is stored, an empty string is sent.
            data.put("mobtel",SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_ID,""));
            data.put("othermobtel",othermobtel);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "login: data = "+data.toString() );
        Log.e(TAG, "login: sessionId = YOUR_SESSION_ID" );
        Log.e(TAG, "login: type = Android-ParentInfo" );
        // The base parameters are derived from the serialized body, so the body must be complete
        // before this call. The same string is then added again under "data".
        Map<String, String> qeuest=CommonValue.getBaseHttpParameter(data.toString());
        qeuest.put("data", data.toString());
        HttpManger.getInstance().getHttpServier().addMobileList(qeuest).compose(HttpManger.<CommonResult>applaySchedulers()).subscribe(new DefaultSubscriber<CommonResult>() {
            @Override
            public void onSucced(CommonResult commonResult) {
                isLoading = false;
                // The result goes to the view first, and the dialog is hidden after that.
                getView().onSucced(commonResult);
                getView().hideLoading();

            }
            @Override
            public void onError(Throwable t) {
                // super.onError keeps the base subscriber's error handling. The view only has its
                // dialog hidden and does not receive the error.
                super.onError(t);
                isLoading = false;
                getView().hideLoading();
            }
        });
    }
}
