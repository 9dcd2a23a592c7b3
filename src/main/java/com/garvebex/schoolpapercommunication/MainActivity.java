/*
 * Hosts the four main pages in one activity. On creation every page fragment is added, hidden, to
 * one container, and each tab change shows one page and hides the rest, so pages are not rebuilt
 * on switching. The head bar title follows the selected tab, and only the contacts page gets a
 * right-hand button. After the views exist, initData sends two presenter requests using ids read
 * from shared preferences, and a successful reply reloads the home page. A broadcast on
 * CommonValue.ACTION finishes the screen, and its receiver is unregistered in onDestroy.
 */
package com.garvebex.schoolpapercommunication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.bean.ImagesResult;
import com.garvebex.schoolpapercommunication.client.contacts.ContactFragment;
import com.garvebex.schoolpapercommunication.client.home.HomeFragment;
import com.garvebex.schoolpapercommunication.client.my.MyInfoFragment;
import com.garvebex.schoolpapercommunication.client.news.NewsFragment;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.huanxin.add.ContactsAddActivity;
import com.garvebex.schoolpapercommunication.main.MainContract;
import com.garvebex.schoolpapercommunication.main.MainPresenter;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;

/**
 * 主界面：首页、消息、通讯录、我的四个标签
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.MainView {
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.tl_main_tab)
    TabLayout tabLayout;

    /**
     * Page fragments in tab order; index i matches titles[i] and the i-th tab built in initView.
     */
    private Fragment[] fragments;
    /**
     * Labels from R.array.main_tabs; the array needs at least as many entries as fragments (four),
     * or titles[i] throws while the tabs are built.
     */
    private String[] titles;

    // 退出登录时关闭主界面
    private final BroadcastReceiver killReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // Kept as a weak reference so AppManager.finishAllActivity can close this screen.
        AppManager.getInstance().addActivity(this);
        // Paired with unregisterReceiver in onDestroy, which throws if the receiver was never
        // registered.
        registerReceiver(killReceiver, new IntentFilter(CommonValue.ACTION));
        // showTab finds the contacts page by comparing references with
        // ContactFragment.getInstance(), so that call must keep returning the object stored here.
        fragments = new Fragment[]{HomeFragment.getInstance(), NewsFragment.getInstance(), ContactFragment.getInstance(), MyInfoFragment.getInstance()};
        titles = getResources().getStringArray(R.array.main_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
            // Every page is added hidden in one transaction, so nothing is visible until
            // showTab(0) runs.
            transaction.add(R.id.fl_main_content, fragments[i]).hide(fragments[i]);
        }
        // commit queues the transaction, and the commit in showTab is queued after it, so the
        // pages are added before one is shown.
        transaction.commit();
        // Only a new selection switches pages; reselecting the current tab does nothing because
        // its page is already shown.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab became selected while the tabs were added, before this listener existed,
        // so page 0 has to be shown directly.
        showTab(0);
    }

    /**
     * Shows the page at position and hides every other one, then sets the title; e.g. position 2
     * shows fragments[2] and hides 0, 1 and 3.
     */
    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        // Runs for every tab so the title follows the selection; for the contacts page the call
        // below sets the title again with a right-hand text and a click callback.
        headView.setDefaultValue(0, titles[position], null);
        // 通讯录标签：标题栏右侧“添加”打开添加好友
        if (fragments[position] == ContactFragment.getInstance()) {
            // The callback ignores id, so every click the head view reports opens
            // ContactsAddActivity.
            headView.setDefaultValue(0, titles[position], getString(R.string.contacts_main_add), new HeadViewClickCallback() {
                @Override
                public void onClickBack(int id) {
                    startActivity(new Intent(MainActivity.this, ContactsAddActivity.class));
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Both ids fall back to an empty string when the preference is absent, and the request is
        // still sent with that value.
        mPresenter.getInitData(SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_ID, ""),
                SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_ID, ""));
        mPresenter.getTongBuData(SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_STUDENT_ID, ""));
    }

    @Override
    public void succeedHttp(ImagesResult result) {
        // The result itself is not read; the home page reloads only when its isInitFlag() is true.
        if (HomeFragment.getInstance().isInitFlag()) {
            HomeFragment.getInstance().initData();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        // Errors appear as a short toast, while showLoading and hideLoading do nothing, so no
        // progress indicator is ever shown.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy in BaseActivity has already detached the presenter's view at this point.
        unregisterReceiver(killReceiver);
    }
}
