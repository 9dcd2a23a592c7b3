/*
 * Receives row clicks as a type code plus the row position.
 */
package com.garvebex.schoolpapercommunication.client.contacts.newfriend;

public interface ContactsNewsClickListener {
    void contactsClick(int type, int position);
}
