/*
 * Fixes the start-up order for every screen: inflate the subclass layout, set it as content, bind
 * annotated views, run beforeInit, then initView and initData. beforeInit is package-private, so
 * only classes in this package, such as BaseActivity, can override it.
 */
package com.garvebex.schoolpapercommunication.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity基类：设置布局、绑定控件，再初始化界面和数据
 */
public abstract class BActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the same root view is passed to initView.
        View contentView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(contentView);
        // Must follow setContentView, since bind(this) searches the activity's window; bound
        // fields are usable from beforeInit on.
        ButterKnife.bind(this);
        beforeInit();
        initView(contentView, savedInstanceState);
        initData();
    }

    /**
     * 初始化之前的准备（BaseActivity在此创建Presenter）
     */
    void beforeInit() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View contentView, Bundle savedInstanceState);

    protected void initData() {
    }
}
