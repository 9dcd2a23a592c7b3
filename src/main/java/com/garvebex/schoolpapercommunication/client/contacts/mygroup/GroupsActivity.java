/*
 * Shows the user's chat groups from the Hyphenate SDK's local group cache in a list, narrows them
 * by name as the user types, and opens a group chat when a row is tapped. groupList is the one
 * list object shared with GroupsAdapter. initView, searchGroupsData and refresh each rebuild it in
 * place from getAllGroups() and then notify the adapter. Pull-to-refresh runs the server fetch on
 * a worker thread and posts message 0 or 1 to handler, which reloads the list or shows an error
 * toast on the main thread. onResume reloads from the cache too, so coming back from the chat or
 * add screen rebuilds the list.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BaseActivity;
import com.garvebex.schoolpapercommunication.huanxin.Constant;
import com.garvebex.schoolpapercommunication.huanxin.ECChartActivity;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;
import com.garvebex.schoolpapercommunication.view.recycler.XRecyclerView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class GroupsActivity extends BaseActivity implements XRecyclerView.LoadingListener, OnRecycleItemListener {
    /**
     * Points at the live activity from onCreate until onDestroy, and is null outside that span.
     */
    public static GroupsActivity instance;
    @BindView(R.id.group_search)
    EditText searchEt;
    @BindView(R.id.group_search_clean)
    ImageView searchClean;
    @BindView(R.id.group_list)
    XRecyclerView mRecyclerView;
    private GroupsAdapter mAdapter;
    /**
     * This exact object is handed to GroupsAdapter, so it is changed with clear/addAll and never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    private List<EMGroup> groupList;
    private InputMethodManager inputMethodManager;
    /**
     * Built during construction on the main thread, so handleMessage runs there and may touch
     * views that the worker thread in onRefresh must not.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the pull-to-refresh indicator whether the fetch succeeded or failed.
            mRecyclerView.refreshComplete();
            switch (msg.what) {
                case 0:
                    refresh();
                    break;
                case 1:
                    Toast.makeText(GroupsActivity.this, "获取群聊信息失败!", Toast.LENGTH_LONG)
                            .show();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
        AppManager.getInstance().addActivity(this);
        // Binding has to happen before initView, which dereferences searchEt and mRecyclerView
        // straight away.
        ButterKnife.bind(this);
        instance = this;
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groups;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    protected void initView() {
        groupList = new ArrayList<>();
        mAdapter = new GroupsAdapter(groupList);
        mAdapter.setItemListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only pull-to-refresh is used, which is why onLoadMore is left empty.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setAdapter(mAdapter);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {// 监听触摸事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {   // 软键盘打开后
                // Hides the keyboard when the list is touched while a view holds focus; returning
                // false lets the touch continue to the list for scrolling and item clicks.
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(GroupsActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  //隐藏软键盘
                } return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the one that empties the box, which restores the
                // full list.
                searchGroupsData(s.toString());
                if (s.length() > 0) {
                    searchClean.setVisibility(View.VISIBLE);
                } else {
                    searchClean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The first fill comes from the local cache only; the server is asked only on
        // pull-to-refresh.
        List<EMGroup> list = EMClient.getInstance().groupManager().getAllGroups();
        Log.i(TAG, "initView: list = "+list);
        if (list != null) {
            groupList.clear();
            groupList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.group_search_clean, R.id.head_group_back, R.id.head_group_add})
    public void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.group_search_clean:
                // Emptying the text fires onTextChanged with an empty string, which reloads the
                // full list and hides this button.
                searchEt.getText().clear();
                break;
            case R.id.head_group_back:
                finish();
                break;
            case R.id.head_group_add:
                Intent intent = new Intent(this, GroupsAddPublicActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Filters the full cache rather than the current result, so deleting characters widens the
     * match again. contains is case-sensitive: keyword "Math" keeps "Math 3A" but drops "math
     * club".
     */
    private void searchGroupsData(String keyword) {
        List<EMGroup> list = EMClient.getInstance().groupManager().getAllGroups();
        if (TextUtils.isEmpty(keyword)) {
            groupList.clear();
            groupList.addAll(list);
        } else {
            List<EMGroup> data = new ArrayList<>();
            for (EMGroup group : list) {
                if (group.getGroupName().contains(keyword)) {
                    data.add(group);
                }
            }
            groupList.clear();
            groupList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // getJoinedGroupsFromServer is a blocking call that throws HyphenateException, so it runs
        // off the main thread. Its return value is discarded, and refresh reads the groups back
        // through getAllGroups.
        new Thread() {
            @Override
            public void run() {
                try {
                    //获取群聊列表
                    //获取从服务器刷新的结果，结果列表包含自己所在的所有群组的列表
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    handler.sendEmptyMessage(0);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    private void refresh() {
        List<EMGroup> list = EMClient.getInstance().groupManager().getAllGroups();
        groupList.clear();
        groupList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Clearing the search text fires the text watcher, which reloads the unfiltered list a
        // second time and hides the clear button.
        searchEt.getText().clear();
    }

    @Override
    public void recyclerViewItemClick(View view, int position) {
        Intent intent = new Intent(this, ECChartActivity.class);
        intent.putExtra("chatType", Constant.CHAT_TYPE_GROUP);
        // position indexes groupList, the possibly filtered list the adapter is showing, so the id
        // belongs to the tapped row. The group id travels under the "userId" key, with chatType
        // telling the chat screen it is a group.
        intent.putExtra("userId", groupList.get(position).getGroupId());
        startActivityForResult(intent,0);
    }

    @Override
    public void onResume() {
        // Reloads before the superclass resume, on first start and on every return to this screen.
        refresh();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
