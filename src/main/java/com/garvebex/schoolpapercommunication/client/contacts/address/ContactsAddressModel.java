/*
 * Empty class implementing ContactsContract.ContactsModel for the address-book package.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address;

import com.garvebex.schoolpapercommunication.client.contacts.ContactsContract;

public class ContactsAddressModel implements ContactsContract.ContactsModel {
}
