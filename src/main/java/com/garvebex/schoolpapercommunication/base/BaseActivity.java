/*
 * Creates the presenter named by the subclass's type argument just before initView, and detaches
 * its view when the activity is destroyed.
 */
package com.garvebex.schoolpapercommunication.base;

/**
 * 带Presenter的Activity基类，Presenter由泛型参数创建，界面作为它的View
 */
public abstract class BaseActivity<P extends BasePresenter> extends BActivity {
    protected P mPresenter;

    @Override
    void beforeInit() {
        // getClass() is the concrete subclass, so it must extend BaseActivity<SomePresenter>
        // directly; otherwise mPresenter stays null.
        mPresenter = PresenterUtil.create(this, getClass());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
