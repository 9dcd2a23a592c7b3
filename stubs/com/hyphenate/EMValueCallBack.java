// Stand-in for the Hyphenate chat SDK's EMValueCallBack: the result of a chat-service query.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
