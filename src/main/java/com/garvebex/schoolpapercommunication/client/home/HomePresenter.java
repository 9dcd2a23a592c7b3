/*
 * Fetches the sync data for one student id. It wraps a JSON object holding the id into the common
 * request parameters, then sends them through HttpManger's service with its shared schedulers. On
 * success the result string is stored in shared preferences under URL_TONGBUKETANG and handed to
 * the view, and the view's loading indicator is hidden.
 */
package com.garvebex.schoolpapercommunication.client.home;

import android.util.Log;

import com.garvebex.schoolpapercommunication.base.DefaultSubscriber;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpManger;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends HomeContract.HomePresenter<HomeModel> {
    @Override
    public void getTongBuData(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stuid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The base parameters are built from the JSON text; the same text is then added again
        // under "data".
        Map<String, String> param = CommonValue.getBaseHttpParameter(jsonObject.toString());
        param.put("data", jsonObject.toString());

        Log.i(TAG, "getInitData: param = "+param.toString());
        HttpManger.getInstance().getHttpServier().getTongbuData(param).compose(HttpManger.applaySchedulers())
                .subscribe(new DefaultSubscriber<Object>() {
                    @Override
                    public void onSucced(Object result) {
                        Log.i(TAG, "onSucced: groupList = "+result.toString());
                        if (result != null) {
                            SharePrefUtil.writeStringMethod(UserShared.FILE_NAME,
                                    UserShared.URL_TONGBUKETANG, result.toString());
                            getView().succeedHttp(result.toString());
                        }
                        // Runs on every success, whether or not a result was stored.
                        getView().hideLoading();
                    }
                });
    }
}
