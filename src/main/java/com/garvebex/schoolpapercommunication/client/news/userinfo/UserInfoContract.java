package com.garvebex.schoolpapercommunication.client.news.userinfo;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsSeek;

import java.util.ArrayList;

/**
 * Contract between the user-info screen, its presenter and an empty model.
 */
public interface UserInfoContract {

    interface UserInfoView extends BaseView {
        /**
         * Called with server search results. An empty list is allowed.
         */
        void refreshView(ArrayList<ContactsSeek> list);

        void editSuccess();

        void deleteSuccess();

    }

    interface UserInfoModel {

    }

    abstract class UserInfoPresenter<M> extends BasePresenter<UserInfoView, M> {
        /**
         * The activity fills userId with the account name and username with its own user id.
         */
        public abstract void getUserInfo(String userId, String schoolId, String userType, String username);

        /**
         * gid is the current group and cGid the newly chosen one.
         */
        public abstract void editUserInfo(String schoolId, String userId, String name, String gid, String cGid, String username, String friendType, String memo);

        public abstract void deleteUserInfo(String schoolId, String userId, String gid, String username);
    }
}
