/*
 * Sends a user id, a user type and an optional list of account and group-id pairs to the filter
 * service, then passes the returned groups to the view. The payload is built as JSON, turned into
 * the base parameter map, and also stored under "data". The callbacks hand the result or the error
 * message to the view and clear the inherited isLoading flag.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import android.util.Log;

import com.garvebex.schoolpapercommunication.base.DefaultSubscriber;
import com.garvebex.schoolpapercommunication.bean.FiltrationGroup;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpManger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupAddPublicPresenter extends GroupAddPublicContract.GroupAddPublicPresenter<GroupAddPublicModel> {

    @Override
    public void filtrationGroup(String userId, String usertype, List<FiltrationGroup> group) {

        JSONObject params = new JSONObject();
        try {
            params.put("userid", userId);
            params.put("type", usertype);
            // The "grouplist" key is only added when there is at least one entry; a null or empty
            // list leaves it out entirely. For example, two entries give an array of two objects,
            // each holding "account" and "groupid".
            if (group != null && (group.size() > 0)){
                JSONArray array = new JSONArray();
                for (FiltrationGroup s : group){
                    JSONObject nu = new JSONObject();
                    nu.put("account", s.getAccount());
                    nu.put("groupid", s.getGroupid());
                    array.put(nu);
                }

                params.put("grouplist", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The base parameters are derived from the same JSON text that is then stored under
        // "data".
        Map<String, String> paramers = CommonValue.getBaseHttpParameter(params.toString());
        paramers.put("data", params.toString());
        Log.i(TAG, "filtrationGroup: param = " + paramers.toString());

        HttpManger.getInstance().getHttpServier()
                .filtrationGroup(paramers)
                .compose(HttpManger.<ArrayList<FiltrationGroup>>applaySchedulers())
                .subscribe(new DefaultSubscriber<ArrayList<FiltrationGroup>>() {

                    @Override
                    public void onSucced(ArrayList<FiltrationGroup> json) {

                        // A null or empty result reaches the view too, which then shows no
                        // groups or ends the load-more.
                        getView().succeedHttp(json);

                        getView().hideLoading();

                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The view shows the message and stops its loading indicators.
                        getView().showError(t.getMessage());
                        isLoading = false;
                    }
                });

    }

}
