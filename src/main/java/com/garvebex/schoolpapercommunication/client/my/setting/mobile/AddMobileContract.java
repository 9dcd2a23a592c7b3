/*
 * MVP contract for adding a phone number. The view receives the CommonResult through onSucced, the
 * model has no members, and the presenter exposes addMobilesRoot with the number to add.
 */
package com.garvebex.schoolpapercommunication.client.my.setting.mobile;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;
import com.garvebex.schoolpapercommunication.bean.CommonResult;

public interface AddMobileContract {

    interface AddMobileView extends BaseView {

        void onSucced(CommonResult commonResult);


    }

    interface AddMobileModel {

    }

    abstract class AddMobilePresenter<M> extends BasePresenter<AddMobileContract.AddMobileView, M> {

        public abstract void addMobilesRoot(String othermobtel);
    }
}
