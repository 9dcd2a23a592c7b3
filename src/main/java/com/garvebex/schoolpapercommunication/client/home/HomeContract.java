/*
 * MVP contract for the home screen: the presenter fetches data for an id, and the view receives
 * the resulting URL string. The model interface declares nothing.
 */
package com.garvebex.schoolpapercommunication.client.home;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;

public interface HomeContract {
    interface HomeView extends BaseView{
       void succeedHttp(String url);
    }
    abstract class HomePresenter<M> extends BasePresenter<HomeView, M> {
        public abstract void getTongBuData(String id);
    }
    interface HomeModel{

    }
}
