/*
 * Declares the add-group screen's MVP contract: the view receives a fetched group list or an add
 * confirmation, the presenter issues the list and add requests for a school and user, and the
 * model declares nothing.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address.add;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;

import java.util.ArrayList;

public interface AddGroupContract {
    interface AddGroupView extends BaseView {

        void succeedHttp(ArrayList<GroupEntity> list);

        void addSucceed();


    }

    interface AddGroupModel {


    }

    abstract class AddGroupPresenter<M> extends BasePresenter<AddGroupView, M> {
        public abstract void getGroupList(String schoolId, String userId);

         public abstract void addGroupName(String schoolId, String groupname, String userId);
    }
}
