/*
 * Keeps a per-account SQLite file that holds a friends table, a temporary-user table and an
 * invite-message table, and maps ContactsEntity objects to and from rows of the two user tables.
 * One shared instance opens the file named after the current Hyphenate account on first use
 * through getDb, which InviteMessageDao also calls. closeDB drops the helper, so the next getDb
 * opens the file of whichever account is current at that moment. Rows are written through toValues
 * and read through query and toEntity, and all three rely on the fixed column order of the two
 * column arrays.
 */
package com.garvebex.schoolpapercommunication.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvebex.schoolpapercommunication.MyAplication;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.util.UserDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地数据库：好友表、临时用户表、好友申请表，每个环信账号一个数据库文件
 */
public class DemoDBManager {
    /**
     * Created on first getInstance and never replaced, so every caller shares one helper and one
     * lock for the synchronized methods.
     */
    private static DemoDBManager instance;
    /**
     * Null until the first getDb and again after closeDB; its file name is fixed when it is
     * created, so a new account's file is used only after closeDB.
     */
    private DbOpenHelper dbHelper;

    /** 两张用户表中与ContactsEntity字段一一对应的列，顺序见toValues/toEntity */
    private static final String[] USER_COLUMNS = {UserDao.USER_NAME, UserDao.USER_TYPE, UserDao.USER_FRIEND_NAME,
            UserDao.USER_AVATAR, UserDao.USER_MEMO, UserDao.USER_SCHOOL_ID, UserDao.USER_SCHOOL_NAME,
            UserDao.USER_GROUP_ID, UserDao.USER_GROUP_NAME};
    /**
     * The same nine slots for the temporary table, with the nick column in the friend-name slot;
     * slot 0 is the key column, so query keys its map by it and the update methods match rows by
     * friend id.
     */
    private static final String[] TEMPORARY_COLUMNS = {TemporaryUserDao.USER_NAME, TemporaryUserDao.USER_TYPE,
            TemporaryUserDao.USER_NICK, TemporaryUserDao.USER_AVATAR, TemporaryUserDao.USER_MEMO,
            TemporaryUserDao.USER_SCHOOL_ID, TemporaryUserDao.USER_SCHOOL_NAME, TemporaryUserDao.USER_GROUP_ID,
            TemporaryUserDao.USER_GROUP_NAME};

    public static synchronized DemoDBManager getInstance() {
        if (instance == null) {
            instance = new DemoDBManager();
        }
        return instance;
    }

    /** 当前账号的数据库，首次使用时打开 */
    synchronized SQLiteDatabase getDb() {
        if (dbHelper == null) {
            // The file name comes from the account current at first use; for example, account "t1"
            // opens "t1_demo.db".
            dbHelper = new DbOpenHelper(MyAplication.getAppContext(), DemoHelper.getInstance().getCurrentUserName() + "_demo.db");
        }
        // SQLiteOpenHelper keeps the opened database, so repeated calls reuse one connection until
        // close; the first call on a new file runs onCreate.
        return dbHelper.getWritableDatabase();
    }

    /** 关闭数据库（退出或切换账号），下次使用时按当前账号重新打开 */
    public synchronized void closeDB() {
        if (dbHelper != null) {
            // The old file's connection is released before the helper is dropped and another
            // account's file can be opened.
            dbHelper.close();
            dbHelper = null;
        }
    }

    public synchronized void saveContactList(List<ContactsEntity> contactList) {
        for (ContactsEntity user : contactList) {
            // replace is insert-or-replace on the primary-key name column, so a friend already
            // stored is overwritten rather than duplicated; an empty list writes nothing.
            getDb().replace(UserDao.TABLE_NAME, null, toValues(user, USER_COLUMNS));
        }
    }

    public synchronized Map<String, ContactsEntity> getContactList() {
        return query(UserDao.TABLE_NAME, USER_COLUMNS, null, null);
    }

    public synchronized void updateContact(ContactsEntity user) {
        // toValues also writes the friend id into the key column, so the row keeps its key; if no
        // row has that id, nothing changes.
        getDb().update(UserDao.TABLE_NAME, toValues(user, USER_COLUMNS), UserDao.USER_NAME + " = ?", new String[]{user.getFriendid()});
    }

    /** 分组被删除后，该组好友移到默认分组"0" */
    public synchronized void updateGroupContacts(String groupId) {
        ContentValues values = new ContentValues();
        values.put(UserDao.USER_GROUP_ID, "0");
        values.put(UserDao.USER_GROUP_NAME, "");
        // Example: deleting group "5" sets group id "0" and an empty group name on every row whose
        // group id was "5"; other rows are untouched.
        getDb().update(UserDao.TABLE_NAME, values, UserDao.USER_GROUP_ID + " = ?", new String[]{groupId});
    }

    public synchronized void deleteContact(String username) {
        getDb().delete(UserDao.TABLE_NAME, UserDao.USER_NAME + " = ?", new String[]{username});
    }

    public synchronized void saveContact(ContactsEntity user) {
        getDb().replace(UserDao.TABLE_NAME, null, toValues(user, USER_COLUMNS));
    }

    public synchronized Map<String, ContactsEntity> geTemporaryList() {
        return query(TemporaryUserDao.TABLE_NAME, TEMPORARY_COLUMNS, null, null);
    }

    /** 没有时返回null */
    public synchronized ContactsEntity getTemporaryContact(String username) {
        // The name column is the primary key, so the filtered query returns at most one row, and
        // the map is keyed by that same column, so get returns that row or null.
        return query(TemporaryUserDao.TABLE_NAME, TEMPORARY_COLUMNS, TemporaryUserDao.USER_NAME + " = ?", new String[]{username}).get(username);
    }

