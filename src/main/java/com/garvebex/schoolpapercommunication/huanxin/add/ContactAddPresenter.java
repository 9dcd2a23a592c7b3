/*
 * Builds a contact-search request from the keyword, search type, school id and account, sends it
 * through the shared HTTP service, and hands the returned ContactsSeek list to the view. The
 * search JSON is serialized for the base parameters and again as the "data" entry, so both carry
 * the same text. The activity shows its loading dialog before calling searchInfo, and each
 * callback hides it again.
 */
package com.garvebex.schoolpapercommunication.huanxin.add;

import android.util.Log;

import com.garvebex.schoolpapercommunication.base.DefaultSubscriber;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsSeek;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpManger;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactAddPresenter extends ContactsAddContract.ContactsAddPresenter<ContactsAddModel> {
    @Override
    public void searchInfo(String value, String schoolId, String type, String userId) {
        //查询用户参数
        JSONObject searchObject = new JSONObject();
        // A JSONException from put is only printed, so the request still goes out with whatever
        // keys were added before the failure.
        try {
            searchObject.put("KeyWord",value);
            searchObject.put("type",type);
            searchObject.put("schoolId",schoolId);
            searchObject.put("account",userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getBaseHttpParameter is given the serialized search object and returns the map that
        // "data" is then added to.
        Map<String, String> data = CommonValue.getBaseHttpParameter(searchObject.toString());
        data.put("data",searchObject.toString());
        Log.i(TAG, "searchInfo: param = " + data.toString());
        //用户查询
        HttpManger.getInstance().getHttpServier()
                .getUserInfo(data)
                .compose(HttpManger.applaySchedulers())
                .subscribe(new DefaultSubscriber<ArrayList<ContactsSeek>>(){

                    @Override
                    public void onSucced(ArrayList<ContactsSeek> data) {
                        Log.i(TAG, "onSucced: userInfoBean = " + data.toString());
                        // The view gets the results before the loading dialog is hidden.
                        getView().succeedHttp(data);
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the default error handling the view gets no succeedHttp call, so
                        // the results from the previous search stay on screen.
                        super.onError(e);
                        getView().hideLoading();
                    }

                });
    }
}
