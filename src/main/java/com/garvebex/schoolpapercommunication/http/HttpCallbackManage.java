/*
 * Sends the contacts requests (list, add or edit a friend, search) as asynchronous GET calls
 * through one shared OkHttpClient. Each public method hands its arguments to a private builder.
 * The builder packs them into a JSON object, gets the signing fields from getBaseHttpParameter for
 * that JSON text, and adds the same text as "data". setUrlParams then turns the map into a query
 * string, which is appended to an endpoint from HttpUrl before the call is enqueued. Results reach
 * the caller only through the OkHttp Callback it passes in.
 */
package com.garvebex.schoolpapercommunication.http;

import android.net.Uri;

import com.garvebex.schoolpapercommunication.util.LogUtil;
import com.garvebex.schoolpapercommunication.util.SignatureAlgorithm;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCallbackManage {

    /**
     * Set by getInstance on first use. Because it is public and not final, other code can also
     * read or replace it directly.
     */
    public static HttpCallbackManage httpClientTask;
    private static final String TAG = HttpCallbackManage.class.getName();
    /**
     * One client is reused for every request in this class, so all calls share the timeouts set in
     * the constructor.
     */
    private OkHttpClient mOkHttpClient = null;

    public HttpCallbackManage() {
        // The three timeout values come from OkHttpClientHelp and are counted in seconds. They
        // apply separately to connecting, reading the response and writing the request.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(OkHttpClientHelp.TIME_OUT_CONNECT, TimeUnit.SECONDS)//设置超时时间
                .readTimeout(OkHttpClientHelp.TIME_OUT_READ, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(OkHttpClientHelp.TIME_OUT_WRITE, TimeUnit.SECONDS)//设置写入超时时间
                .build();
    }

    /**
     * 单例
     *
     * @return
     */
    public static HttpCallbackManage getInstance() {
        // The first call creates the instance, and every later call returns that same object.
        if (httpClientTask == null) {
            httpClientTask = new HttpCallbackManage();
        }
        return httpClientTask;
    }

    /**
     * Returns null for null data. The builders here always pass a JSONObject's text, so they never
     * get null back.
     */
    public static Map<String, String> getBaseHttpParameter(String data) {
        if (data == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        // The token is the MD5 of the type string, the payload and the session id joined in that
        // order. The payload signed must be exactly the text later sent as "data", or the two
        // disagree.
        String key = SignatureAlgorithm.getMD5("Android-ParentInfo" + data + "YOUR_SESSION_ID");
        map.put("sessionId", "YOUR_SESSION_ID");
        map.put("token", key);
        map.put("type", "Android-ParentInfo");
        return map;
    }

    /**
     * Builds a string that starts with "?" and puts "&" before every pair, so {a=1} gives "?&a=1".
     * Values are encoded with Uri.encode but keys are not. Pair order follows HashMap iteration,
     * not insertion order.
     */
    private String setUrlParams(Map<String, String> map) {
        String paramsUrl = "?";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            paramsUrl += "&" + entry.getKey() + "=" + Uri.encode(entry.getValue());
        }
        return paramsUrl;
    }

    private Map<String, String> getContactsListParam(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null userId makes Android's JSONObject.put remove the key rather than store it,
            // which leaves the payload as {}.
            jsonObject.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // toString is called twice on an unchanged object, so the signed text and the sent "data"
        // text are identical.
        Map<String, String> baseParams = getBaseHttpParameter(jsonObject.toString());
        baseParams.put("data", jsonObject.toString());
        return baseParams;
    }


    /**
     * 获取联系人列表
     *
     * @param userId
     * @param callback
     */
    public void contactsListMethod(String userId, Callback callback) {
        Map<String, String> mapParam = getContactsListParam(userId);
        Request.Builder builder = new Request.Builder();
        // The JSON payload travels as the URL-encoded "data" query parameter of a GET, beside
        // sessionId, token and type.
        Request request = builder.url(HttpUrl.getInstance().CONTACTS_LIST + setUrlParams(mapParam)).build();
        Call mCall = mOkHttpClient.newCall(request);
        // enqueue returns at once. OkHttp runs the call on its own worker threads and reports the
        // response or failure to callback there, not on the caller's thread.
        mCall.enqueue(callback);
    }


    private Map<String, String> getAddFriendParam(String schoolId, String friendId,
                                                  String friendName, String groupId,
                                                  String userId, String friendType,
                                                  String memo) {
        // The JSON keys are lower case (friendid, friendname, groupid, userid, friendtype) except
        // schoolId. They are not the Java parameter names.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("schoolId", schoolId);
            jsonObject.put("friendid", friendId);
            jsonObject.put("friendname", friendName);
            jsonObject.put("groupid", groupId);
            jsonObject.put("userid", userId);
            jsonObject.put("friendtype", friendType);
            jsonObject.put("memo", memo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> baseParams = getBaseHttpParameter(jsonObject.toString());
        baseParams.put("data", jsonObject.toString());
        return baseParams;
    }


    /**
     *添加，修改联系人的接口
     *
     * @param schoolId
     * @param friendId
     * @param friendName
     * @param groupId
     * @param userId
     * @param friendType
     * @param memo
     * @param callback
     */
    public void friendAddMethod(String schoolId, String friendId, String friendName,
                                String groupId, String userId, String friendType,
                                String memo, Callback callback) {
        Map<String, String> mapParam = getAddFriendParam(schoolId, friendId, friendName, groupId, userId, friendType, memo);
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(HttpUrl.getInstance().CONTACTS_FRIEND_ADD + setUrlParams(mapParam)).build();
        // setUrlParams runs again only to build the logged text. With the same map it gives the
        // URL that is sent, including the token.
        LogUtil.e("friendAddMethod", HttpUrl.getInstance().CONTACTS_FRIEND_ADD + setUrlParams(mapParam));
        Call mCall = mOkHttpClient.newCall(request);
        mCall.enqueue(callback);
    }


    private Map<String, String> getContactsSearchParam(String searchValue, String type, String schoolId, String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The search text goes under KeyWord, and userId is sent under the key account rather
            // than userid.
            jsonObject.put("KeyWord", searchValue);
            jsonObject.put("type", type);
            jsonObject.put("schoolId", schoolId);
            jsonObject.put("account", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> baseParams = getBaseHttpParameter(jsonObject.toString());
        baseParams.put("data", jsonObject.toString());
        return baseParams;
    }


    /**
     * 联系人查询的接口
     *
     * @param searchValue 搜索的值
     * @param type        搜索类型
     * @param schoolId    学校ID
     * @param userId      用户ID
     * @param callback
     */
    public void contactsSearchMethod(String searchValue, String type, String schoolId, String userId, Callback callback) {
        Map<String, String> mapParam = getContactsSearchParam(searchValue, type, schoolId, userId);
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(HttpUrl.getInstance().CONTACTS_SEARCH_PATH + setUrlParams(mapParam)).build();
        LogUtil.e("contactsSearchMethod", HttpUrl.getInstance().CONTACTS_SEARCH_PATH + setUrlParams(mapParam));
        Call mCall = mOkHttpClient.newCall(request);
        mCall.enqueue(callback);
    }


}
