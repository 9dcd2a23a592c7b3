/*
 * Declares the view, presenter and model types that make up the public group filter screen; the
 * presenter sends a user, a user type and a group list, and the view receives the filtered groups.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;
import com.garvebex.schoolpapercommunication.bean.FiltrationGroup;

import java.util.ArrayList;
import java.util.List;

public interface GroupAddPublicContract  {

    interface GroupAddPublicModel {

    }

    abstract class GroupAddPublicPresenter<M> extends BasePresenter<GroupAddPublicView, M> {

        public abstract void filtrationGroup(String userId,String usertype,List<FiltrationGroup> group);
    }

    interface GroupAddPublicView extends BaseView {

        void succeedHttp(ArrayList<FiltrationGroup> result);
    }
}
