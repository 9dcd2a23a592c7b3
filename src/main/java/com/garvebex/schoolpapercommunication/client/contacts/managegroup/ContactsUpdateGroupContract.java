package com.garvebex.schoolpapercommunication.client.contacts.managegroup;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;

import java.util.ArrayList;

/*
 * 编辑群组
 */
public interface ContactsUpdateGroupContract {

    interface ContactsUpdateGroupView extends BaseView {
        /**
         * Receives the groups returned by the server; the view prepends its own default group, so
         * the list passed here holds only server groups.
         */
        void succeedHttp(ArrayList<GroupEntity> groupList);
    }

    interface ContactsUpdateGroupModel {

    }

    /**
     * The presenter issues all group requests with the current school and user ids. editGroup
     * covers both delete (flag 0) and rename (flag 1), and the caller sends the existing name when
     * deleting.
     */
    abstract class ContactsUpdateGroupPresenter<M> extends BasePresenter<ContactsUpdateGroupView, M> {

        /**
         * @param school_id 学校id
         * @param user_id 用户id
         * 获取群组列表
         */
        public abstract void getGroupList(String school_id , String user_id);

        /**
         * @param schoolId 学校id
         * @param groupName 群组名
         * @param userId 用户id
         * 添加群组
         */
        public abstract void addGroup(String schoolId ,String groupName,String userId);

        /**
         * @param groupId 群组id
         * @param schoolId 学校id
         * @param groupName 群组名
         * @param userId 用户id
         * @param isUpdate 标记（0--删除）（1--修改）
         * 删除和修改群组
         */
        public abstract void editGroup(String groupId, String schoolId ,String groupName,String userId ,int isUpdate);
    }
}
