/*
 * Lists public chat groups page by page and shows the ones the presenter's filtrationGroup call
 * returns for the current user. Each page of up to PAGE_SIZE groups comes from the Hyphenate SDK
 * by cursor. mHandler message 2 then looks up each group's owner, and message 1 sends the
 * owner/group-id pairs to the presenter once every lookup has finished. The presenter's answer
 * arrives in succeedHttp, which copies names over from temporaryGroupList and shows the rows.
 * Message 3 ends loading when a page comes back empty, isClean decides whether results replace the
 * list or are appended, and isShow decides whether the loading dialog appears.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.bean.FiltrationGroup;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.LoadingDialog;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;
import com.garvebex.schoolpapercommunication.view.recycler.XRecyclerView;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupsAddPublicActivity extends BaseActivity<GroupAddPublicPresenter> implements XRecyclerView.LoadingListener, OnRecycleItemListener,GroupAddPublicContract.GroupAddPublicView {
    @BindView(R.id.group_public_list)
    XRecyclerView mRecyclerView;
    @BindView(R.id.groups_public_head)
    HeadView headView;
    private GroupsPublicAdapter mAdapter;
    private List<FiltrationGroup> groupList;
    private LoadingDialog loadingDialog;
    /**
     * Paging position passed to the SDK: null on the first load, taken from each non-empty page,
     * and set to "" by onRefresh.
     */
    private String cursor;
    /**
     * Groups requested per page; when loading more, a page with fewer finished lookups than this
     * counts as the last one.
     */
    private static final int PAGE_SIZE = 6;
    private String userId;
    private int userType;
    private final String FILTRATION_GROUP_ID = "filtration_group_thread";
    /**
     * True only for the initial load, so the dialog covers just the first fetch; refresh and
     * load-more rely on the list's own indicators.
     */
    private boolean isShow = true;
    /**
     * True replaces groupList with the next result (first load and pull-to-refresh); false appends
     * to it (load-more).
     */
    private boolean isClean = true;
    /**
     * Collects the group info of every fetched page, so names can be matched by id when filtered
     * results come back.
     */
    private List<EMGroupInfo> temporaryGroupList;
    /**
     * Owner/group-id pairs for the current page, sent to the presenter with message 1.
     */
    private  List<FiltrationGroup> filtrationList = null;
    /**
     * Number of finished owner lookups for the current page; errors are counted too, so a failed
     * lookup does not stall the page.
     */
    private int currentCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups_add_public);
        AppManager.getInstance().addActivity(this);
        // The presenter gets its view before initView starts the first fetch, which can end in a
        // presenter call.
        mPresenter.setActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groups_add_public;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    protected void initView() {
        // Read once here and sent with each filter request; userType is sent as its decimal
        // string.
        userId = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_ID,"");
        userType = SharePrefUtil.readIntMethod(UserShared.FILE_NAME, UserShared.USER_TYPE, 0);
        Log.i(TAG, "initView: userId = "+userId);
        headView.setDefaultValue(1, R.string.groups_public_title, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int position) {
                finish();
            }
        });
        loadingDialog = new LoadingDialog(this, "", true);
        groupList = new ArrayList<>();
        filtrationList = new ArrayList<>();
        temporaryGroupList = new ArrayList<>();
        mAdapter = new GroupsPublicAdapter(groupList);
        mAdapter.setItemListener(this);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Runs with isShow and isClean still true, so the dialog shows and the result replaces the
        // empty list.
        getPublicGroupsData();
    }

    @OnClick(R.id.group_public_search)
    public void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.group_public_search:
                startActivity(new Intent(this,GroupsFindActivity.class));
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(); }return super.onKeyDown(keyCode, event);
    }

    private void getPublicGroupsData() {
        if (loadingDialog != null && isShow) {
            loadingDialog.show();
        }
            // The SDK callbacks pass their results to the main thread through mHandler or
            // runOnUiThread before any view or list is touched.
            EMClient.getInstance().groupManager().asyncGetPublicGroupsFromServer(PAGE_SIZE, cursor, new EMValueCallBack<EMCursorResult<EMGroupInfo>>() {
                @Override
                public void onSuccess(EMCursorResult<EMGroupInfo> returnGroupList) {
                    Log.i(TAG, "onSuccess: 环信获取组");
                    List<EMGroupInfo> returnGroups = returnGroupList.getData();
                    // A non-empty page moves the cursor forward; an empty or null page leaves it
                    // as it is and sends message 3. Message 2 is still sent with that data, but
                    // filtrationGroupData ignores null and starts no lookups for an empty list, so
                    // no message 1 follows.
                    if (returnGroups != null && returnGroups.size() != 0) {
                        cursor = returnGroupList.getCursor();
                    } else {
                        Log.i(TAG, "onSuccess: 环信获取组msg 3");
                        mHandler.sendEmptyMessage(3);
                    }
                    Message msg = new Message();
                    msg.obj = returnGroups;
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onError(int arg0, final String errorMsg) {
                    Log.i(TAG, "onError: 环信获取组");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // showError hides the dialog and ends whichever list indicator is
                            // active before the toast.
                            showError(getString(R.string.failed_to_get_group_chat_information) + errorMsg);
                        }
                    });
                }
            });

    }

    /**
     * Resets the counter and starts one asynchronous owner lookup per group in the page; the
     * callback that brings currentCount up to data.size() sends message 1. Example: a page of 6
     * where one lookup fails sends message 1 after the sixth callback, with 5 pairs in
     * filtrationList.
     */
    private void filtrationGroupData(final List<EMGroupInfo> data) {
        if (data != null) {
            filtrationList.clear();
            // This page's names are kept so that filtrationIMGroupData can put them on the
            // filtered results later.
            temporaryGroupList.addAll(data);
            filtrationList.clear();
            currentCount = 0;
            for (EMGroupInfo group : data) {
                EMClient.getInstance()
                        .groupManager()
                        .asyncGetGroupFromServer(group.getGroupId(), new EMValueCallBack<EMGroup>() {

                            @Override
                            public void onSuccess(EMGroup value) {
                                if (value!= null) {
                                    // Only the owner account and the group id go to the presenter;
                                    // the name is added back afterwards.
                                    String owner = value.getOwner();
                                    String groupId = value.getGroupId();
                                    FiltrationGroup filtrationGroup = new FiltrationGroup();
                                    filtrationGroup.setAccount(owner);
                                    filtrationGroup.setGroupid(groupId);
                                    filtrationList.add(filtrationGroup);
                                    currentCount++;
                                    // The check runs on success and on error, so the request goes
                                    // out when the page's last lookup finishes either way.
                                    if (data.size() == currentCount) {
                                        mHandler.sendEmptyMessage(1);
                                    }
                                }
                            }


                            @Override
                            public void onError(int error, String errorMsg) {
                                currentCount++;
                                if (data.size() == currentCount) {
                                    mHandler.sendEmptyMessage(1);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void succeedHttp(ArrayList<FiltrationGroup> list) {
            // An empty or null result still replaces the list or ends the load-more.
            filtrationIMGroupData(list != null ? list : new ArrayList<FiltrationGroup>());
    }

    @Override
    public void onLoadMore() {
        // Fetches the next page from the current cursor without the dialog and appends the result.
        isShow = false;
        isClean = false;
        getPublicGroupsData();
    }

    @Override
    public void onRefresh() {
        // Restarts paging without the dialog and replaces the list with the result.
        cursor = "";
        isShow = false;
        isClean = true;
        getPublicGroupsData();
    }

    @Override
    public void recyclerViewItemClick(View view, int position) {
        Intent intent = new Intent(this, GroupSimpleDetailActivity.class);
        // position indexes groupList, which holds the presenter's filtered rows, not the raw SDK
        // page.
        intent.putExtra("groupId", groupList.get(position).getGroupid());
        startActivity(intent);
    }

    /**
     * Copies the group name from temporaryGroupList onto each returned entry by matching group id,
     * because the pairs sent for filtering carry only owner and id. Cost is the returned entries
     * times all groups fetched so far.
     */
    private void filtrationIMGroupData(ArrayList<FiltrationGroup> list) {
        for (FiltrationGroup filtrationGroup : list) {
            for (EMGroupInfo group : temporaryGroupList) {
                if (TextUtils.equals(filtrationGroup.getGroupid(),group.getGroupId()) ){
                    filtrationGroup.setGroupname(group.getGroupName());
                }
            }
        }
        if (isClean) {
            mRecyclerView.refreshComplete();
            groupList.clear();
        }else {
            mRecyclerView.loadMoreComplete();
            // currentCount is this page's size. The end of the list is marked only when more than
            // one row is already shown.
            if (groupList.size() > 1 && currentCount < PAGE_SIZE) {
                mRecyclerView.setNoMore(true);
            }
        }
        if (list.size() > 0) {
            groupList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Message codes: 2 carries a fetched page, 1 means every owner lookup has finished, 3 means an
     * empty page. It is built on the main thread, so all three paths update views there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                List<EMGroupInfo> list = (List<EMGroupInfo>) msg.obj;
                filtrationGroupData(list);
            } else if (msg.what == 1) {
                Log.i(TAG, "handleMessage: 发送请求");
                mPresenter.filtrationGroup(userId, userType + "",filtrationList);
            }else if (msg.what == 3) {
                hideLoading();
                // An empty page on refresh empties the list; during load-more it marks the end
                // only when more than one row is already shown.
                if (isClean) {
                    mRecyclerView.refreshComplete();
                    groupList.clear();
                } else {
                    mRecyclerView.loadMoreComplete();
                    if (groupList.size() > 1) {
                        mRecyclerView.setNoMore(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            // Dismissed so the dialog is not left attached to the finished activity's window.
            loadingDialog.dismiss();
        }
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
            // hide rather than dismiss, so the same dialog can be shown again on the next request.
            loadingDialog.hide();
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // Stops the indicator that matches the current mode: pull-to-refresh when replacing,
        // load-more when appending.
        if (isClean) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


}
