package com.garvebex.schoolpapercommunication.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.util.LogUtil;
import com.garvebex.schoolpapercommunication.util.ProveUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Describe:okhttp请求控制类
 */
@SuppressWarnings("unused")
public class OkHttpClientHelp implements HttpCancel {

	private static final String TAG = "OkHttpClientHelp";

	public static final int TIME_OUT_CONNECT = 15;

	public static final int TIME_OUT_READ = 15;

	public static final int TIME_OUT_WRITE = 15;

	private static final int HTTP_NO_INTERNET = 0;

	private static final int HTTP_SUCCESS = 1;

	private static final int HTTP_FAIL = 2;

	private static final int HTTP_CANCEL = 3;

	private static final int HTTP_ERROR = 4;

	private static OkHttpClientHelp clientHelp = null;

	// Each request's callback, by threadId, until its outcome is delivered.
	private static final Map<String, HttpCallback> mHttpCallbacks = new HashMap<String, HttpCallback>();

	private boolean isShowLoading = true;

	private OkHttpClient.Builder mOkHttpClient = null;

	// Each request's loading dialog, by threadId, until its outcome dismisses it.
	private static final Map<String, LoadingDialog> loadingDialogs = new HashMap<String, LoadingDialog>();

	// The call each request is executing, by threadId, so that a cancel can stop it.
	private static final ConcurrentHashMap<String, Call> calls = new ConcurrentHashMap<String, Call>();

	/**
	 * Every request calls build() on this builder, so each call gets a new OkHttpClient with these
	 * 15-second connect, read and write timeouts.
	 */
	public OkHttpClientHelp() {
		if (mOkHttpClient == null) {
			// 实例OkHttp
			mOkHttpClient = new OkHttpClient.Builder();
			// 设置连接超时
			mOkHttpClient.connectTimeout(TIME_OUT_CONNECT, TimeUnit.SECONDS);
			// 设置读取超时
			mOkHttpClient.readTimeout(TIME_OUT_READ, TimeUnit.SECONDS);
			// 设置写入超时
			mOkHttpClient.writeTimeout(TIME_OUT_WRITE, TimeUnit.SECONDS);
		}
	}

	/**
	 * Returns one shared instance, created on the first call. Its Handler is created at the same
	 * time, so the first call decides which thread's Looper receives all results.
	 */
	public static OkHttpClientHelp getInstance() {
		if (clientHelp == null) {
			clientHelp = new OkHttpClientHelp();
		}
		return clientHelp;
	}

	/**
	 * 超时设置（当前未生效，固定使用默认超时）
	 * @param connect_timeout
	 * @param read_timeout
	 * @param write_timeout
	 */
	public void setTimeOut(int connect_timeout,int read_timeout,int write_timeout) {

	}

	/**
	 * 开启网络链接
	 * 
	 * @param context
	 * @param threadId
	 */
	private boolean connectServer(Context context, String threadId) {
		// Without a network the failure goes through the handler like every other outcome, so
		// failHttp runs on the handler's thread with code 0, and false tells the caller to queue nothing.
		if (!ProveUtil.IfHasNet()) {
			Message msg = new Message();
			msg.obj = threadId;
			msg.what = HTTP_NO_INTERNET;
			httpHandler.sendMessage(msg);
			return false;
		} else {
			// The flag suppresses the dialog for one request only: it is set back to true here and
			// again whenever the handler receives a message.
			if (isShowLoading) {
				// The dialog is given this helper as its HttpCancel, so cancelling it reaches
				// httpCancelClick with the same threadId.
				LoadingDialog loadingDialog = new LoadingDialog(context, threadId, true);
				loadingDialog.setHttpCancel(OkHttpClientHelp.this);
				loadingDialogs.put(threadId, loadingDialog);
				try {
					loadingDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				isShowLoading = true;
			}
		}
		return true;
	}

	/**
	 * 网络请求动画是否显示
	 * 
	 * @param isShow
	 */
	public void setShowLoading(boolean isShow) {
		this.isShowLoading = isShow;
	}

	/**
	 * Header拼接
	 * 
	 * @param headersParams
	 */
	private Headers setHeaders(Map<String, String> headersParams) {
		// Returns null when headersParams is null; callers only call it with a non-null map.
		// OkHttp's Headers.Builder rejects a null name or value with an exception.
		Headers headers = null;
		Headers.Builder headersbuilder = new Headers.Builder();
		if (headersParams != null) {
			for (Map.Entry<String, String> entry : headersParams.entrySet()) {
				headersbuilder.add(entry.getKey(), entry.getValue());
			}
			headers = headersbuilder.build();
		}
		return headers;
	}

	/**
	 * Get参数拼接
	 * 
	 * @param mapParams
	 * @return
	 */
	private String setUrlParams(Map<String, String> mapParams) {
		// Each pair is prefixed with "&", so {a=1, b=2} gives "?&a=1&b=2", in the map's iteration
		// order. Keys are appended as they are, values percent-encoded.
		String strParams = "?";
		Iterator<Map.Entry<String, String>> iterator = mapParams.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator.next();
			LogUtil.e(TAG, "Get参数:" + entry.getKey() + " = " + entry.getValue());
			strParams += "&" + entry.getKey() + "=" + Uri.encode(entry.getValue());
		}
		return strParams;
	}

