/*
 * Fetches a user's groups and friend list from the HTTP service and hands the results to the
 * contacts view. Each request puts its arguments into a JSON object. It passes that JSON text to
 * CommonValue.getBaseHttpParameter and also stores it under "data" in the returned map, then
 * applies HttpManger's schedulers before subscribing. A non-empty friend list also replaces the
 * contacts held in DemoHelper's in-memory map and in DemoDBManager. Every success and error
 * callback hides the loading indicator and clears isLoading.
 */
package com.garvebex.schoolpapercommunication.client.contacts;

import com.garvebex.schoolpapercommunication.base.DefaultSubscriber;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;
import com.garvebex.schoolpapercommunication.db.DemoDBManager;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpManger;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactPresenter extends ContactsContract.ContactsPresenter<ContactsModel> {
    @Override
    public void getGroupList(String schoolId, String userId) {
        // The request body carries "schoolId" and "userid". A JSONException while putting them is
        // only printed, so the request is still sent with whatever keys were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("schoolId", schoolId);
            jsonObject.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text goes both into getBaseHttpParameter and, on the next line, under the
        // "data" key, so the body travels inside the same map as the base parameters.
        Map<String, String> map = CommonValue.getBaseHttpParameter(jsonObject.toString());
        map.put("data", jsonObject.toString());
        HttpManger.getInstance().getHttpServier().getGroupList(map)
                .compose(HttpManger.<ArrayList<GroupEntity>>applaySchedulers())
                .subscribe(new DefaultSubscriber<ArrayList<GroupEntity>>() {
                    @Override
                    public void onSucced(ArrayList<GroupEntity> groupList) {
                        // The view receives the group list before the loading indicator is hidden.
                        getView().succeedHttp(groupList);
                        getView().hideLoading();
                        isLoading = false;

                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs DefaultSubscriber's own error handling before the
                        // loader is hidden.
                        super.onError(t);
                        getView().hideLoading();
                        isLoading = false;
                    }

                });
    }

    @Override
    public void getFriendList(String userId) {
        // The friend request body carries only "userid".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid",userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = CommonValue.getBaseHttpParameter(jsonObject.toString());
        map.put("data", jsonObject.toString());
        HttpManger.getInstance().getHttpServier().getFriendList(map)
                .compose(HttpManger.<ArrayList<ContactsEntity>>applaySchedulers())
                .subscribe(new DefaultSubscriber<ArrayList<ContactsEntity>>() {
                    @Override
                    public void onSucced(ArrayList<ContactsEntity> contactsList) {
                        // Only a non-null, non-empty list rewrites the caches. A null or empty
                        // reply leaves the stored contacts as they were but still reaches the view
                        // below.
                        if(contactsList!=null && contactsList.size()>0){
                            // logoutCleanDb runs before the new list is saved, so the save that
                            // follows starts from that state.
                            DemoDBManager.getInstance().logoutCleanDb();
                            // The map is keyed by friend id, so entries with the same id collapse
                            // to the last one. Ids a, b, a give a two-entry map holding the second
                            // a.
                            Map<String, ContactsEntity> userList = new HashMap<String, ContactsEntity>();
                            for (ContactsEntity username : contactsList) {
                                userList.put(username.getFriendid(), username);
                            }
                            // 存入内存
                            DemoHelper.getInstance().getContactList().clear();
                            DemoHelper.getInstance().getContactList().putAll(userList);
                            // The database receives the keyed map's values, with duplicates
                            // already removed, in HashMap iteration order rather than response
                            // order.
                            ArrayList<ContactsEntity> users = new ArrayList<ContactsEntity>(userList.values());
                            DemoDBManager.getInstance().saveContactList(users);
                        }
                        // This runs for every successful reply, including a null or empty list.
                        getView().getFrendsSuccess(contactsList);
                        getView().hideLoading();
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