    public synchronized void deleteTemporaryContact(String username) {
        getDb().delete(TemporaryUserDao.TABLE_NAME, TemporaryUserDao.USER_NAME + " = ?", new String[]{username});
    }

    public synchronized void saveTemporaryContact(ContactsEntity user) {
        // Insert-or-replace on the key column, so saving the same stranger twice keeps one row.
        getDb().replace(TemporaryUserDao.TABLE_NAME, null, toValues(user, TEMPORARY_COLUMNS));
    }

    public synchronized void updateTemporaryContact(ContactsEntity user) {
        getDb().update(TemporaryUserDao.TABLE_NAME, toValues(user, TEMPORARY_COLUMNS), TemporaryUserDao.USER_NAME + " = ?", new String[]{user.getFriendid()});
    }

    /** 清空好友表（好友列表重新从服务器获取前调用） */
    public synchronized void logoutCleanDb() {
        // Only the friends table is emptied; temporary users and invite messages stay.
        getDb().delete(UserDao.TABLE_NAME, null, null);
    }

    private Map<String, ContactsEntity> query(String table, String[] columns, String selection, String[] args) {
        Map<String, ContactsEntity> users = new HashMap<>();
        // The query selects exactly the given column array, so cursor index i holds columns[i],
        // which toEntity depends on.
        Cursor cursor = getDb().query(table, columns, selection, args, null, null, null);
        while (cursor.moveToNext()) {
            ContactsEntity user = toEntity(cursor);
            // A repeated id would overwrite the earlier map entry, but the primary key keeps ids
            // unique.
            users.put(user.getFriendid(), user);
        }
        // An empty table gives an empty map, never null.
        cursor.close();
        return users;
    }

    private static ContentValues toValues(ContactsEntity user, String[] columns) {
        // The fixed entity order matches both column arrays slot by slot: id, type, name, avatar,
        // memo, school id, school name, group id, group name.
        String[] fields = {user.getFriendid(), user.getFriendtype(), user.getFriendname(), user.getHeaderimg(), user.getMemo(),
                user.getSchoolId(), user.getSchoolName(), user.getGroupid(), user.getGroupname()};
        ContentValues values = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            // A null field is stored as SQL NULL.
            values.put(columns[i], fields[i]);
        }
        return values;
    }

    /**
     * Reads by position only, so it serves either table as long as the cursor's columns follow the
     * nine-slot order.
     */
    private static ContactsEntity toEntity(Cursor cursor) {
        ContactsEntity user = new ContactsEntity();
        user.setFriendid(cursor.getString(0));
        user.setFriendtype(cursor.getString(1));
        user.setFriendname(cursor.getString(2));
        user.setHeaderimg(cursor.getString(3));
        user.setMemo(cursor.getString(4));
        user.setSchoolId(cursor.getString(5));
        user.setSchoolName(cursor.getString(6));
        user.setGroupid(cursor.getString(7));
        user.setGroupname(cursor.getString(8));
        return user;
    }

    /**
     * Creates the three tables when an account's file is new; schema version 1 means onCreate runs
     * only for a file that does not exist yet.
     */
    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Friend id and nick columns exist here, but toValues never fills them, so they stay
            // NULL.
            db.execSQL("CREATE TABLE " + UserDao.TABLE_NAME + " (" + UserDao.USER_NAME + " TEXT PRIMARY KEY, "
                    + UserDao.USER_TYPE + " TEXT, " + UserDao.USER_FRIEND_ID + " TEXT, " + UserDao.USER_FRIEND_NAME + " TEXT, "
                    + UserDao.USER_GROUP_ID + " TEXT, " + UserDao.USER_GROUP_NAME + " TEXT, " + UserDao.USER_MEMO + " TEXT, "
                    + UserDao.USER_NICK + " TEXT, " + UserDao.USER_AVATAR + " TEXT, " + UserDao.USER_SCHOOL_ID + " TEXT, "
                    + UserDao.USER_SCHOOL_NAME + " TEXT)");
            db.execSQL("CREATE TABLE " + TemporaryUserDao.TABLE_NAME + " (" + TemporaryUserDao.USER_NAME + " TEXT PRIMARY KEY, "
                    + TemporaryUserDao.USER_NICK + " TEXT, " + TemporaryUserDao.USER_AVATAR + " TEXT, "
                    + TemporaryUserDao.USER_MEMO + " TEXT, " + TemporaryUserDao.USER_TYPE + " TEXT, "
                    + TemporaryUserDao.USER_SCHOOL_ID + " TEXT, " + TemporaryUserDao.USER_SCHOOL_NAME + " TEXT, "
                    + TemporaryUserDao.USER_GROUP_ID + " TEXT, " + TemporaryUserDao.USER_GROUP_NAME + " TEXT)");
            // The AUTOINCREMENT id gives each saved message a new, increasing id, which
            // InviteMessageDao uses for ordering and for per-message updates.
            db.execSQL("CREATE TABLE " + InviteMessageDao.TABLE_NAME + " (" + InviteMessageDao.COLUMN_NAME_ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, " + InviteMessageDao.COLUMN_NAME_FROM + " TEXT, "
                    + InviteMessageDao.COLUMN_NAME_REASON + " TEXT, " + InviteMessageDao.COLUMN_NAME_STATUS + " INTEGER, "
                    + InviteMessageDao.COLUMN_NAME_GROUP_ID + " TEXT, " + InviteMessageDao.COLUMN_NAME_GROUP_NAME + " TEXT, "
                    + InviteMessageDao.COLUMN_NAME_GROUP_INVITER + " TEXT, " + InviteMessageDao.COLUMN_NAME_UNREAD + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