	/**
	 * Post方式，传递表单数据
	 *
	 * @param formParams
	 * @return
	 */
	private RequestBody setRequestBody(Map<String, String> formParams) {
		// A null map gives an empty form: OkHttp refuses a POST without a body.
		RequestBody formBody = null;
		FormBody.Builder bodyBuilder = new FormBody.Builder();
		if (formParams != null) {
			for (Map.Entry<String, String> entry : formParams.entrySet()) {
				LogUtil.e(TAG, "Post参数:" + entry.getKey() + " = " + entry.getValue());
				bodyBuilder.add(entry.getKey(), entry.getValue());
			}
		}
		formBody = bodyBuilder.build();
		return formBody;
	}

	/**
	 * Post方式，传递文件
	 *
	 * @param formParams
	 * @param image_list
	 * @return
	 */
	private RequestBody setFileRequestBody(Map<String, String> formParams, List<String> image_list) {
		// Files become parts "file0", "file1" and so on in list order. The media type is "image/"
		// plus the text after the last dot, e.g. "/sd/a.png" gives "image/png"; a path without a
		// dot uses the whole path.
		RequestBody bodyRequest = null;
		MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
		multipartBodyBuilder.setType(MultipartBody.FORM);
		if (formParams != null) {
			for (Map.Entry<String, String> entry : formParams.entrySet()) {
				LogUtil.e(TAG, "文件参数：" + entry.getKey() + " = " + entry.getValue());
				multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
			}
		}
		if (image_list != null) {
			for (int i = 0; i < image_list.size(); i++) {
				String path = image_list.get(i);
				LogUtil.e(TAG, "文件路径：" + path);
				File file = new File(path);
				String type_str = path.substring(path.lastIndexOf(".") + 1);
				multipartBodyBuilder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType.parse("image/" + type_str), file));
			}
		}
		bodyRequest = multipartBodyBuilder.build();
		return bodyRequest;
	}

	/**
	 * 异步GET请求
	 * 
	 * @param context
	 * @param threadId
	 * @param url
	 * @param mapParams
	 * @param mCallback
	 */
	public void asyncHttpGet(Context context, final String threadId, final String url, final Map<String, String> mapParams,
			HttpCallback mCallback) {
		asyncHttpGet(context, threadId, url, mapParams, null, mCallback);
	}

	/**
	 * 异步GET请求
	 * 
	 * @param context
	 * @param threadId
	 * @param url
	 * @param mapParams
	 * @param headersParams
	 * @param mCallback
	 */
	public void asyncHttpGet(Context context, final String threadId, final String url, final Map<String, String> mapParams,
			final Map<String, String> headersParams, HttpCallback mCallback) {
		
		mHttpCallbacks.put(threadId, mCallback);
		
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(context, "请求地址不能为空！", Toast.LENGTH_SHORT).show();
		}
		
		if (!connectServer(context, threadId)) {
			return;
		}
		
		String getParams = "";
		
		// Parameters are appended only for a non-empty map; otherwise the url is requested as is.
		if (mapParams != null && mapParams.size() > 0) {
			getParams = url + setUrlParams(mapParams);
		} else {
			getParams = url;
		}
		if (TextUtils.isEmpty(getParams)) {
			Toast.makeText(context, "请求地址不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			LogUtil.e(TAG, "Get请求地址" + getParams);
			final String requestUrl = getParams;
			// The task is keyed by threadId and runs on a pool thread, so the blocking execute()
			// in httpResponse stays off the calling thread.
			ThreadQueueManage.getMethod().addHttpThread(threadId, new Runnable() {
				@Override
				public void run() {
					Request.Builder builder = new Request.Builder().url(requestUrl);
					if (headersParams != null) {
						builder.headers(setHeaders(headersParams));
					}
					final Request request = builder.build();
					final Call call = mOkHttpClient.build().newCall(request);
					httpResponse(threadId,call);
				}
			});
		}
	}

	/**
	 * 异步POST请求
	 * 
	 * @param context
	 * @param threadId
	 * @param url
	 * @param mapParams
	 * @param mCallback
	 */
	public void asyncHttpPost(Context context,final String threadId,final String url,final Map<String, String> mapParams,
			HttpCallback mCallback) {
		asyncHttpPost(context, threadId, url, mapParams, null, mCallback);
	}

	/**
	 * 异步POST请求
	 * 
	 * @param context
	 * @param threadId
	 * @param url
	 * @param mapParams
	 * @param headersParams
	 * @param mCallback
	 */
	public void asyncHttpPost(Context context, final String threadId, final String url, final Map<String, String> mapParams,
			final Map<String, String> headersParams, HttpCallback mCallback) {
		LogUtil.e(TAG, "请求地址" + url);
		mHttpCallbacks.put(threadId, mCallback);
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(context, "请求地址不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			 if (!connectServer(context, threadId)) {
				 return;
			 }
			 ThreadQueueManage.getMethod().addHttpThread(threadId, new Runnable() {
					@Override
					public void run() {
						Request.Builder builder = new Request.Builder();
						builder.url(url);
						builder.post(setRequestBody(mapParams));
						if (headersParams != null) {
							builder.headers(setHeaders(headersParams));
						}
						final Request request = builder.build();
						final Call call = mOkHttpClient.build().newCall(request);
						httpResponse(threadId,call);
					}
					
				});
		}
	}

	/**
	 * 上传文件+POST请求
	 * 
	 * @param context
	 * @param threadId
	 * @param url
	 * @param mapParams
	 * @param mCallback
	 */
	public void asyncHttpFilePost(Context context, final String threadId, final String url, final Map<String, String> mapParams,
			final List<String> fileParams, HttpCallback mCallback) {
		asyncHttpFilePost(context, threadId, url, mapParams, fileParams, null, mCallback);
	}

	/**
	 * 上传文件+POST请求
	 * 
	 * @param context
	 * @param threadId
	 * @param url
	 * @param mapParams
	 * @param headersParams
	 * @param mCallback
	 */
	public void asyncHttpFilePost(Context context,final String threadId,final String url, final Map<String, String> mapParams,
			final List<String> fileParams, final Map<String, String> headersParams, HttpCallback mCallback) {
		LogUtil.e(TAG, "请求地址" + url);
		mHttpCallbacks.put(threadId, mCallback);
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(context, "请求地址不能为空！", Toast.LENGTH_SHORT).show();
		}
		if (!connectServer(context, threadId)) {
			return;
		}

		ThreadQueueManage.getMethod().addHttpThread(threadId, new Runnable() {
			@Override
			public void run() {
				Request.Builder builder = new Request.Builder();
				builder.url(url);
				builder.post(setFileRequestBody(mapParams,fileParams));
				if (headersParams != null) {
					builder.headers(setHeaders(headersParams));
				}
				final Request request = builder.build();
				final Call call = mOkHttpClient.build().newCall(request);
				httpResponse(threadId,call);
			}
			
		});
		
	}

	/**
	 * 异步POST请求Json
	 * 
	 * @param context
	 * @param threadId
	 * @param url
	 * @param jsonParams
	 * @param mCallback
	 */
	public void asyncHttpPostJson(Context context, String threadId, String url, String jsonParams, HttpCallback mCallback) {
		asyncHttpPostJson(context, threadId, url, jsonParams, null, mCallback);
	}

	/**
	 * 异步POST请求Json
	 * 
	 * @param context
	 * @param threadId
	 * @param url
	 * @param jsonParams
	 * @param headersParams
	 * @param mCallback
	 */
	public void asyncHttpPostJson(Context context, final String threadId, final String url, final String jsonParams,
			final Map<String, String> headersParams, HttpCallback mCallback) {
		LogUtil.e(TAG, "请求地址" + url);
		// jsonParams must not be null; it is dereferenced here on the caller's thread before
		// anything is queued.
		LogUtil.e(TAG, "请求参数" + jsonParams.toString());
		final MediaType typeJSON = MediaType.parse("application/json; charset=utf-8");
		mHttpCallbacks.put(threadId, mCallback);
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(context, "请求地址不能为空！", Toast.LENGTH_SHORT).show();
		}
		if (!connectServer(context, threadId)) {
			return;
		}
		
		ThreadQueueManage.getMethod().addHttpThread(threadId, new Runnable() {
			@Override
			public void run() {
				Request.Builder builder = new Request.Builder();
				builder.url(url);
				builder.post(RequestBody.create(typeJSON, jsonParams));
				if (headersParams != null) {
					builder.headers(setHeaders(headersParams));
				}
				final Request request = builder.build();
				final Call call = mOkHttpClient.build().newCall(request);
				httpResponse(threadId,call);
			}
		});
	}
	
	/**
	 * Runs on a pool thread and blocks until the response arrives. Only status 200 counts as
	 * success; any other code, even another 2xx, becomes HTTP_FAIL with the code in arg1. An
	 * IOException becomes HTTP_ERROR.
	 */
	private void httpResponse(String threadId,Call call) {
		calls.put(threadId, call);
		try {
			 Response response =  call.execute();
			 if (response.code() == 200) {
				 String result = response.body().string();
				 Message msg = new Message();
				 msg.what = HTTP_SUCCESS;
				 // The handler reads this list by position: index 0 is threadId, index 1 is the
				 // body text, or the reason phrase on failure.
				 List<String> list = new ArrayList<String>();
				 list.add(threadId);
				 list.add(result);
				 msg.obj = list;
				 httpHandler.sendMessage(msg);
			 } else {
				 String error_msg = response.message();
				 response.close();
				 Message msg = new Message();
				 msg.what = HTTP_FAIL;
				 msg.arg1 = response.code();
				 List<String> list = new ArrayList<String>();
				 list.add(threadId);
				 list.add(error_msg);
				 msg.obj = list;
				 httpHandler.sendMessage(msg);
			 }
		} catch (IOException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = HTTP_ERROR;
			msg.obj = threadId;
			httpHandler.sendMessage(msg);
		} finally {
			calls.remove(threadId, call);
		}
		
	}

	/**
	 * A Handler built without a Looper binds to the Looper of the constructing thread and throws
	 * if that thread has none; all callbacks run there.
	 */
	private Handler httpHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Every message, whatever its kind, ends the loading state: the flag is reset and the
			// request's dialog is dismissed. Its callback gets this outcome only, so a result that
			// arrives after a cancel is not delivered.
			isShowLoading = true;
			String threadId = msg.obj instanceof List ? ((List<String>) msg.obj).get(0) : (String) msg.obj;
			LoadingDialog loadingDialog = loadingDialogs.remove(threadId);
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			HttpCallback mHttpCallback = mHttpCallbacks.remove(threadId);
			switch (msg.what) {
			case HTTP_NO_INTERNET:
				if (mHttpCallback != null) {
					mHttpCallback.failHttp((String) msg.obj, 0, new Exception("无网络链接！"));
				}
				break;
			case HTTP_SUCCESS:
				@SuppressWarnings("unchecked")
				List<String> list_success = (List<String>) msg.obj;
				if (mHttpCallback != null && list_success != null && list_success.size() > 1) {
					mHttpCallback.succeedHttp(list_success.get(0), list_success.get(1));
				}
				break;
			case HTTP_FAIL:
				if (mHttpCallback != null) {
					int errorCode = msg.arg1;
					@SuppressWarnings("unchecked")
					List<String> list_fail = (List<String>) msg.obj;
					mHttpCallback.failHttp(list_fail.get(0), errorCode, new Exception(list_fail.get(1)));
				}
				break;
			case HTTP_CANCEL:
				Log.e(TAG, "手动取消链接()");
				if (mHttpCallback != null) {
					mHttpCallback.cancelHttp((String) msg.obj);
				}
				break;
			case HTTP_ERROR:
				if (mHttpCallback != null) {
					mHttpCallback.failHttp((String) msg.obj, 0, new Exception("IOException错误！"));
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 手动取消
	 * @param threadId
	 */
	public void onCancelConnect(String threadId) {
		// ThreadPoolExecutor.remove drops the task only while it is still waiting in the queue; a
		// request already executing has its call cancelled. HTTP_CANCEL is then posted so cancelHttp
		// runs on the handler's thread.
		ThreadQueueManage.getMethod().removeHttpThread(threadId);
		Call call = calls.remove(threadId);
		if (call != null) {
			call.cancel();
		}
		Message msg = new Message();
		msg.what = HTTP_CANCEL;
		msg.obj = threadId;
		httpHandler.sendMessage(msg);
	}

	/**
	 * 手动取消链接()接口回调
	 */
	@Override
	public void httpCancelClick(String threadId) {
		onCancelConnect(threadId);
	}

}
