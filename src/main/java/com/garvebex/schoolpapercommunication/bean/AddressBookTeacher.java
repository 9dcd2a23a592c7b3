package com.garvebex.schoolpapercommunication.bean;

/**
 * 通讯录中的教师（AddressBook 的列表元素）
 */
public class AddressBookTeacher {
}
