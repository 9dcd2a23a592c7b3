/*
 * Searches every chat conversation by display name or by text message content while the user
 * types. initView loads the conversations that have messages from the chat SDK, newest first, into
 * copyConversationList. Each text change runs ConversationFilter. Its background pass builds
 * SearchEMConversation results, and its UI-thread pass swaps them into conversationList and gives
 * the query to NewsSearchAdapter. Tapping a result opens ECChartActivity for that conversation.
 * copyConversationList is loaded only once in initView, so messages that arrive after that are not
 * searched.
 */
package com.garvebex.schoolpapercommunication.client.news.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.bean.SearchEMConversation;
import com.garvebex.schoolpapercommunication.huanxin.Constant;
import com.garvebex.schoolpapercommunication.huanxin.ECChartActivity;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NewsSearchActivity extends BActivity implements OnRecycleItemListener {

    @BindView(R.id.news_search_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.news_search_et)
    EditText searchEt;
    @BindView(R.id.news_search_et_clean)
    ImageView cleanImg;
    @BindView(R.id.news_search_not_data)
    TextView notData;

    // 搜索结果
    private List<SearchEMConversation> conversationList;
    private InputMethodManager inputMethodManager;
    private NewsSearchAdapter mAdapter;
    // 使用copy放置所有的会话
    private List<EMConversation> copyConversationList;
    // 过滤方式(过滤会话类)
    private ConversationFilter conversationFilter;
    /**
     * The last non-empty query. It is written on the filter's worker thread and read in
     * publishResults to tell the adapter what to highlight.
     */
    private String searchMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        // Setup happens in this no-argument initView. The overridden two-argument version is left
        // empty.
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_search;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    protected void initView() {
        conversationList = new ArrayList<>();
        copyConversationList = new ArrayList<>();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The adapter gets the same list instance that publishResults clears and refills, so it
        // sees new results after notifyDataSetChanged.
        mAdapter = new NewsSearchAdapter(conversationList);
        mAdapter.setItemListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Any touch on the results list hides the keyboard. Returning false lets the list scroll.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });
        // The watcher is registered before conversationFilter is created. Text changes arrive
        // later on the UI thread, by which time the filter and the data both exist.
        searchEt.addTextChangedListener(myTextWatcher);
        conversationFilter = new ConversationFilter();
        getConversationData();
    }

    private TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filter.filter queues the query: performFiltering runs off the UI thread and
            // publishResults runs on it. Empty text is filtered too, so deleting the query clears
            // the results.
            conversationFilter.filter(s);
            if (s.length() > 0) {
                cleanImg.setVisibility(View.VISIBLE);
            } else {
                cleanImg.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void hideSoftKeyboard() {
        // The keyboard is hidden only when the window isn't already set to a hidden state and some
        // view has focus. HIDE_NOT_ALWAYS leaves a keyboard open that the user forced open.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 获取所有的聊天记录
     */
    private void getConversationData() {
        List<EMConversation> data = loadConversationList();
        if (data != null) {
            // The whole snapshot is replaced, so filtering always runs against one consistent
            // list.
            copyConversationList.clear();
            copyConversationList.addAll(data);
        }
    }

    @OnClick({R.id.news_search_et_clean, R.id.news_finish_btn})
    public void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.news_finish_btn:
                finish();
                break;
            case R.id.news_search_et_clean:
                cleanContent();
                break;
        }
    }

    private void cleanContent() {
        // Clearing the text fires the watcher with empty text, which empties the results and shows
        // the no-data view.
        searchEt.getText().clear();
        hideSoftKeyboard();
    }

    @Override
    public void recyclerViewItemClick(View view, int position) {
        // 获取点击的条目
        EMConversation conversation = conversationList.get(position).getConversation();
        Intent intent = new Intent(this, ECChartActivity.class);
        String username = conversation.conversationId();
        // TextUtils.equals also covers a null id or a null current user without throwing.
        if (TextUtils.equals(username, EMClient.getInstance().getCurrentUser()))
            Toast.makeText(this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
        else {
            intent = new Intent(this, ECChartActivity.class);
            if (conversation.isGroup()) {
                if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                    // 聊天室
                    intent.putExtra("chatType", Constant.CHAT_TYPE_CHAT_ROOM);
                } else {
                    intent.putExtra("chatType", Constant.CHAT_TYPE_GROUP);
                }
            }
            // 传入参数
            intent.putExtra("userId", username);
            startActivity(intent);
        }
    }

    /**
     * 获取所有的消息记录
     */
    private List<EMConversation> loadConversationList() {
        // 获取所有会话，包括陌生人
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // The last-message time is read once, under the lock, and kept with each conversation, so
        // the sort compares fixed values.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        /**
         * lastMsgTime will change if there is new message during sorting
         * so use synchronized to make sure timestamp of last message won't change.
         */
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // 过滤掉没有聊天的集合
                if (conversation.getAllMsgCount() != 0) {
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timestamps are discarded after sorting, and only the ordered conversations are
        // returned.
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }


    /*
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts newest first. For times 100 and 200, compare returns 1 when con2 is newer, so the
        // conversation at 200 comes before the one at 100. Equal times keep their relative order.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * Builds the search results in the background and publishes them on the UI thread. A name
     * match takes priority over a message match.
     */
    private class ConversationFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // We implement here the filter logic
            if (constraint == null || constraint.length() == 0) {
                // An empty query gives no values and a count of 0. publishResults then clears the
                // list and shows the no-data view.
                filterResults.values = null;
                filterResults.count = 0;
            } else {
                String prefixString = constraint.toString();
                NewsSearchActivity.this.searchMsg = prefixString;
                final int count = copyConversationList.size();
                final ArrayList<SearchEMConversation> newValues = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    EMConversation value = copyConversationList.get(i);
                    String username = value.conversationId();
                    List<EMMessage> messages;
                    messages = value.getAllMessages();
                    // The display name is the group name for a known group, otherwise the user's
                    // nickname when one exists, otherwise the raw conversation id.
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
                    if (group != null) {
                        username = group.getGroupName();
                    } else {
                        EaseUser user = EaseUserUtils.getUserInfo(username);
                        // 如果用户存在且有昵称，则使用昵称
                        if (user != null && user.getNickname() != null) {
                            username = user.getNickname();
                        }
                    }
                    // 过滤名字
                    if (username.contains(prefixString)) {
                        // Every occurrence of the query is wrapped in a font tag. For example, the
                        // name "Class 3" with query "3" becomes "Class <font ...>3</font>".
                        String highlightedName = username.replace(prefixString, "<font color=\"#499BF7\">" + prefixString + "</font>");
                        SearchEMConversation sEM = new SearchEMConversation();
                        sEM.setConversation(value);
                        sEM.setType(1);
                        sEM.setSearchStr(highlightedName);
                        newValues.add(sEM);
                    } else {
                        // 过滤信息
                        for (int j = 0; j < messages.size(); j++) {
                            EMMessage emm = messages.get(j);
                            if (emm.getType() == EMMessage.Type.TXT) {
                                EMTextMessageBody body = (EMTextMessageBody) emm.getBody();
                                String msg = body.getMessage();
                                // 判断搜索的消息中是否包含指定的信息
                                if (msg.contains(prefixString)) {
                                    SearchEMConversation sEM = new SearchEMConversation();
                                    sEM.setConversation(value);
                                    sEM.setType(1);
                                    // A message hit shows the name without highlighting. The
                                    // adapter highlights the query only inside the last message
                                    // digest.
                                    sEM.setSearchStr(username);
                                    newValues.add(sEM);
                                    // 一个会话只显示一次
                                    break;
                                }
                            }
                        }
                    }
                }
                filterResults.values = newValues;
                filterResults.count = newValues.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // NOTE: this function is *always* called from the UI thread.
            if (conversationList != null) {
                conversationList.clear();
                if (results != null && results.count > 0) {
                    //noinspection unchecked
                    conversationList.addAll((ArrayList<SearchEMConversation>) results.values);
                    notData.setVisibility(View.GONE);
                } else
                    notData.setVisibility(View.VISIBLE);
                // The query is set before the notify call so rows rebind with the current
                // highlight. When the query is empty, searchMsg keeps its previous value.
                mAdapter.setPrefixString(searchMsg);
                mAdapter.notifyDataSetChanged();
            }
        }

    }
}
