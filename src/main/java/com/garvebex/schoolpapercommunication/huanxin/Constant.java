/*
 * Holds shared string and int constants on top of the EaseConstant set it extends: list item keys,
 * account-state strings, change-action strings, chat type codes and extra keys. Nothing here is
 * computed, so any code that compares against these values depends on the exact strings.
 */
package com.garvebex.schoolpapercommunication.huanxin;

import com.hyphenate.easeui.EaseConstant;

/**
 * 环信常量类
 */

public class Constant extends EaseConstant{
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";

    public static final String ACCOUNT_REMOVED = "account_removed";//帐号被移除
    public static final String ACCOUNT_CONFLICT = "conflict";//帐号被挤下线
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";//帐号被禁用

    /*** 联系人变化 */
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    /**
     * Has the same value as ACTION_GROUP_CHANAGED, so a match on either name also matches the
     * other.
     */
    public static final String ACTION_GROUP_CHANAGE = "action_group_changed";

    public static final String ACTION_CONTACT_GROUP_UPDATE = "action_contact_group_update";

    /**
     * The chat type codes are 1 for single, 2 for group and 3 for chat room.
     */
    public static final int CHAT_TYPE_SINGLE=1;

    public static final int CHAT_TYPE_GROUP =2;

    public static final int CHAT_TYPE_CHAT_ROOM =3;

    public static final String EXTRA_CHAT_TYPE ="chatType";

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_USER_NICK="userNick";

    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";


    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

    public Constant() {
    }
}
