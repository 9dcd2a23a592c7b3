/*
 * Lists the user's contact numbers. Each time the screen resumes, it shows a loading dialog and
 * asks the presenter for the list, and the presenter's onSucced callback hands the result to the
 * adapter. mList is created once and shared by reference with MobilesAdapter, which replaces its
 * contents on each non-empty result. The header's right-hand action opens AddMobileActivity, and
 * returning from it resumes this screen and reloads the list.
 */
package com.garvebex.schoolpapercommunication.client.my.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.bean.GetMobilesRoot;
import com.garvebex.schoolpapercommunication.bean.MobileEntity;
import com.garvebex.schoolpapercommunication.client.my.setting.mobile.AddMobileActivity;
import com.garvebex.schoolpapercommunication.client.my.setting.mobile.MobileListPresenter;
import com.garvebex.schoolpapercommunication.client.my.setting.mobile.MobileLsitContract;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;

import java.util.ArrayList;
import java.util.List;

public class MobileListActivity extends BaseActivity<MobileListPresenter> implements MobileLsitContract.MobileListView {
    @BindView(R.id.hv_add_mobile)
    HeadView hv_add_mobile;
    @BindView(R.id.rv_mobile_list)
    RecyclerView rv_mobile_list;
    MobilesAdapter mAdpater;
    /**
     * Same list object the adapter holds; addData changes it in place.
     */
    List<MobileEntity> mList;
    private LoadingDialog loadingDialog;
    Context mContext;
    private final String TAG = MobileListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_list);
        AppManager.getInstance().addActivity(this);
        mContext = this;
        ButterKnife.bind(this);
        // The presenter gets its view reference here, before onResume triggers the first load.
        mPresenter.setActivity(this);
        // Must be created before initView, which hands this reference to the adapter.
        mList = new ArrayList<>();
        loadingDialog = new LoadingDialog(this, "", true);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        showLoading();
        mPresenter.getMobilesRoot();
    }

    protected void initView() {
        // Position 1 is the back control; any other position is the right-hand action that opens
        // the add screen.
        hv_add_mobile.setDefaultValue(1, "联系方式", "新增", new HeadViewClickCallback() {
            @Override
            public void onClickBack(int position) {
                if (position == 1) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, AddMobileActivity.class);
                    MobileListActivity.this.startActivity(intent);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_mobile_list.setLayoutManager(linearLayoutManager);
        mAdpater = new MobilesAdapter(mContext, mList);
        rv_mobile_list.setAdapter(mAdpater);
    }

    /**
     * Reloads on every resume, including the first one after onCreate and each return from the add
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onSucced(GetMobilesRoot getMobilesRoot) {
        // An empty result leaves the current rows unchanged, because addData ignores empty lists.
        mAdpater.addData(getMobilesRoot.getList());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so its window goes away with the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
