/*
 * Groups the view, presenter and model types of the contact-add screen: the presenter runs
 * searchInfo and reports results to a ContactsAddView through succeedHttp, and ContactsAddModel
 * declares no members.
 */
package com.garvebex.schoolpapercommunication.huanxin.add;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsSeek;

import java.util.List;

public interface ContactsAddContract {

    interface ContactsAddView extends BaseView {

        void succeedHttp(List<ContactsSeek> seekList);

    }

    abstract class ContactsAddPresenter<M> extends BasePresenter<ContactsAddView, M> {

        public abstract void searchInfo(String value,String schoolId,String type,String userId);

    }

    interface ContactsAddModel { }

}
