/*
 * Interface for a click that cancels a request, identified by thread id.
 */
package com.garvebex.schoolpapercommunication.http;

public interface HttpCancel {

    /**
     * 点击取消请求
     * @param threadId
     */
    void  httpCancelClick(String threadId);
}
