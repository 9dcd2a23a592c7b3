/*
 * Represents one contact from the server address book: friend id and name, a memo, header image,
 * school and group data, a friend type, and a local checked flag for selection. Most string
 * getters turn a null or empty field into an empty string, but getFriendname falls back to the
 * friend id instead. The class is Parcelable so Android components can pass it around;
 * writeToParcel and the Parcel constructor must keep the same field order. getFriendNameFiltration
 * builds a display label with the memo appended in parentheses.
 */
package com.garvebex.schoolpapercommunication.bean.huanxin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 服务器通讯录用户列表
 *
 */

public class ContactsEntity implements Parcelable {


    private String friendid;
    private String friendname;
    private String memo;
    private String headerimg;
    private String schoolId;
    private String schoolName;
    private String groupid;
    private String groupname;
    private String friendtype;

    /**
     * 是否被选中
     */
    private boolean isChecked = false;


    public String getFriendid() {
        return TextUtils.isEmpty(friendid) ? "" : friendid;
    }

    public void setFriendid(String friendid) {
        this.friendid = friendid;
    }

    /**
     * Falls back to the raw friendid rather than an empty string, so this returns null when both
     * name and id are unset.
     */
    public String getFriendname() {
        return TextUtils.isEmpty(friendname) ? friendid : friendname;
    }

    public void setFriendname(String friendname) {
        this.friendname = friendname;
    }

    public String getFriendtype() {
        return TextUtils.isEmpty(friendtype) ? "" : friendtype;
    }

    public void setFriendtype(String friendtype) {
        this.friendtype = friendtype;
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

    public String getHeaderimg() {
        return TextUtils.isEmpty(headerimg) ? "" : headerimg;
    }

    public void setHeaderimg(String headerimg) {
        this.headerimg = headerimg;
    }

    public String getMemo() {
        return TextUtils.isEmpty(memo) ? "" : memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    /**
     * Local selection state that starts false and travels through a parcel as a single byte.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public ContactsEntity() {
    }


    /**
     * Reads the nine strings and then the checked byte in exactly the order writeToParcel writes
     * them; changing one side without the other shifts every later value into the wrong field.
     */
    protected ContactsEntity(Parcel in) {
        friendid = in.readString();
        friendname = in.readString();
        memo = in.readString();
        headerimg = in.readString();
        schoolId = in.readString();
        schoolName = in.readString();
        groupid = in.readString();
        groupname = in.readString();
        friendtype = in.readString();
        // Any nonzero byte counts as checked, matching the 1 or 0 written by writeToParcel.
        isChecked = in.readByte() != 0;
    }

    /**
     * Android rebuilds single instances and arrays from a parcel through this static field, which
     * must be named CREATOR.
     */
    public static final Creator<ContactsEntity> CREATOR = new Creator<ContactsEntity>() {
        @Override
        public ContactsEntity createFromParcel(Parcel in) {
            return new ContactsEntity(in);
        }

        @Override
        public ContactsEntity[] newArray(int size) {
            return new ContactsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(friendid);
        dest.writeString(friendname);
        dest.writeString(memo);
        dest.writeString(headerimg);
        dest.writeString(schoolId);
        dest.writeString(schoolName);
        dest.writeString(groupid);
        dest.writeString(groupname);
        dest.writeString(friendtype);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    /**
     * Prints raw fields, so unset values appear as null rather than the substitutes the getters
     * return.
     */
    @Override
    public String toString() {
        return "ContactsEntity{" +
                "friendid='" + friendid + '\'' +
                ", friendname='" + friendname + '\'' +
                ", memo='" + memo + '\'' +
                ", headerimg='" + headerimg + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", groupid='" + groupid + '\'' +
                ", groupname='" + groupname + '\'' +
                ", friendtype='" + friendtype + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }

    /**
     * Builds a label from the raw fields: without a memo it is the name, or the friend id when the
     * name is empty; with a memo the memo is appended in parentheses. Example: friendname empty,
     * friendid t01, memo Math gives t01(Math); friendname Li gives Li(Math).
     */
    public String getFriendNameFiltration() {

        String name;

        if (TextUtils.isEmpty(memo)) {

            name = TextUtils.isEmpty(friendname) ? friendid : friendname;

        } else {

            // Reached only when memo is non-empty; a null friendid here is concatenated as the
            // text null, giving null(Math).
            name = TextUtils.isEmpty(friendname) ? friendid + "(" + memo + ")" : friendname + "(" + memo + ")";
        }
        return name;
    }

}
