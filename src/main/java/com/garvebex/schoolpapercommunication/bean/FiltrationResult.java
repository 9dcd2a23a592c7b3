/*
 * Wraps a group filter response: paramsJson parses JSON text with Gson into this class, and
 * getResult gives the parsed group list or a new empty list when none was set.
 */
package com.garvebex.schoolpapercommunication.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 服务-消息-查询群组过滤
 *
 */
public class FiltrationResult extends BaseEntityHttpResult {


    private ArrayList<FiltrationGroup> result;

    public ArrayList<FiltrationGroup> getResult() {
        return result == null ? new ArrayList<FiltrationGroup>() : result;
    }

    public void setResult(ArrayList<FiltrationGroup> result) {
        this.result = result;
    }

    public static FiltrationResult paramsJson(String json) throws JSONException {
        Gson gson = new Gson();
        return gson.fromJson(json, FiltrationResult.class);
    }
}
