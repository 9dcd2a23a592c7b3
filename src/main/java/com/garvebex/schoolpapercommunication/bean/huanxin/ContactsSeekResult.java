/*
 * Wraps a user search response: paramsJson parses JSON text with Gson into this class, and
 * getResult returns the parsed search results or a new empty list when none were set.
 */
package com.garvebex.schoolpapercommunication.bean.huanxin;

import com.google.gson.Gson;
import com.garvebex.schoolpapercommunication.bean.BaseEntityHttpResult;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 用户搜索结果
 *
 */
public class ContactsSeekResult extends BaseEntityHttpResult {

    private ArrayList<ContactsSeek> result;

    public ArrayList<ContactsSeek> getResult() {
        return result == null ? new ArrayList<ContactsSeek>() : result;
    }

    public void setResult(ArrayList<ContactsSeek> result) {
        this.result = result;
    }

    public static ContactsSeekResult paramsJson(String json) throws JSONException {
        Gson gson = new Gson();
        return gson.fromJson(json, ContactsSeekResult.class);
    }
}
