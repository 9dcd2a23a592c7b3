/*
 * Generic reply with a code, a message and a typed result; it has getters only, so its values are
 * whatever deserialisation wrote into the fields.
 */
package com.garvebex.schoolpapercommunication.base;

/**
 * 接口返回的统一格式 {code, msg, result}
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    private T result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
