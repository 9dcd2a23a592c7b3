/*
 * Holds one user search result: user id and name, header image, school id and name, and friend
 * type. Each string getter turns a null or empty field into an empty string. It is Parcelable, and
 * writeToParcel and the Parcel constructor share one field order that differs from the declaration
 * order, so the two must be changed together.
 */
package com.garvebex.schoolpapercommunication.bean.huanxin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 用户搜索结果
 *
 */

public class ContactsSeek implements Parcelable {


    private String headerimg;
    private String userid;
    private String username;
    private String schoolId;
    private String schoolName;
    private String friendtype;

    public String getHeaderimg() {
        return TextUtils.isEmpty(headerimg) ? "" : headerimg;
    }

    public void setHeaderimg(String headerimg) {
        this.headerimg = headerimg;
    }

    public String getSchoolId() {
        return TextUtils.isEmpty(schoolId) ? "" : schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return TextUtils.isEmpty(schoolName) ? "" : schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getUserid() {
        return TextUtils.isEmpty(userid) ? "" : userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return TextUtils.isEmpty(username) ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFriendtype() {
        return TextUtils.isEmpty(friendtype) ? "" : friendtype;
    }

    public void setFriendtype(String friendtype) {
        this.friendtype = friendtype;
    }

    public ContactsSeek() {

    }

    /**
     * Prints the raw fields and leaves out friendtype, so unset values appear as null and the
     * friend type never shows here.
     */
    @Override
    public String toString() {
        return "ContactsSeek{" +
                "headerimg='" + headerimg + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", schoolName='" + schoolName + '\'' +
                '}';
    }


    /**
     * Reads userid, username, schoolId, schoolName, headerimg and then friendtype, the same order
     * writeToParcel writes; any mismatch would put values in the wrong fields.
     */
    protected ContactsSeek(Parcel in) {
        userid = in.readString();
        username = in.readString();
        schoolId = in.readString();
        schoolName = in.readString();
        headerimg = in.readString();
        friendtype = in.readString();
    }

    /**
     * Android rebuilds single instances and arrays from a parcel through this static field, which
     * must be named CREATOR.
     */
    public static final Creator<ContactsSeek> CREATOR = new Creator<ContactsSeek>() {
        @Override
        public ContactsSeek createFromParcel(Parcel in) {
            return new ContactsSeek(in);
        }

        @Override
        public ContactsSeek[] newArray(int size) {
            return new ContactsSeek[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay in step with the reads in the Parcel constructor above.
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(schoolId);
        dest.writeString(schoolName);
        dest.writeString(headerimg);
        dest.writeString(friendtype);
    }
}
