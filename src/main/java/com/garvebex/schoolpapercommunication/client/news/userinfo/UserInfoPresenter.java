/*
 * Sends three user requests (look up, edit and delete), each built the same way. The parameters go
 * into a JSON object. CommonValue.getBaseHttpParameter signs that JSON text into a
 * sessionId/token/type map, and the same text is added under "data". The matching call on
 * HttpManger's service is then subscribed with a DefaultSubscriber. All three methods share the
 * inherited isLoading flag, so only one of them can have a request pending at a time. The flag is
 * set before sending and cleared in both the success and error callbacks, and results reach the
 * screen through getView().
 */
package com.garvebex.schoolpapercommunication.client.news.userinfo;

import android.util.Log;

import com.garvebex.schoolpapercommunication.base.DefaultSubscriber;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsSeek;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpManger;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class UserInfoPresenter extends UserInfoContract.UserInfoPresenter<UserInfoModel> {
    @Override
    public void getUserInfo(String keyword,String schoolId,String userType,String account) {
        // While any of the three requests is pending, a new call is dropped without notice;
        // nothing is queued or reported to the view.
        if (!isLoading) {
            isLoading = true;
            //构建请求参数 json
            org.json.JSONObject data = new org.json.JSONObject();
            // A JSONException is only printed, and the request still goes out with whatever keys
            // the object already holds.
            try {
                data.put("KeyWord", keyword);
                data.put("type", userType);
                data.put("schoolId", schoolId);
                data.put("account", account);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            //调用封装好的请求接口  就传 data 进去  是json串
            Map<String, String> qeuest = CommonValue.getBaseHttpParameter(data.toString());
            // The "data" entry is the same JSON text that was hashed into the token just above, so
            // the object must not change between the two toString() calls.
            qeuest.put("data", data.toString());
            // Both callbacks reset isLoading; if neither ran, the guard would skip every later
            // getUserInfo, editUserInfo or deleteUserInfo call.
            HttpManger.getInstance().getHttpServier().getUserInfo(qeuest)
                    .compose(HttpManger.<ArrayList<ContactsSeek>>applaySchedulers())
                    .subscribe(new DefaultSubscriber<ArrayList<ContactsSeek>>() {
                        @Override
                        public void onSucced(ArrayList<ContactsSeek> result) {
                            Log.i(TAG, "onSucced: userInfoBean = "+result.toString());
                            isLoading = false;
                            // The list reaches the view before the loading indicator is hidden.
                            getView().refreshView(result);
                            getView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // DefaultSubscriber's own error handling runs first; the view only
                            // gets hideLoading, never the error itself.
                            super.onError(e);
                            isLoading = false;
                            getView().hideLoading();
                        }
                    });
        }
    }

    @Override
    public void editUserInfo(String schoolId, String friendid , String friendname , String groupid, String changeGroupId, String id,String friendtype,String memo) {
        if (!isLoading) {
            isLoading = true;
            Log.i(TAG, "editUserInfo: 编辑1");
            //构建请求参数 json
            org.json.JSONObject data = new org.json.JSONObject();
            try {
                data.put("schoolId", schoolId);
                data.put("friendid", friendid);
                data.put("friendname", friendname);
                data.put("groupid",groupid);
                // changeGroupId is sent as "changegroupid" beside the current "groupid", and the
                // id parameter goes out under "userid".
                data.put("changegroupid",changeGroupId);
                data.put("userid", id);
                data.put("friendtype", friendtype);
                data.put("memo", memo);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            //调用封装好的请求接口  就传 data 进去  是json串
            Map<String, String> qeuest = CommonValue.getBaseHttpParameter(data.toString());
            qeuest.put("data", data.toString());
            Log.i(TAG, "login:编辑上传数据 data = "+data.toString());
            HttpManger.getInstance().getHttpServier().editUserInfo(qeuest)
                    .compose(HttpManger.<Object>applaySchedulers())
                    .subscribe(new DefaultSubscriber<Object>() {
                        @Override
                        public void onSucced(Object json) {
                            // The reply object is ignored; only the fact of success reaches the
                            // view.
                            getView().editSuccess();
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

    @Override
    public void deleteUserInfo(String schoolId, String friendid, String groupid, String id) {
        if (!isLoading) {
            isLoading = true;
            //构建请求参数 json
            org.json.JSONObject data = new org.json.JSONObject();
            try {
                data.put("schoolId", schoolId);
                data.put("friendid", friendid);
                data.put("groupid", groupid);
                // As in editUserInfo, the id parameter is sent under the key "userid".
                data.put("userid", id);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e(TAG, "login: data = " + data.toString() );
            Log.e(TAG, "login: type = " + CommonValue.type );
            //调用封装好的请求接口  就传 data 进去  是json串
            Map<String, String> qeuest = CommonValue.getBaseHttpParameter(data.toString());
            qeuest.put("data", data.toString());
            HttpManger.getInstance().getHttpServier().deleteUserInfo(qeuest)
                    .compose(HttpManger.<Object>applaySchedulers())
                    .subscribe(new DefaultSubscriber<Object>() {
                        @Override
                        public void onSucced(Object json) {
                            getView().deleteSuccess();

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
