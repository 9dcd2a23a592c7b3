/*
 * Empty class that fills the model slot of the contacts contract.
 */
package com.garvebex.schoolpapercommunication.client.contacts;

public class ContactsModel implements ContactsContract.ContactsModel {
}
