/*
 * Stores and reads temporary chat contacts by forwarding each call to the DemoDBManager singleton,
 * and converts a ContactsEntity into an EaseUser. The string constants name a table and columns
 * sharing one prefix. The methods pass ContactsEntity objects and usernames through unchanged.
 */
package com.garvebex.schoolpapercommunication.db;

import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

public class TemporaryUserDao {



    /** 聊天用户 */
    public static final String TABLE_NAME = "temporary_users";

    /** 用户名，account */
    public static final String USER_NAME = "temporary_username";

    /** 用户昵称 */
    public static final String USER_NICK = "temporary_nick";

    /** 用户头像 */
    public static final String USER_AVATAR = "temporary_avatar";

    /** 用户备注 */
    public static final String USER_MEMO = "temporary_memo";


    /** 用户类型 */
    public static final String USER_TYPE = "temporary_type";

    /** 学校id */
    public static final String USER_SCHOOL_ID = "temporary_school_id";

    /** 学校名字 */
    public static final String USER_SCHOOL_NAME = "temporary_school_name";

    /** 所在组id */
    public static final String USER_GROUP_ID = "temporary_group_id";

    /** 所在组名字 */
    public static final String USER_GROUP_NAME = "temporary_group_name";


    /**
     * Returns whatever map DemoDBManager builds; its key scheme is decided there.
     */
    public Map<String, ContactsEntity> geTemporaryList() {
        return DemoDBManager.getInstance().geTemporaryList();
    }

    public ContactsEntity getTemporaryContact(String username) {
        return DemoDBManager.getInstance().getTemporaryContact(username);
    }

    public void deleteTemporaryContact(String username) {
        DemoDBManager.getInstance().deleteTemporaryContact(username);
    }

    public void saveTemporaryContact(ContactsEntity user) {
        DemoDBManager.getInstance().saveTemporaryContact(user);
    }

    public void updateTemporaryContact(ContactsEntity user) {
        DemoDBManager.getInstance().updateTemporaryContact(user);
    }

    /**
     * A null contact gives null. Otherwise friendid becomes the EaseUser username, headerimg its
     * avatar and friendname its nickname; memo, type, school and group are not carried over.
     */
    public EaseUser conversionEaseUser(ContactsEntity user) {
        EaseUser easeUser = null;
        if(user != null){
            easeUser = new EaseUser(user.getFriendid());
            easeUser.setAvatar(user.getHeaderimg());
            easeUser.setNickname(user.getFriendname());
        }
        return easeUser;
    }

}
