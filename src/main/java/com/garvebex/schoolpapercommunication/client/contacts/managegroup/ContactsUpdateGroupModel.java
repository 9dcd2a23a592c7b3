package com.garvebex.schoolpapercommunication.client.contacts.managegroup;

/*
 * 编辑群组
 */
public class ContactsUpdateGroupModel implements ContactsUpdateGroupContract.ContactsUpdateGroupModel {
}
