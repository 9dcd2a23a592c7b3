/*
 * Screen listing the service contacts for the user's school and class. It reads both ids from
 * preferences, asks the presenter for the list and shows it in a RecyclerView through
 * ContactsServiceAdapter. The activity and the adapter share one list instance, so succeedHttp
 * refilling that list and notifying the adapter is what updates the screen. Tapping a row opens
 * ECChartActivity with that contact's ring id, its nickname and the class id. onCreate must bind
 * views before initView runs, because initView uses the header and list fields and starts the
 * request.
 */
package com.garvebex.schoolpapercommunication.client.contacts.service;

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
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsServer;
import com.garvebex.schoolpapercommunication.http.ChildUserShared;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.huanxin.ECChartActivity;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.util.LogUtil;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录客服界面Activity
 */
public class ContactsServiceActivity extends BaseActivity<ContactServicePresenter> implements OnRecycleItemListener, ContactsServiceContract.ContactsServiceView {

    @BindView(R.id.contacts_service_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.contacts_service_headview)
    HeadView headView;
    /**
     * Backing list owned here and passed by reference to the adapter; it must be changed in place,
     * not reassigned, or the adapter would keep showing the old list.
     */
    private List<ContactsServer> list;
    private ContactsServiceAdapter mAdapter;

    private LoadingDialog loadingDialog;

    private String schoolId;
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_service);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_service;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * The list and adapter are created before getServiceData is called, so a response arriving
     * through succeedHttp finds both ready.
     */
    private void initView() {
        headView.setDefaultValue(1, R.string.contacts_service_title, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int backID) {
                // 返回按钮
                finish();
            }
        });
        loadingDialog = new LoadingDialog(this, "", true);
        // Missing ids fall back to empty strings, and those empty strings are still sent in the
        // request.
        schoolId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_ID, "");
        classId = SharePrefUtil.readStringMethod(ChildUserShared.FILE_NAME, ChildUserShared.USER_CLASS_ID, "");
        list = new ArrayList<>();
        mAdapter = new ContactsServiceAdapter(list);
        mAdapter.setItemListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getServiceData(schoolId, classId);
    }


    @Override
    public void recyclerViewItemClick(View view, int position) {
        // position indexes the same shared list the adapter bound from, so the row tapped and the
        // contact read here match.
        Intent intent = new Intent(this, ECChartActivity.class);
        LogUtil.e("classId", classId);
        intent.putExtra("userId",list.get(position).getRingid());
        intent.putExtra("userNick",list.get(position).getNickname());
        intent.putExtra("userClassId",classId);
        startActivity(intent);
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

    /**
     * Clears and refills the shared list rather than replacing it, so the adapter's reference
     * stays valid; notifyDataSetChanged then redraws every row.
     */
    @Override
    public void succeedHttp(List<ContactsServer> serviceList) {
        hideLoading();
        list.clear();
        list.addAll(serviceList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog is dismissed when the screen is destroyed so it is not left attached to a
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
