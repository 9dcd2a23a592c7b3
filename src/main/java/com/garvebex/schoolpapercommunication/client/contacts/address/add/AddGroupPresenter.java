/*
 * Sends the two group requests of the add-group contract and hands their results to the attached
 * view. Each method packs its arguments into a JSON object and passes that text to
 * CommonValue.getBaseHttpParameter to get the shared request map. It then adds the same text under
 * "data" and subscribes to the HTTP service call after applaySchedulers. Success and error both
 * hide the loading indicator and clear the inherited isLoading flag. addGroupName checks and sets
 * that flag first, so a second add is dropped while one is pending.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address.add;

import android.util.Log;

import com.garvebex.schoolpapercommunication.base.DefaultSubscriber;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpManger;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupPresenter extends AddGroupContract.AddGroupPresenter<AddGroupModel> {
    @Override
    public void getGroupList(String schoolId, String userId) {
        Log.i(TAG, "熊大 getGroupList: 获取组列表信息");
        JSONObject dataJson = new JSONObject();
        // If a put fails, the trace is printed and the request is still sent with whatever keys
        // were already added.
        try {
            dataJson.put("schoolId", schoolId);
            dataJson.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The base parameters are computed from the finished JSON text, and that same text is then
        // also stored under "data".
        Map<String, String> baseHttpParameter = CommonValue.getBaseHttpParameter(dataJson
                .toString());
        baseHttpParameter.put("data", dataJson.toString());
        HttpManger.getInstance().getHttpServier()
                .getGroupList(baseHttpParameter)
                .compose(HttpManger.<ArrayList<GroupEntity>>applaySchedulers())
                .subscribe(new DefaultSubscriber<ArrayList<GroupEntity>>() {
                    @Override
                    public void onSucced(ArrayList<GroupEntity> list) {

                        // The list reaches the view before the loader is hidden; isLoading is
                        // reset here although this method does not check or set it.
                        getView().succeedHttp(list);
                        getView().hideLoading();
                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs DefaultSubscriber's own error handling before the
                        // view is updated.
                        super.onError(e);
                        getView().hideLoading();
                        isLoading = false;
                    }
                });
    }

    @Override
    public void addGroupName(String schoolId, String groupname, String userId) {
        // Re-entry guard: while an add request is in flight, further calls return without sending
        // anything; only the success or error callback clears the flag.
        if (!isLoading) {
            isLoading = true;

            JSONObject dataJson = new JSONObject();
            try {
                dataJson.put("schoolId", schoolId);
                dataJson.put("groupname", groupname);
                dataJson.put("userid", userId);
                // status is sent as the fixed string "1" on every add.
                dataJson.put("status", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, String> baseHttpParameter = CommonValue.getBaseHttpParameter(dataJson
                    .toString());
            baseHttpParameter.put("data", dataJson.toString());
            HttpManger.getInstance().getHttpServier()
                    .addGroup(baseHttpParameter)
                    .compose(HttpManger.<Object>applaySchedulers())
                    .subscribe(new DefaultSubscriber<Object>() {
                        @Override
                        public void onSucced(Object json) {
                            Log.i(TAG, "onSucced: json");
                            // The reply body is not inspected, so any successful emission counts
                            // as an added group.
                            getView().addSucceed();
                            getView().hideLoading();
                            isLoading = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getView().hideLoading();
                            isLoading = false;
                        }
                    });
        }
    }
}
