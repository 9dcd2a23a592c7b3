/*
 * MVP contract for listing phone numbers. The view receives a GetMobilesRoot through onSucced, the
 * model has no members, and the presenter starts the fetch with getMobilesRoot, which takes no
 * arguments.
 */
package com.garvebex.schoolpapercommunication.client.my.setting.mobile;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;
import com.garvebex.schoolpapercommunication.bean.GetMobilesRoot;

public interface MobileLsitContract {

    interface MobileListView extends BaseView {

        void onSucced(GetMobilesRoot getMobilesRoot);


    }

    interface MobileLsitModel {

    }

    abstract class MobileLsitPresenter<M> extends BasePresenter<MobileListView, M> {

        public abstract void getMobilesRoot();
    }
}
