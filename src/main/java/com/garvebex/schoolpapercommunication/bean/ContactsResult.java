/*
 * Wraps a server response whose result is a list of contact entries; paramsJson builds the whole
 * object from JSON text with Gson, and getResult turns a null result into an empty list.
 */
package com.garvebex.schoolpapercommunication.bean;

import com.google.gson.Gson;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 终端用户存储通讯录
 *
 */
public class ContactsResult extends BaseEntityHttpResult {

    private ArrayList<ContactsEntity> result;

    public ArrayList<ContactsEntity> getResult() {
        return result == null ? new ArrayList<ContactsEntity>() : result;
    }

    public void setResult(ArrayList<ContactsEntity> result) {
        this.result = result;
    }

    public static ContactsResult paramsJson(String json) throws JSONException {
        Gson gson = new Gson();
        // Gson fills fields by name, including those inherited from the base result class, so the
        // JSON key result lands in the list field.
        return gson.fromJson(json, ContactsResult.class);
    }
}
