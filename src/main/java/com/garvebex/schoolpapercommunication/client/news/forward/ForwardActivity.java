/*
 * Lists the recent conversations held by NewsFragment so that the text passed in the "message"
 * extra can be forwarded. initData copies that list and reads the extra, then hands the copy to a
 * NewsAdapter. Tapping a row opens ECChartActivity for that conversation with the message
 * attached. The friends and group rows pass the same message to CheckContactActivity or
 * CheckGroupActivity and close this screen. The message field is shared by all three paths, and it
 * is null when the launching intent carried no such extra.
 */
package com.garvebex.schoolpapercommunication.client.news.forward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.client.news.NewsAdapter;
import com.garvebex.schoolpapercommunication.client.news.NewsFragment;
import com.garvebex.schoolpapercommunication.huanxin.Constant;
import com.garvebex.schoolpapercommunication.huanxin.ECChartActivity;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;

/**
 * 消息转发的最近联系人界面
 */
public class ForwardActivity extends BActivity {

    @BindView(R.id.headview)
    HeadView headView;
    @BindView(R.id.contacts_item_list)
    EaseConversationList listView;
    @BindView(R.id.forward_choose_recent)
    LinearLayout llChooseRecent;
    @BindView(R.id.forward_choose_friends)
    LinearLayout llChooseFriends;
    @BindView(R.id.forward_choose_group)
    LinearLayout llChooseGroup;


    private NewsAdapter newsAdapter;
    /**
     * A private copy of NewsFragment's list backs the adapter, so a row position indexes this list
     * directly.
     */
    private ArrayList<EMConversation> conversationList;
    private String message;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listView must already be bound when this runs, or setting the listener throws a
        // NullPointerException.
        setListener();
    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(ForwardActivity.this, ECChartActivity.class);
                // The position from the click indexes conversationList, the same list the adapter
                // shows, so the row and the entry match.
                EMConversation conversation = conversationList.get(position);
                // 判断单聊会话
                String username = conversation.conversationId();
                // Tapping your own conversation only shows a toast, and nothing is forwarded.
                if (username.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(ForwardActivity.this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    intent = new Intent(ForwardActivity.this, ECChartActivity.class);
                    // chatType is added only for group-type conversations (chat room or group), so
                    // a one-to-one chat starts without that extra.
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
                    // The forwarded text travels to the chat screen. It is null if this screen was
                    // opened without a message.
                    intent.putExtra("message",message);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward;
    }

    @Override
    protected void initData() {
        super.initData();
        conversationList = new ArrayList<>();
        message = getIntent().getStringExtra("message");
        // NewsFragment's list may be null, and then the list stays empty and no rows show.
        if (NewsFragment.getConversationList() != null)
            conversationList.addAll(NewsFragment.getConversationList());
        newsAdapter = new NewsAdapter(this, conversationList);
        listView.setAdapter(newsAdapter);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The back control only closes this screen, which returns to whatever opened it.
        headView.setDefaultValue(1, R.string.contacts_add_title, new HeadViewClickCallback() {
            @Override
            public void onClickBack(int which) {
                ForwardActivity.this.finish();
            }
        });
    }

    /**
     * A click on forward_choose_recent matches no case below, so this screen stays as it is.
     */
    @OnClick({R.id.forward_choose_recent, R.id.forward_choose_friends, R.id.forward_choose_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forward_choose_friends:
                Intent intent=new Intent(this,CheckContactActivity.class);
                intent.putExtra("message",message);
                startActivity(intent);
                // The picker replaces this screen, so pressing back from the picker skips the
                // forward list.
                finish();
                break;
            case R.id.forward_choose_group:
                Intent intent2=new Intent(this,CheckGroupActivity.class);
                intent2.putExtra("message",message);
                startActivity(intent2);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
