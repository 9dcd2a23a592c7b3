/*
 * Shows the current account's chat conversations and opens a chat when one is tapped. One list
 * instance is shared by the adapter and handed to ConversationList; refresh empties and refills it
 * in place from the chat manager, so the adapter sees updates without being replaced. The message
 * listener is added in onResume and removed in onPause, so incoming messages refresh the list only
 * while the fragment is in the foreground, and onResume itself refreshes to catch up.
 */
package com.garvebex.schoolpapercommunication.client.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.ConversationList;
import com.garvebex.schoolpapercommunication.client.news.search.NewsSearchActivity;
import com.garvebex.schoolpapercommunication.huanxin.Constant;
import com.garvebex.schoolpapercommunication.huanxin.ECChartActivity;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息标签：当前账号的会话列表，最新的在前，收到消息时刷新
 */
public class NewsFragment extends Fragment {
    @BindView(R.id.news_list)
    EaseConversationList listView;
    Unbinder unbinder;

    private ArrayList<EMConversation> conversations = new ArrayList<>();
    private NewsAdapter adapter;

    /**
     * refresh changes the adapter's data, so it is posted to the UI thread; when the fragment has
     * no activity the update is dropped.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }
    };

    public static NewsFragment getInstance() {
        return new NewsFragment();
    }

    /**
     * 会话列表（转发界面使用），消息标签打开之前为null
     */
    public static List<EMConversation> getConversationList() {
        return ConversationList.conversationList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hands the shared list over before it is filled; later refreshes change its contents, not
        // the reference.
        new ConversationList().setConversationList(conversations);
        adapter = new NewsAdapter(getActivity(), conversations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes conversations directly since the adapter is built on this
                // same list.
                EMConversation conversation = conversations.get(position);
                String username = conversation.conversationId();
                if (username.equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), ECChartActivity.class);
                // Only group conversations carry a chat-type extra, chat room or group; one-to-one
                // chats send just the user id.
                if (conversation.isGroup()) {
                    intent.putExtra(Constant.EXTRA_CHAT_TYPE, conversation.getType() == EMConversation.EMConversationType.ChatRoom
                            ? Constant.CHAT_TYPE_CHAT_ROOM : Constant.CHAT_TYPE_GROUP);
                }
                intent.putExtra(Constant.EXTRA_USER_ID, username);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Refreshing here reloads conversations that changed while the listener was removed.
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * 重新读取有消息的会话，按最后一条消息的时间排序，最新的在前
     */
    void refresh() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations with no messages are skipped, which also keeps the comparator from
            // reading the last message of an empty conversation.
            if (conversation.getAllMsgCount() != 0) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation con1, EMConversation con2) {
                // Arguments are swapped to sort newest first: with last-message times 100 and 200,
                // compare returns a positive value for the 100 one, placing the 200 conversation
                // ahead.
                return Long.compare(con2.getLastMessage().getMsgTime(), con1.getLastMessage().getMsgTime());
            }
        });
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.news_search)
    public void onViewClicked(View view) {
        startActivity(new Intent(getActivity(), NewsSearchActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the shared list and adapter stay on the fragment.
        unbinder.unbind();
    }
}
