/*
 * Declares the contacts screen's presenter–view contract. It has a view that receives group and
 * friend lists, an empty model interface, and an abstract presenter whose two fetch methods report
 * back through that view.
 */
package com.garvebex.schoolpapercommunication.client.contacts;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;

import java.util.ArrayList;

public interface ContactsContract {

    interface ContactsView extends BaseView{
        void succeedHttp(ArrayList<GroupEntity> groupList);
        void getFrendsSuccess(ArrayList<ContactsEntity> groupList);
    }
    interface ContactsModel{

    }
    abstract class ContactsPresenter<M> extends BasePresenter<ContactsView, M>{
        public abstract void getGroupList(String schoolId, String userId);
        public abstract void getFriendList(String userId);
    }
}
