/*
 * Builds JSON request bodies for the main screen, sends them through HttpManger and caches each
 * reply in shared preferences. Both methods follow the same steps: wrap the arguments in a JSON
 * object, derive base parameters from its string, add that string under "data", then subscribe.
 * The init call stores the images result as JSON and passes it to succeedHttp. The tongbu call
 * stores the reply's string form and only hides loading.
 */
package com.garvebex.schoolpapercommunication.main;

import android.util.Log;

import com.garvebex.schoolpapercommunication.base.DefaultSubscriber;
import com.garvebex.schoolpapercommunication.bean.ImagesResult;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpManger;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.GsonUtil;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends MainContract.MainPresenter<MainModel> {


    @Override
    public void getInitData(String schoolid, String account) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null argument leaves its key out of the object, because put with a null value
            // removes the mapping.
            jsonObject.put("schoolId", schoolid);
            jsonObject.put("account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // Base parameters are derived from data before data itself is added, so they see the exact
        // string that is sent.
        Map<String, String> param = CommonValue.getBaseHttpParameter(data);
        param.put("data", data);
        Log.i(TAG, "getInitData: param = " + param.toString());
        HttpManger.getInstance().getHttpServier().initData(param)
                .compose(HttpManger.applaySchedulers())
                .subscribe(new DefaultSubscriber<ImagesResult>() {
                    @Override
                    public void onSucced(ImagesResult result) {
                        Log.i(TAG, "onSucced: groupList = " + result.toString());
                        // The result is cached as JSON before the view is told, so readers of
                        // USER_LOGO_IMAGES already see it when succeedHttp runs.
                        SharePrefUtil.writeStringMethod(UserShared.FILE_NAME, UserShared.USER_LOGO_IMAGES, GsonUtil.toJson(result));
                        getView().succeedHttp(result);

                    }
                });

    }

    @Override
    public void getTongBuData(String stuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stuid", stuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        Map<String, String> param = CommonValue.getBaseHttpParameter(data);
        param.put("data", data);
        Log.i(TAG, "getInitData: param = " + param.toString());
        HttpManger.getInstance().getHttpServier().getTongbuData(param)
                .compose(HttpManger.applaySchedulers())
                .subscribe(new DefaultSubscriber<Object>() {
                    @Override
                    public void onSucced(Object result) {
                        Log.i(TAG, "onSucced: groupList = " + result);
                        // A null reply skips the cache write but still hides loading, which leaves
                        // any earlier URL_TONGBUKETANG value in place.
                        if (result!=null){
                            SharePrefUtil.writeStringMethod(UserShared.FILE_NAME, UserShared.URL_TONGBUKETANG,result.toString());
                        }
                       getView().hideLoading();
                    }
                });

    }


}
