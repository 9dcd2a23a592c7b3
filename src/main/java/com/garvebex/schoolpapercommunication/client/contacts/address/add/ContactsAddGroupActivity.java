/*
 * Lets the user pick a contact group from a list and hands the choice back to the calling screen.
 * onCreate binds the views, registers the screen with AppManager and gives the presenter this
 * activity before initView runs, because initView may already ask the presenter for groups. The
 * list comes either from the "list" extra or from the presenter, which answers through
 * succeedHttp; a group created in the input dialog triggers addSucceed, which reloads the list the
 * same way. Tapping a row marks it, returns the position and list with result code 300, and closes
 * the screen.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.util.BusUtil;
import com.garvebex.schoolpapercommunication.util.ImportDialog;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;

import java.util.ArrayList;

/**
 * Description:选择分组
 */


public class ContactsAddGroupActivity extends  BaseActivity<AddGroupPresenter> implements
        ImportDialog.onDialogInputListener, OnRecycleItemListener, AddGroupContract.AddGroupView {
    @BindView(R.id.contacts_group_head)
    HeadView  headView;
    @BindView(R.id.contacts_group_list)
    RecyclerView  mRecyclerView;
    private ContactsGroupAdapter mAdapter;
    /**
     * The same list instance is given to the adapter, so it is only cleared and refilled, never
     * replaced; notifyDataSetChanged then shows the new rows.
     */
    private ArrayList<GroupEntity> groupList;
    private ImportDialog importDialog;   //新建群组弹框
    private LoadingDialog loadingDialog;
    /**
     * Read from the "index" extra and compared in succeedHttp against each row's group id as a
     * string, so the default value 0 matches the default row added there.
     */
    private int selectedGroupId = 0;
    private boolean  isAddSuccess = false;
    private String  schoolId;
    private String   userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which uses headView and mRecyclerView.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        mPresenter.setActivity(this);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_add_group;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

    }


    private void initView() {

        headView.setDefaultValue(1,  R.string.contacts_group_title,  new HeadViewClickCallback() {
            @Override
            public void onClickBack(int position) {
                finish();
            }
        });
        loadingDialog = new LoadingDialog(this, "", true);
        groupList = new ArrayList<>();
        mAdapter = new ContactsGroupAdapter(groupList);
        mAdapter.setItemListener(this);
        schoolId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_ID, "");
        // When the stored user id is empty, the chat login name is used in its place for the
        // presenter calls.
        userId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_ID, "");
        if (TextUtils.isEmpty(userId)) {
            userId = DemoHelper.getInstance().getCurrentUserName();
        }

        importDialog = new ImportDialog(this);
        importDialog.setInputListener(this);
        importDialog.setTitleText(getString(R.string.contacts_group_add_title));
        importDialog.setEditTextHint(getString(R.string.contacts_group_add_hint));
        importDialog.setEnsureText(getString(R.string.contacts_group_confirm));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        selectedGroupId = getIntent().getIntExtra("index",0);
        ArrayList<GroupEntity> list = getIntent().getParcelableArrayListExtra("list");
        // A non-empty passed list is shown with its own selection flags and no request is made; a
        // null or empty one loads from the presenter instead.
        if(list != null && list.size() > 0)
        {
            groupList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        else {
            getUserGroupAll();
        }
    }

    @OnClick(R.id.contacts_group_new_add)
    public void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.contacts_group_new_add:   //新建群组
                if (importDialog != null) {
                    importDialog.show();
                }
                break;
        }
    }

    private void getUserGroupAll()
    {
        showLoading();
        mPresenter.getGroupList(schoolId, userId);
    }

    @Override
    public void inputClick(String txt) {
        showLoading();
        mPresenter.addGroupName(schoolId, txt, userId);
    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs so neither stays attached to a window that is going away.
        super.onDestroy();
        if (importDialog != null) {
            importDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void recyclerViewItemClick(View view, int position) {
        for (int i = 0; i < groupList.size(); i++) {
            groupList.get(i).setIsSelect(0);
            if (position == i) {
                selectedGroupId = Integer.valueOf(groupList.get(i).getGroupid());
                groupList.get(i).setIsSelect(1);
            }
        }
        mAdapter.notifyDataSetChanged();
        Intent intent = new Intent(ContactsAddGroupActivity.this,ContactsAddCauseActivity.class);
        intent.putExtra("index", position);
        intent.putParcelableArrayListExtra("list", groupList);
        // The caller receives result code 300 with the tapped position under "index" and the whole
        // list under "list".
        setResult(300, intent);
        finish();

    }

    @Override
    public void succeedHttp(ArrayList<GroupEntity> list) {
        groupList.clear();
        if (list != null && list.size() > 0) {
            groupList.addAll(list);
        }
        GroupEntity group_null = new GroupEntity();
        group_null.setGroupid("0");
        group_null.setGroupname(getString(R.string.group_default_name));
        group_null.setSchoolId(schoolId);
        group_null.setStatus("1");
        group_null.setIsSelect(0);
        groupList.add(0, group_null);

        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).getGroupid().equals(String.valueOf(selectedGroupId))) {
                groupList.get(i).setIsSelect(1);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        // Publishes the rebuilt list on the bus so other subscribers see the same groups.
        BusUtil.post(groupList);
    }

    @Override
    public void addSucceed() {
        // Reloads through the same request as initial loading, so the list ends up rebuilt in
        // succeedHttp with the new group included.
        isAddSuccess = true;
        mPresenter.getGroupList(schoolId, userId);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {
        // Creates a new dialog if the field is null, so loading can always be shown.
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = new LoadingDialog(this, "", true);
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


}
