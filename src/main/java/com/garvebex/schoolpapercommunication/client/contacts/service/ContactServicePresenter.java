/*
 * Builds a JSON request body from the school id, the class id and the stored user type, sends it
 * through the shared HTTP service, and hands a non-empty list of service contacts back to the
 * view. The response is delivered on the schedulers set by HttpManger.applaySchedulers. On success
 * the list is shown, the loading dialog is hidden and the list's string form is saved to
 * preferences. On error only the dialog is hidden, and both outcomes reset isLoading.
 */
package com.garvebex.schoolpapercommunication.client.contacts.service;

import android.util.Log;

import com.garvebex.schoolpapercommunication.base.DefaultSubscriber;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsServer;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpManger;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录客服界面Presenter
 */
public class ContactServicePresenter extends ContactsServiceContract.ContactsServicePresenter<ContactServiceModle> {

    @Override
    public void getServiceData(String schoolId, String classId) {
        JSONObject object = new JSONObject();
        // The user type defaults to 2 when nothing is stored, so any value other than 1, including
        // that default, is sent as a teacher request ("teh").
        int type = SharePrefUtil.readIntMethod(UserShared.FILE_NAME, UserShared.USER_TYPE, 2);
        try {
            object.put("schoolId", schoolId);
            if (type == 1) {
                // 学生
                object.put("type", "stu");
            } else {
                // 教师
                object.put("type", "teh");
            }
            object.put("classid", classId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "login: data = " + object.toString());
        Log.e(TAG, "login: sessionId = YOUR_SESSION_ID");
        Log.e(TAG, "login: type = " + type);
        // The same JSON string is passed to the base parameter builder and is also put under the
        // "data" key of the resulting map.
        Map<String, String> requestParams = CommonValue.getBaseHttpParameter(object.toString());
        requestParams.put("data", object.toString());
        HttpManger.getInstance().getHttpServier().getServiceData(requestParams)
                .compose(HttpManger.<ArrayList<ContactsServer>>applaySchedulers())
                .subscribe(new DefaultSubscriber<ArrayList<ContactsServer>>() {
                    @Override
                    public void onSucced(ArrayList<ContactsServer> serviceList) {
                        // For a null or empty list nothing is shown or cached, and the view is not
                        // told anything; only isLoading is reset below.
                        if (serviceList != null && serviceList.size() > 0) {
                            getView().succeedHttp(serviceList);
                            getView().hideLoading();
                            // The cached value is the list's toString output, not JSON, so
                            // whatever reads USER_CONTACTS_SERVICE gets that text form.
                            SharePrefUtil.writeStringMethod(UserShared.FILE_NAME, UserShared.USER_CONTACTS_SERVICE, serviceList.toString());
                        }
                        isLoading = false;
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getView().hideLoading();
                        isLoading = false;
                    }
                });
    }
}
