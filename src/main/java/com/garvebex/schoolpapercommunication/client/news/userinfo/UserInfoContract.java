/*
 * Defines the contract for the profile screen: the presenter performs lookups, edits and deletes,
 * and reports back through the view's refreshView, editSuccess and deleteSuccess.
 */
package com.garvebex.schoolpapercommunication.client.news.userinfo;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsSeek;

import java.util.ArrayList;

public interface UserInfoContract {

    interface UserInfoView extends BaseView {
        /**
         * Receives the matches of a server lookup; the activity ignores an empty list.
         */
        void refreshView(ArrayList<ContactsSeek> list);

        void editSuccess();

        void deleteSuccess();

    }

    interface UserInfoModel {

    }

    abstract class UserInfoPresenter<M> extends BasePresenter<UserInfoView, M> {
        /**
         * The activity fills keyword with the account name and account with its own user id.
         */
        public abstract void getUserInfo(String keyword, String schoolId, String userType, String account);

        /**
         * gid is the contact's current group and cGid the newly picked group.
         */
        public abstract void editUserInfo(String schoolId, String friendId, String friendName, String gid, String cGid, String userId, String friendType, String memo);

        public abstract void deleteUserInfo(String schoolId, String friendId, String gid, String userId);
    }
}
