/*
 * Lets the user edit their contact groups: list them, add one, rename one by tapping its row, or
 * delete one through its delete icon, with each change sent to the presenter. A single
 * ImportDialog serves both add and rename. Its tag (1 for add, 2 for rename) tells inputClick
 * which presenter call to make, and currentIndex, set by the last row click, tells rename and
 * delete which group to act on. Group lists delivered by the presenter arrive in succeedHttp,
 * which rebuilds the shared list with a fixed default group first.
 */
package com.garvebex.schoolpapercommunication.client.contacts.managegroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;
import com.garvebex.schoolpapercommunication.client.contacts.ContactFragment;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.garvebex.schoolpapercommunication.util.BusUtil;
import com.garvebex.schoolpapercommunication.util.ImportDialog;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.garvebex.schoolpapercommunication.view.recycler.DeleteGroupDialog;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;

import java.util.ArrayList;

/*
 * 编辑群组
 */
public class ContactsUpdateGroupActivity extends BaseActivity<ContactsUpdateGroupPresenter>
        implements ContactsUpdateGroupContract.ContactsUpdateGroupView,ImportDialog.onDialogInputListener,OnRecycleItemListener,DeleteGroupDialog.GroupDeleteClickListener {

    @BindView(R.id.group_update_head)
    HeadView headView;

    @BindView(R.id.group_update_list)
    RecyclerView mRecyclerView;

    /**
     * The adapter reads this same list object, so it is changed in place with clear and addAll and
     * then followed by notifyDataSetChanged, never replaced.
     */
    private ArrayList<GroupEntity> groupList;
    private ContactsUpdateGroupAdapter mAdapter;
    private ImportDialog importDialog;
    private DeleteGroupDialog deleteGroupDialog;

    private String schoolId;
    private String userId;
    private String updateGroupName;
    /**
     * Position of the last row clicked. inputClick (tag 2) and groupDeleteClick read it to pick
     * the group.
     */
    private int currentIndex;

    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_update_group;
    }

    /**
     * Left empty; setup runs from onCreate through the no-argument initView below.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }
    /**
     * Becomes true once the user confirms an add, rename or delete, before any reply arrives. It
     * decides whether going back returns the list.
     */
    private boolean isUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_update_group);
        // Binding must follow setContentView so the annotated views exist; initView uses headView
        // and mRecyclerView right after.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        mPresenter.setActivity(this);
        loadingDialog = new LoadingDialog(this, "", true);
        initView();
    }

    private void initView() {
        headView.setDefaultValue(1, R.string.contacts_group_edit, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int value) {
                if (value == 1) {
                    // Result code 300 with the group list under "contactList" is set only when
                    // isUpdate is true; otherwise the activity finishes without a result.
                    if (isUpdate) {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("contactList", groupList);
                        setResult(300, intent);
                    }
                    finish();
                }
            }
        });
        // The list and adapter are created before getGroupAllData, so the presenter's reply has a
        // list to fill.
        groupList = new ArrayList<>();
        mAdapter = new ContactsUpdateGroupAdapter(groupList);
        mAdapter.setItemListener(this);
        schoolId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_SCHOOL_ID,"");
        userId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_ID,"");
        Log.i(TAG, "initView:用户 schoolId" + schoolId.toString());
        Log.i(TAG, "initView:用户 userId" + userId.toString());
        // An empty stored user id falls back to the current chat user name from DemoHelper.
        if (TextUtils.isEmpty(userId)) {
            userId = DemoHelper.getInstance().getCurrentUserName();
        }

        importDialog = new ImportDialog(this);
        importDialog.setInputListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        getGroupAllData();

    }

    @OnClick(R.id.group_update_add)
    public void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.group_update_add:
                if (importDialog != null) {
                    // Tag 1 marks the dialog as adding a new group. inputClick reads it back when
                    // the user confirms.
                    importDialog.setTag(1);
                    importDialog.setTitleText(getString(R.string.contacts_group_add_title));
                    importDialog.setEditTextHint(getString(R.string.contacts_group_add_hint));
                    importDialog.setEnsureText(getString(R.string.contacts_group_confirm));
                    importDialog.show();
                }
                break;
            default:
                break;
        }
    }


    private void getGroupAllData() {
        mPresenter.getGroupList(schoolId, userId);
    }

    @Override
    public void inputClick(String result) {
        // Set before the tag check, so any confirmation counts as a change.
        isUpdate = true;
        if (importDialog != null && importDialog.getTag() == 1) {
            mPresenter.addGroup(schoolId,result,userId);
        } else if (importDialog != null && importDialog.getTag() == 2) {
            updateGroupName = result;
            // Rename targets the row last clicked. Row 0 is the default group, whose views the
            // adapter disables.
            GroupEntity group = groupList.get(currentIndex);
            mPresenter.editGroup(group.getGroupid(), schoolId, result ,userId ,1);
        }
    }

    @Override
    public void recyclerViewItemClick(View view, int position) {
        currentIndex = position;
        // The adapter writes "delete" on the delete icon and "update" on the row before calling
        // back. Any tag other than "delete" opens rename.
        if (TextUtils.equals((CharSequence) view.getTag(),"delete")) {
            // A new dialog is built on each click. The field keeps only the latest one, for
            // onDestroy to dismiss.
            deleteGroupDialog = new DeleteGroupDialog(this);
            deleteGroupDialog.setClickListener(this);
            deleteGroupDialog.show();
        } else {
            if (importDialog != null) {
                importDialog.setTag(2);
                importDialog.setTitleText(getString(R.string.contacts_group_update_title));
                importDialog.setEditTextHint(getString(R.string.contacts_group_update_hint));
                // Pre-fills the input with the group's current name.
                importDialog.setEditText(groupList.get(position).getGroupname());
                importDialog.setEnsureText(getString(R.string.app_confirm));
                importDialog.show();
            }
        }
    }

    @Override
    public void groupDeleteClick() {
        isUpdate = true;
        GroupEntity group = groupList.get(currentIndex);
        Log.i(TAG, "groupDeleteClick: groupList = " + groupList.toString());
        // Delete goes through editGroup with flag 0 and the existing name; rename passes flag 1
        // and the new name.
        mPresenter.editGroup(group.getGroupid(),schoolId,group.getGroupname() ,userId ,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (importDialog != null) {
            importDialog.dismiss();
        }
        if (deleteGroupDialog != null) {
            deleteGroupDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Leaving the screen always makes ContactFragment reload and filter its contacts, whether
        // or not anything changed.
        ContactFragment.getInstance().refresh();
        ContactFragment.getInstance().filtrateContacts();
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
            // hide keeps the dialog for the next showLoading; onDestroy is where it is dismissed.
            loadingDialog.hide();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void succeedHttp(ArrayList<GroupEntity> groups) {
        Log.i(TAG, "succeedHttp: groupList1 = " + groups.toString());
        // The incoming groups replace the list contents, then a local default group with id "0" is
        // put at index 0. For example, 3 groups from the presenter give 4 rows with the default
        // one first, which the adapter shows disabled.
        groupList.clear();
        groupList.addAll(groups);
        GroupEntity gn = new GroupEntity();
        gn.setGroupid("0");
        gn.setGroupname(getString(R.string.group_default_name));
        gn.setSchoolId(schoolId);
        gn.setStatus("1");
        gn.setIsSelect(1);
        groupList.add(0,gn);
        mAdapter.notifyDataSetChanged();
        // The full list, default group included, is posted on the bus for other subscribers.
        BusUtil.post(groupList);
    }
}
