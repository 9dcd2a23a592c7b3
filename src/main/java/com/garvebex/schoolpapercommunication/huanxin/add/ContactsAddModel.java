/*
 * Empty model type; it declares no members and adds nothing to the interface.
 */
package com.garvebex.schoolpapercommunication.huanxin.add;

public class ContactsAddModel  implements ContactsAddContract.ContactsAddModel {
}
