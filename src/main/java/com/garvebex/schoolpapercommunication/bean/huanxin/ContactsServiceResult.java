/*
 * Wraps the server address book response: paramsJson parses JSON text with Gson into this class,
 * and getResult returns the parsed ContactsServer list or a new empty list when the result is
 * null.
 */
package com.garvebex.schoolpapercommunication.bean.huanxin;

import com.google.gson.Gson;
import com.garvebex.schoolpapercommunication.bean.BaseEntityHttpResult;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 服务器通讯录
 *
 */
public class ContactsServiceResult extends BaseEntityHttpResult {

    private ArrayList<ContactsServer> result;

    public ArrayList<ContactsServer> getResult() {
        return result == null ? new ArrayList<ContactsServer>() : result;
    }

    public void setResult(ArrayList<ContactsServer> result) {
        this.result = result;
    }

    public static ContactsServiceResult paramsJson(String json) throws JSONException {
        Gson gson = new Gson();
        return gson.fromJson(json, ContactsServiceResult.class);
    }
}
