/*
 * Holds one invitation record and lets it travel between screens as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and status travels as
 * its enum ordinal, so both methods and the enum order must change together. isSelected carries
 * the list's selection state and is parcelled with the rest.
 */
package com.garvebex.schoolpapercommunication.bean.huanxin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 好友申请、入群申请和群邀请消息（存于InviteMessageDao）
 */
public class InviteMessage implements Parcelable {

    /**
     * Row id used when the stored message is updated or deleted.
     */
    private int id;
    private String from;
    private String reason;
    private InviteMessageStatus status;
    private String groupId;
    private String groupName;
    /** 邀请人（群邀请）或被邀请人（群邀请已同意/已拒绝） */
    private String groupInvite;
    private boolean isSelected;

    public InviteMessage() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMessageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupInvite() {
        return groupInvite;
    }

    public void setGroupInvite(String groupInvite) {
        this.groupInvite = groupInvite;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    protected InviteMessage(Parcel in) {
        id = in.readInt();
        from = in.readString();
        reason = in.readString();
        // Turns the ordinal back into a constant, e.g. 5 gives REFUSED; an ordinal past the last
        // constant throws ArrayIndexOutOfBoundsException.
        status = InviteMessageStatus.values()[in.readInt()];
        groupId = in.readString();
        groupName = in.readString();
        groupInvite = in.readString();
        // Any non-zero byte counts as selected; writeToParcel writes only 1 or 0.
        isSelected = in.readByte() != 0;
    }

    /**
     * Required by Parcelable so records can be sent as Intent extras, like the data extra in
     * ContactsNewsActivity.
     */
    public static final Creator<InviteMessage> CREATOR = new Creator<InviteMessage>() {
        @Override
        public InviteMessage createFromParcel(Parcel in) {
            return new InviteMessage(in);
        }

        @Override
        public InviteMessage[] newArray(int size) {
            return new InviteMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor field for field.
        dest.writeInt(id);
        dest.writeString(from);
        dest.writeString(reason);
        // status must be non-null here, since ordinal() is called on it.
        dest.writeInt(status.ordinal());
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(groupInvite);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * 顺序即数据库status列存的序号，只能在末尾追加
     */
    public enum InviteMessageStatus {
        /** 被邀请加好友 */
        BEINVITEED,
        /** 好友拒绝 */
        BEREFUSED,
        /** 好友同意 */
        BEAGREED,
        /** 申请入群 */
        BEAPPLYED,
        /** 已同意 */
        AGREED,
        /** 已拒绝 */
        REFUSED,
        /** 群邀请 */
        GROUPINVITATION,
        /** 群邀请已同意 */
        GROUPINVITATION_ACCEPTED,
        /** 群邀请已拒绝 */
        GROUPINVITATION_DECLINED
    }
}
