/*
 * Describes one group returned by a group filter query: the account that ran the query, the group
 * id and name, and a flag for whether that account owns the group. Each getter returns an empty
 * string in place of a null or empty field.
 */
package com.garvebex.schoolpapercommunication.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 筛选群组
 *
 */

public class FiltrationGroup implements Serializable {


    /**
     * 接口查询时候当前账号
     */
    private String account;

    /**
     * 群id
     */
    private String groupid;

    /**
     * 群名称
     */
    private String groupname;

    /**
     * 用户是否是群主，y是群主，n不是
     */
    private String flg;

    public String getAccount() {
        return TextUtils.isEmpty(account) ? "" : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGroupid() {
        return TextUtils.isEmpty(groupid) ? "" : groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupname() {
        return TextUtils.isEmpty(groupname) ? "" : groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    /**
     * Per the field note, y means the account owns the group and n means it does not; an unset
     * flag reads as an empty string, which matches neither value.
     */
    public String getFlg() {
        return TextUtils.isEmpty(flg) ? "" : flg;
    }

    public void setFlg(String flg) {
        this.flg = flg;
    }

    /**
     * Prints the raw fields, so an unset value shows as null where its getter would return an
     * empty string.
     */
    @Override
    public String toString() {
        return "FiltrationGroup{" +
                "account='" + account + '\'' +
                ", groupid='" + groupid + '\'' +
                ", groupname='" + groupname + '\'' +
                ", flg='" + flg + '\'' +
                '}';
    }
}
