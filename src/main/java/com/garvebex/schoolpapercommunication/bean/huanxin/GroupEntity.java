/*
 * Represents a chat group: its id, school id, name, owner account, a status string, a creation
 * time and an int isSelect for selection. String getters return an empty string when a field is
 * null or empty, and isSelect is returned as stored, starting at 0. Parcelable support writes the
 * six strings and then the int, and the Parcel constructor reads them back in the same order.
 */
package com.garvebex.schoolpapercommunication.bean.huanxin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 群组
 */

public class GroupEntity implements Parcelable {

    /**
     * 群组id
     */
    private String groupid;
    /**
     * 学校编号
     */
    private String schoolId;
    /**
     * 群组名称
     */
    private String groupname;
    /**
     * 群主账号
     */
    private String userid;
    /**
     * ‘1’正常‘0’已删除
     */
    private String status;
    /**
     * 创建时间
     */
    private String createtime;
    /**
     * 是否选中该自定以容器（圈子）中指定群组
     */
    private int isSelect;

    public String getCreatetime() {
        return TextUtils.isEmpty(createtime) ? "" : createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    public String getSchoolId() {
        return TextUtils.isEmpty(schoolId) ? "" : schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Per the field note, 1 means normal and 0 means deleted; an unset status reads as an empty
     * string, which matches neither.
     */
    public String getStatus() {
        return TextUtils.isEmpty(status) ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserid() {
        return TextUtils.isEmpty(userid) ? "" : userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * An int rather than a boolean; it starts at 0 and is sent through a parcel with writeInt.
     */
    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public GroupEntity() {
    }

    /**
     * Must read in writeToParcel's order: groupid, schoolId, groupname, userid, status,
     * createtime, then isSelect as an int.
     */
    protected GroupEntity(Parcel in) {
        groupid = in.readString();
        schoolId = in.readString();
        groupname = in.readString();
        userid = in.readString();
        status = in.readString();
        createtime = in.readString();
        isSelect = in.readInt();
    }

    /**
     * Android rebuilds single instances and arrays from a parcel through this static field, which
     * must be named CREATOR.
     */
    public static final Creator<GroupEntity> CREATOR = new Creator<GroupEntity>() {
        @Override
        public GroupEntity createFromParcel(Parcel in) {
            return new GroupEntity(in);
        }

        @Override
        public GroupEntity[] newArray(int size) {
            return new GroupEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor; the int comes last in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupid);
        dest.writeString(schoolId);
        dest.writeString(groupname);
        dest.writeString(userid);
        dest.writeString(status);
        dest.writeString(createtime);
        dest.writeInt(isSelect);
    }

    /**
     * Prints raw fields, so unset strings appear as null.
     */
    @Override
    public String toString() {
        return "GroupEntity{" +
                "groupid='" + groupid + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", groupname='" + groupname + '\'' +
                ", userid='" + userid + '\'' +
                ", status='" + status + '\'' +
                ", createtime='" + createtime + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
