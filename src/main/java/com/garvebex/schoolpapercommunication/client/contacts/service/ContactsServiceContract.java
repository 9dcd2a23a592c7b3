/*
 * Ties the service contact screen's view and presenter together: the presenter's getServiceData
 * starts the load, and the view receives the resulting list through succeedHttp.
 */
package com.garvebex.schoolpapercommunication.client.contacts.service;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsServer;

import java.util.List;

/**
 * 通讯录客服界面Contract
 */
public interface ContactsServiceContract {

    interface ContactsServiceModel  {
    }

    interface ContactsServiceView extends BaseView {
        void succeedHttp(List<ContactsServer> serviceList);
    }


    /**
     * M is the model type, which ContactServicePresenter sets to ContactServiceModle.
     */
    abstract class ContactsServicePresenter<M> extends BasePresenter<ContactsServiceView, M> {
        public abstract void getServiceData(String schoolId,String classId);
    }
}
