/*
 * Links a presenter to its screen between attachView and detachView; getView returns null after
 * detach, so callers must check it before updating the screen.
 */
package com.garvebex.schoolpapercommunication.base;

import android.app.Activity;

/**
 * MVP中Presenter的基类，V为界面，M为数据模型（各Presenter直接通过HttpManger请求，不持有Model）
 */
public abstract class BasePresenter<V, M> {
    protected String TAG = getClass().getSimpleName();
    protected boolean isLoading = false;
    protected Activity mActivity;
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
