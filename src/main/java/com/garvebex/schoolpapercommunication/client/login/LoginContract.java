/*
 * Declares the login MVP contract: the view adds skipToMain to BaseView, the presenter must
 * implement login(loginName, pwd), and the model interface declares no methods.
 */
package com.garvebex.schoolpapercommunication.client.login;

import com.garvebex.schoolpapercommunication.base.BasePresenter;
import com.garvebex.schoolpapercommunication.base.BaseView;

public interface LoginContract {

    interface LoginView extends BaseView {
        //跳转主页面
        void skipToMain();
    }

    abstract class LoginPresenter<M> extends BasePresenter<LoginView, M> {
        //登录方法
        public abstract void login(String loginName, String pwd);
    }
    interface LoginModel {
    }
}
