/*
 * Declares the address-book presenter–view contract. It has a view that receives one
 * AddressBookBean, an empty model interface, and an abstract presenter whose getAddressBook takes
 * an identity plus school, user and student ids.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;
import com.garvebex.schoolpapercommunication.bean.AddressBookBean;

public interface ContactsAddressContract {

    interface ContactsAddressView extends BaseView{
        void succeedHttp(AddressBookBean addressBookBean);
    }
    interface ContactsAddressModel{

    }
    abstract class ContactsAddressPresenter<M> extends BasePresenter<ContactsAddressView, M>{
        public abstract void getAddressBook(int identity,String schoolId, String userId, String studentId);
    }
}
