/*
 * Gives fragments the same setup as the activity base: a presenter built from the type argument in
 * onCreate, then inflation, view binding, initView and initData each time the view is created, and
 * detaching the presenter in onDestroy. Because initData runs in onCreateView, it runs again
 * whenever the fragment's view is recreated.
 */
package com.garvebex.schoolpapercommunication.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 带Presenter的Fragment基类
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 单例Fragment再次创建时（如重新登录后）旧Presenter已detach，重新创建
        mPresenter = PresenterUtil.create(this, getClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds against the inflated view, since the fragment's own view is only set after this
        // method returns.
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View v, Bundle savedInstanceState);

    /**
     * Public so other classes can trigger a reload, as MainActivity does for the home page.
     */
    public void initData() {
    }
}
