package com.garvebex.schoolpapercommunication.client.contacts.service;

/**
 * 通讯录客服界面Modle
 */
public class ContactServiceModle implements ContactsServiceContract.ContactsServiceModel {

}
