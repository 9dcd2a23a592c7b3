/*
 * Signs a request body by hashing it together with the current CommonValue.type and sessionId.
 */
package com.garvebex.schoolpapercommunication.util;

import com.garvebex.schoolpapercommunication.http.CommonValue;

/**
 * 请求签名：token = MD5(type + data + sessionId)
 */
public class SingUtil {

    public static String getToken(String json) {
        // Both values are read at call time, so they must already hold the current session when a
        // request is signed.
        return SignatureAlgorithm.getMD5(CommonValue.type + json + CommonValue.sessionId);
    }
}
