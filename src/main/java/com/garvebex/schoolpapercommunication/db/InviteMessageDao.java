package com.garvebex.schoolpapercommunication.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.garvebex.schoolpapercommunication.bean.huanxin.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请、入群申请和群邀请消息表
 */
public class InviteMessageDao {
    public static final String TABLE_NAME = "new_friends_msgs";
    public static final String COLUMN_NAME_ID = "id";
    public static final String COLUMN_NAME_FROM = "username";
    public static final String COLUMN_NAME_REASON = "reason";
    /** InviteMessageStatus的序号 */
    public static final String COLUMN_NAME_STATUS = "status";
    public static final String COLUMN_NAME_GROUP_ID = "groupid";
    public static final String COLUMN_NAME_GROUP_NAME = "groupname";
    public static final String COLUMN_NAME_GROUP_INVITER = "groupinviter";
    /** 1-未读 0-已读 */
    public static final String COLUMN_NAME_UNREAD = "unread";

    /**
     * 保存一条未读消息，同一人同一群（或好友申请）的旧消息被替换；返回消息id
     */
    public int saveMessage(InviteMessage message) {
        SQLiteDatabase db = DemoDBManager.getInstance().getDb();
        db.delete(TABLE_NAME, COLUMN_NAME_FROM + " = ? AND IFNULL(" + COLUMN_NAME_GROUP_ID + ", '') = ?",
                new String[]{message.getFrom(), message.getGroupId() == null ? "" : message.getGroupId()});
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_FROM, message.getFrom());
        values.put(COLUMN_NAME_REASON, message.getReason());
        values.put(COLUMN_NAME_STATUS, message.getStatus().ordinal());
        values.put(COLUMN_NAME_GROUP_ID, message.getGroupId());
        values.put(COLUMN_NAME_GROUP_NAME, message.getGroupName());
        values.put(COLUMN_NAME_GROUP_INVITER, message.getGroupInvite());
        values.put(COLUMN_NAME_UNREAD, 1);
        int id = (int) db.insert(TABLE_NAME, null, values);
        message.setId(id);
        return id;
    }

    public void updateMessage(int msgId, ContentValues values) {
        DemoDBManager.getInstance().getDb().update(TABLE_NAME, values, COLUMN_NAME_ID + " = ?", new String[]{String.valueOf(msgId)});
    }

    /**
     * 全部消息，新的在前
     */
    public List<InviteMessage> getMessagesList() {
        List<InviteMessage> msgs = new ArrayList<>();
        Cursor cursor = DemoDBManager.getInstance().getDb().query(TABLE_NAME, new String[]{COLUMN_NAME_ID, COLUMN_NAME_FROM,
                COLUMN_NAME_REASON, COLUMN_NAME_STATUS, COLUMN_NAME_GROUP_ID, COLUMN_NAME_GROUP_NAME, COLUMN_NAME_GROUP_INVITER},
                null, null, null, null, COLUMN_NAME_ID + " DESC");
        while (cursor.moveToNext()) {
            InviteMessage msg = new InviteMessage();
            msg.setId(cursor.getInt(0));
            msg.setFrom(cursor.getString(1));
            msg.setReason(cursor.getString(2));
            msg.setStatus(InviteMessage.InviteMessageStatus.values()[cursor.getInt(3)]);
            msg.setGroupId(cursor.getString(4));
            msg.setGroupName(cursor.getString(5));
            msg.setGroupInvite(cursor.getString(6));
            msgs.add(msg);
        }
        cursor.close();
        return msgs;
    }

    public int getUnreadMessagesCount() {
        return (int) DatabaseUtils.queryNumEntries(DemoDBManager.getInstance().getDb(), TABLE_NAME, COLUMN_NAME_UNREAD + " = 1");
    }

    /**
     * 全部标为已读（进入新朋友页面时）
     */
    public void clearUnreadMessages() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_UNREAD, 0);
        DemoDBManager.getInstance().getDb().update(TABLE_NAME, values, null, null);
    }
}
