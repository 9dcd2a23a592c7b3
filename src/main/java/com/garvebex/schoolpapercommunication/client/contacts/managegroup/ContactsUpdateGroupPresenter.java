/*
 * Creates and edits contact groups and loads a school's group list through the shared HTTP
 * service, reporting each result to the view. Every method follows the same steps: it builds a
 * JSON payload, turns it into the base parameter map, adds the same JSON text under "data", and
 * subscribes to the matching service call. After a successful add or edit, getGroupList is called
 * again with the same schoolId and userId, so the view receives a fresh list. Every callback ends
 * by hiding the loading view and clearing the inherited isLoading flag, whether the call succeeded
 * or failed.
 */
package com.garvebex.schoolpapercommunication.client.contacts.managegroup;

import android.util.Log;

import com.garvebex.schoolpapercommunication.base.DefaultSubscriber;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpManger;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.util.UserDao;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsUpdateGroupPresenter extends ContactsUpdateGroupContract.ContactsUpdateGroupPresenter<ContactsUpdateGroupModel> {

    @Override
    public void getGroupList(String schoolId, String userId) {
        // Both ids must be non-null, because calling toString on a null argument throws before any
        // request is built.
        Log.i(TAG, "getGroupList: schoolId = " + schoolId.toString());
        Log.i(TAG, "getGroupList: userId = " + userId.toString());

        JSONObject params = new JSONObject();
        // A JSONException is only printed, and the request still goes out with whatever keys were
        // added before it was thrown.
        try {
            params.put("schoolId", schoolId);
            params.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The base parameters are computed from the serialized payload, and the same string is
        // then stored under "data", so both come from one identical text.
        Map<String, String> paramers = CommonValue.getBaseHttpParameter(params.toString());
        paramers.put("data", params.toString());
        Log.i(TAG, "getGroupList: 传入参数 data = " + paramers.toString());

        // Nothing is sent until subscribe is called, and the result arrives in one of the two
        // callbacks below.
        HttpManger.getInstance().getHttpServier()
                .getGroupList(paramers)
                .compose(HttpManger.<ArrayList<GroupEntity>>applaySchedulers())
                .subscribe(new DefaultSubscriber<ArrayList<GroupEntity>>() {

                    @Override
                    public void onSucced(ArrayList<GroupEntity> groupList) {
                        // The list goes to the view before the loading indicator is hidden.
                        getView().succeedHttp(groupList);
                        getView().hideLoading();
                        isLoading = false;
                    }
                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber handles the error first, and the loading state is
                        // then reset exactly as on success.
                        super.onError(t);
                        getView().hideLoading();
                        isLoading = false;
                    }
                });
    }

    @Override
    public void addGroup(String schoolId, String groupName, String userId) {
        JSONObject params_add_group = new JSONObject();
        try {
            params_add_group.put("schoolId", schoolId);
            params_add_group.put("groupname", groupName);
            params_add_group.put("userid", userId);
            // New groups are always created with status "1".
            params_add_group.put("status", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> add_group = CommonValue.getBaseHttpParameter(params_add_group.toString());
        add_group.put("data", params_add_group.toString());
        Log.i(TAG, "addGroup: param = " + add_group.toString());


        HttpManger.getInstance().getHttpServier()
                .addGroup(add_group)
                .compose(HttpManger.<Object>applaySchedulers())
                .subscribe(new DefaultSubscriber<Object>() {
                    @Override
                    public void onSucced(Object json) {
                        // This starts a second request whose own callback updates the view later,
                        // so the hideLoading call below runs before the refreshed list arrives and
                        // runs again when it does.
                        getGroupList(schoolId,userId);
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

    @Override
    public void editGroup(final String groupId, final String schoolId, String groupName, final String userId, final int status) {
        JSONObject params_edit_group = new JSONObject();
        try {
            params_edit_group.put("groupid", groupId);
            params_edit_group.put("schoolId", schoolId);
            params_edit_group.put("groupname", groupName);
            params_edit_group.put("userid", userId);
            // The int is sent as its decimal string, so 0 becomes "0".
            params_edit_group.put("status", status+"");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> edit_group = CommonValue.getBaseHttpParameter(params_edit_group.toString());
        edit_group.put("data", params_edit_group.toString());

        HttpManger.getInstance().getHttpServier()
                .editGroup(edit_group)
                .compose(HttpManger.<Object>applaySchedulers())
                .subscribe(new DefaultSubscriber<Object>() {
                    @Override
                    public void onSucced(Object json) {
                        getGroupList(schoolId,userId);
                        // A status of 0 also updates the local contact record for this group id
                        // and then refreshes the chat helper's contacts, after the list reload has
                        // already been requested.
                        if (status == 0){
                            UserDao dao = new UserDao(getView().getContext());
                            dao.updateContact(groupId);

                            DemoHelper.getInstance().refreshContacts();
                        }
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
