/*
 * Declares the view, model and presenter roles of the main screen. The presenter fetches initial
 * data for a school account and tongbu data for a student, and the view receives the images
 * result.
 */
package com.garvebex.schoolpapercommunication.main;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;
import com.garvebex.schoolpapercommunication.bean.ImagesResult;

public interface MainContract {

    public interface MainView extends BaseView {
        void succeedHttp(ImagesResult result);
    }

    public interface MainModel {

    }

    public static abstract class MainPresenter<M> extends BasePresenter<MainView,M>{
        public abstract void getInitData(String schoolid,String account);

        public abstract void getTongBuData(String stuid);
    }

}
