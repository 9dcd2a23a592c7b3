/*
 * Forwards contact reads and writes to the DemoDBManager singleton, one call per method, and
 * declares the table and column names for contact records. It keeps no state of its own, so
 * instances are interchangeable.
 */
package com.garvebex.schoolpapercommunication.util;

import android.content.Context;

import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.db.DemoDBManager;

import java.util.List;
import java.util.Map;

public class UserDao {
	public static final String TABLE_NAME = "uers";
	public static final String USER_NAME = "username";
	public static final String USER_TYPE = "group_type";	//用户类型1-联系人 2-群 3-公众帐号
	public static final String USER_FRIEND_ID="friend_id";	//好友id（环信信息需要）
	public static final String USER_FRIEND_NAME="friend_name";	//好友名称（环信信息需要）
	public static final String USER_GROUP_ID = "group_id"; //群组id（环信信息需要）
	public static final String USER_GROUP_NAME="group_name";	//群组名称（环信信息需要）
	public static final String USER_MEMO="memo";	//备注
	public static final String USER_NICK="nick";	//昵称
	public static final String USER_AVATAR="avatar";  //头像id（环信信息需要）
	public static final String USER_SCHOOL_ID="school_id";	//所属站点编号
	public static final String USER_SCHOOL_NAME="school_name";	//所属站点名称

	/**
	 * The context argument is not stored; every method reaches the database through
	 * DemoDBManager.getInstance() instead.
	 */
	public UserDao(Context context) {
	}

	/**
	 * 保存好友list
	 * 
	 * @param contactList
	 */
	public void saveContactList(List<ContactsEntity> contactList) {
		DemoDBManager.getInstance().saveContactList(contactList);
	}

	/**
	 * 获取好友list
	 * 
	 * @return
	 */
	public Map<String, ContactsEntity> getContactList() {
		// Returns the map DemoDBManager builds, keyed by a String, without copying or filtering it
		// here.
		return DemoDBManager.getInstance().getContactList();

	}

	/**
	 * 更新联系人
	 * 
	 * @param user
	 */
	public void updateContact(ContactsEntity user) {
		DemoDBManager.getInstance().updateContact(user);
	}

	/**
	 * 根据groupId更新联系人
	 * @param group_id
	 */
	public void updateContact(String group_id){
		// Shares its name with the entity overload but calls a different DemoDBManager method,
		// updateGroupContacts, so the argument type alone decides which update runs.
		DemoDBManager.getInstance().updateGroupContacts(group_id);
	};

	/**
	 * 删除联系人
	 * 
	 * @param username
	 */
	public void deleteContact(String username) {
		// The record to delete is picked by the username string given.
		DemoDBManager.getInstance().deleteContact(username);

	}

	/**
	 * 保存单个联系人
	 * 
	 * @param user
	 */
	public void saveContact(ContactsEntity user) {

		DemoDBManager.getInstance().saveContact(user);

	}

}
