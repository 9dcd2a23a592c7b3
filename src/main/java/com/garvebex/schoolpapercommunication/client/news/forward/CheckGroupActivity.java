/*
 * Lets the user pick a group chat to forward a text message to. The list comes from the EMClient
 * group manager's local groups, loaded on creation and again in each onResume. Pull-to-refresh
 * fetches joined groups from the server on a background thread and posts 0 on success or 1 on
 * failure to handler. handler then stops the refresh and either reloads or shows a toast. The
 * search box filters group names on each keystroke, and tapping a row opens ECChartActivity as a
 * group chat with the group id and the "message" extra, then finishes.
 */
package com.garvebex.schoolpapercommunication.client.news.forward;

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
import com.garvebex.schoolpapercommunication.client.contacts.mygroup.GroupsAdapter;
import com.garvebex.schoolpapercommunication.huanxin.Constant;
import com.garvebex.schoolpapercommunication.huanxin.ECChartActivity;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;
import com.garvebex.schoolpapercommunication.view.recycler.XRecyclerView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class CheckGroupActivity extends BaseActivity implements XRecyclerView.LoadingListener, OnRecycleItemListener {
    /**
     * Set in onCreate and set back to null in onDestroy.
     */
    public static CheckGroupActivity instance;
    @BindView(R.id.group_pick_head)
    HeadView headView;
    @BindView(R.id.group_search)
    EditText searchEt;
    @BindView(R.id.group_search_clean)
    ImageView searchClean;
    @BindView(R.id.group_list)
    XRecyclerView mRecyclerView;
    private GroupsAdapter mAdapter;
    /**
     * Shared by reference with GroupsAdapter, so it is only changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<EMGroup> groupList;
    /**
     * Created while the activity is built on the main thread, so messages from onRefresh's worker
     * thread are handled on it. refreshComplete runs first, so the refresh indicator stops for
     * both outcomes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mRecyclerView.refreshComplete();
            switch (msg.what) {
                case 0:
                    refresh();
                    break;
                case 1:
                    // Message 1 is sent when the server fetch throws HyphenateException.
                    Toast.makeText(CheckGroupActivity.this, "获取群聊信息失败!", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };

    private InputMethodManager inputMethodManager;

    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_group);
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        instance = this;

        // Read before initView, though it is only used when a row is tapped.
        message = getIntent().getStringExtra("message");
        initView();
    }

    protected void initView() {
        headView.setDefaultValue(1, R.string.pick_contacts_title, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int num) {
                if (num == 1) {
                    finish();
                }
            }
        });

        groupList = new ArrayList<>();
        mAdapter = new GroupsAdapter(groupList);
        mAdapter.setItemListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loading more is off and onLoadMore does nothing, so only pull-to-refresh starts a load,
        // through onRefresh.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setAdapter(mAdapter);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard when the list is touched; returning false lets the list still
        // scroll and take taps.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-filters from the group manager's current local list.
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

        // First local load; onResume follows soon after onCreate and runs refresh(), which loads
        // again and clears the search.
        List<EMGroup> list = EMClient.getInstance().groupManager().getAllGroups();
        Log.i(TAG, "initView: list = "+list.toString());
        if (list != null) {
            groupList.clear();
            groupList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_group;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Clearing the text fires onTextChanged with empty text, which shows all groups and hides this
     * button.
     */
    @OnClick(R.id.group_search_clean)
    public void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.group_search_clean:
                searchEt.getText().clear();
                break;
        }
    }

    /**
     * Empty text shows every group; otherwise it keeps groups whose name contains the text,
     * case-sensitively, e.g. "math" matches "math club" but not "Math club".
     */
    private void searchGroupsData(String content) {
        List<EMGroup> list = EMClient.getInstance().groupManager().getAllGroups();
        if (TextUtils.isEmpty(content)) {
            groupList.clear();
            groupList.addAll(list);
        } else {
            List<EMGroup> matched = new ArrayList<>();
            for (EMGroup bean : list) {
                if (bean.getGroupName().contains(content)) {
                    matched.add(bean);
                }
            }
            groupList.clear();
            groupList.addAll(matched);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The server call blocks, so it runs on a new thread; results reach the UI only as handler
     * messages 0 and 1.
     */
    @Override
    public void onRefresh() {
        new Thread() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    handler.sendEmptyMessage(0);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    /**
     * Reloads from the local group list, then clears the search; clearing fires onTextChanged,
     * which filters with empty text and leaves all groups showing.
     */
    private void refresh() {
        List<EMGroup> list = EMClient.getInstance().groupManager().getAllGroups();
        groupList.clear();
        groupList.addAll(list);
        mAdapter.notifyDataSetChanged();
        searchEt.getText().clear();
    }

    /**
     * position indexes groupList, the filtered rows on screen. The chat opens as a group chat
     * keyed by group id, and the picker finishes.
     */
    @Override
    public void recyclerViewItemClick(View view, int position) {
        Intent sIntent = new Intent(CheckGroupActivity.this, ECChartActivity.class);
        sIntent.putExtra("chatType", Constant.CHAT_TYPE_GROUP);
        sIntent.putExtra("userId", groupList.get(position).getGroupId());
        sIntent.putExtra("message", message);
        startActivity(sIntent);
        finish();
    }

    @Override
    public void onResume() {
        // Runs before the base onResume, so each return to the screen shows current groups with an
        // empty search.
        refresh();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so it does not keep pointing at a destroyed activity.
        instance = null;
    }
}
