/*
 * Reads a reply's code and msg from JSON text with Gson; all other keys are ignored.
 */
package com.garvebex.schoolpapercommunication.bean;

import com.google.gson.Gson;

import org.json.JSONException;

/**
 * 接口返回的基础结果 {code, msg}
 */
public class BaseEntityHttpResult {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Creates a new Gson for each call; malformed JSON raises Gson's unchecked exception rather
     * than the declared JSONException.
     */
    public static BaseEntityHttpResult paramsJson(String json) throws JSONException {
        return new Gson().fromJson(json, BaseEntityHttpResult.class);
    }
}
