package com.garvebex.schoolpapercommunication.bean;

/**
 * 通讯录中的同学、学生（AddressBook 的列表元素）
 */
public class AddressBookClassesDetail {
}
