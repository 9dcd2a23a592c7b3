/*
 * Lifecycle callbacks for an HTTP call keyed by a method string: before sending, on success, on
 * failure with a response code and exception, and on cancel.
 */
package com.garvebex.schoolpapercommunication.http;

public interface HttpCallback {
    /**
     * 发起请求之前的回调
     */
    void preHttp(String method);

    /**
     * http请求成功时候回调该方法
     */
    void succeedHttp(String method, String result);

    /**
     * http请求失败时候回调该方法
     */
    void failHttp(String method, int responseCode, Exception ex);

    /**
     * http请求取消时候回调该方法
     */
    void cancelHttp(String method);
}
