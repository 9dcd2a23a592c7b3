/*
 * Groups contacts under one address book group: a group name, a list of contact entries and an
 * isOpen flag kept alongside them. getGroupName and getList swap a missing value for an empty one.
 */
package com.garvebex.schoolpapercommunication.bean.huanxin;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 服务器通讯录列表
 *
 */

public class ContactsList {


    private String userid;
    public String groupid;
    private String groupName;
    public String schoolId;
    public String status;
    public String createtime;
    /**
     * Starts as an empty list, but setList can store null, after which getList returns a new empty
     * list each call that is not kept.
     */
    private ArrayList<ContactsEntity> list = new ArrayList<>();
    private boolean isOpen;


    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getGroupName() {
        return TextUtils.isEmpty(groupName) ? "" : groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<ContactsEntity> getList() {
        return list == null ? new ArrayList<ContactsEntity>() : list;
    }

    public void setList(ArrayList<ContactsEntity> list) {
        this.list = list;
    }
}
