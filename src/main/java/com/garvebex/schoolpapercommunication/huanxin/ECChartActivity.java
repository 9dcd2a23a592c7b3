/*
 * Shows one Hyphenate conversation (single, group or chat room) as a list of cards and sends text
 * messages into it. initView reads the target id and chat type from the intent and opens the
 * conversation. refresh rebuilds the parallel messages and list from that conversation on resume,
 * on each received message, after sending and after deleting. A long press stores the card
 * position in ChatDialog, and the dialog's buttons then copy, forward or delete the matching
 * message.
 */
package com.garvebex.schoolpapercommunication.huanxin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.base.AppManager;
import com.garvebex.schoolpapercommunication.base.BActivity;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.bean.huanxin.NewsMessage;
import com.garvebex.schoolpapercommunication.client.news.forward.ForwardActivity;
import com.garvebex.schoolpapercommunication.client.news.userinfo.UserInfoActivity;
import com.garvebex.schoolpapercommunication.util.EaseUserInfoUtils;
import com.garvebex.schoolpapercommunication.view.ChatDialog;
import com.garvebex.schoolpapercommunication.view.HeadView;
import com.garvebex.schoolpapercommunication.view.HeadViewClickCallback;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemLongListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天界面：单聊（含服务号）、群聊、聊天室。发送文字，长按消息可复制、转发、删除
 */
public class ECChartActivity extends BActivity implements OnRecycleItemLongListener, View.OnClickListener {
    /**
     * 当前的聊天界面，退出或解散群组时由群详情关闭
     */
    public static ECChartActivity activityInstance;

    @BindView(R.id.chat_head)
    HeadView headView;
    @BindView(R.id.chat_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.chat_input)
    EditText inputEt;
    @BindView(R.id.chat_voice_call)
    TextView voiceCall;
    @BindView(R.id.chat_video_call)
    TextView videoCall;

    /**
     * Hyphenate id of the other user, group or chat room; also the conversation id.
     */
    private String toChatUsername;
    /**
     * One of Constant's CHAT_TYPE values; single chat when the intent has none.
     */
    private int chatType;
    private EMConversation conversation;
    // 会话的消息和显示它们的卡片，下标一一对应
    private List<EMMessage> messages = new ArrayList<>();
    /**
     * Both lists are cleared and refilled only in refresh, which keeps an adapter position valid
     * as an index into messages until the next refresh.
     */
    private List<NewsMessage> list = new ArrayList<>();
    private ECChartAdapter mAdapter;
    /**
     * The long-press menu; its tag carries the pressed position to onClick.
     */
    private ChatDialog chatDialog;

    /**
     * Registered only between onResume and onPause; the reload is posted to the UI thread because
     * it touches the lists and the adapter.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> msgs) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared in onDestroy.
        activityInstance = this;
        AppManager.getInstance().addActivity(this);
        // 转发过来的消息直接发出
        String message = getIntent().getStringExtra("message");
        // Runs only on a fresh start: after recreation the intent still carries the text, and this
        // check keeps it from being sent again. sendTextMessage needs toChatUsername and
        // conversation, which initView sets.
        if (savedInstanceState == null && !TextUtils.isEmpty(message)) {
            sendTextMessage(message);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecchart;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        toChatUsername = getIntent().getStringExtra(Constant.EXTRA_USER_ID);
        chatType = getIntent().getIntExtra(Constant.EXTRA_CHAT_TYPE, Constant.CHAT_TYPE_SINGLE);
        String nick = getIntent().getStringExtra(Constant.EXTRA_USER_NICK);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
        ContactsEntity user = EaseUserInfoUtils.getUserInfo(toChatUsername);
        if (TextUtils.isEmpty(nick)) {
            // Example: a single chat opened without a nick shows the friend's filtered name, or
            // the raw id if the user is unknown; group and room chats show the group name or the
            // id.
            nick = chatType == Constant.CHAT_TYPE_SINGLE ? (user != null ? user.getFriendNameFiltration() : toChatUsername)
                    : (group != null ? group.getGroupName() : toChatUsername);
        }
        HeadViewClickCallback callback = new HeadViewClickCallback() {
            @Override
            public void onClickBack(int which) {
                // which 1 closes the chat; any other value opens group details for a group chat
                // and user info otherwise.
                if (which == 1) {
                    finish();
                } else if (chatType == Constant.CHAT_TYPE_GROUP) {
                    startActivity(new Intent(ECChartActivity.this, GroupDetailsActivity.class).putExtra("groupId", toChatUsername));
                } else {
                    startActivity(new Intent(ECChartActivity.this, UserInfoActivity.class).putExtra("userId", toChatUsername));
                }
            }
        };
        if (chatType == Constant.CHAT_TYPE_CHAT_ROOM) {
            // Chat rooms get the header without the details label; the callback is passed either
            // way.
            headView.setDefaultValue(1, nick, callback);
        } else {
            headView.setDefaultValue(1, nick, "详情", callback);
        }
        // Voice and video call buttons stay visible only in single chats.
        if (chatType != Constant.CHAT_TYPE_SINGLE) {
            voiceCall.setVisibility(View.GONE);
            videoCall.setVisibility(View.GONE);
        }
        // Maps the chat type onto the SDK conversation type, treating any type other than single
        // or group as a chat room; the final true creates the conversation if it does not exist
        // yet.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == Constant.CHAT_TYPE_SINGLE ? EMConversation.EMConversationType.Chat
                        : chatType == Constant.CHAT_TYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.ChatRoom, true);
        // The adapter shares list, so refresh only has to change the list and notify.
        mAdapter = new ECChartAdapter(list);
        mAdapter.setItemLongListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        chatDialog = new ChatDialog(this);
        chatDialog.setAffirmClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening starts here, and the refresh that follows picks up messages that arrived while
        // paused.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * 重新读取会话的消息并标为已读
     */
    private void refresh() {
        // Everything is marked read on each reload, so messages arriving while the screen is open
        // are not left unread.
        conversation.markAllMessagesAsRead();
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        list.clear();
        for (EMMessage message : messages) {
            // A sender with no lookup result shows its raw id and no avatar.
            ContactsEntity user = EaseUserInfoUtils.getUserInfo(message.getFrom());
            list.add(new NewsMessage(user != null ? user.getFriendNameFiltration() : message.getFrom(),
                    DateUtils.getTimestampString(new Date(message.getMsgTime())),
                    EaseCommonUtils.getMessageDigest(message, this), user != null ? user.getHeaderimg() : null));
        }
        mAdapter.notifyDataSetChanged();
        if (!list.isEmpty()) {
            // Scrolls to the newest message at the bottom; skipped for an empty list, where size -
            // 1 would be -1.
            mRecyclerView.scrollToPosition(list.size() - 1);
        }
    }

    private void sendTextMessage(String content) {
        // Single chats keep the type the message is created with; only group and room chats change
        // it below.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == Constant.CHAT_TYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == Constant.CHAT_TYPE_CHAT_ROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Shows the sent message at once by rebuilding from the conversation.
        refresh();
    }

    @OnClick({R.id.chat_send, R.id.chat_voice_call, R.id.chat_video_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_send:
                String content = inputEt.getText().toString();
                // Empty input sends nothing; the field is cleared only after a send.
                if (!TextUtils.isEmpty(content)) {
                    sendTextMessage(content);
                    inputEt.setText("");
                }
                break;
            case R.id.chat_voice_call:
                // The call screens are started with no extras, so they get no callee from here.
                startActivity(new Intent(this, VoiceCallActivity.class));
                break;
            case R.id.chat_video_call:
                startActivity(new Intent(this, VideoCallActivity.class));
                break;
        }
    }

    @Override
    public void recyclerItemLongClick(View view, int position) {
        // The position stays on the dialog until onClick reads it back.
        chatDialog.setTag(position);
        chatDialog.show();
    }

    /**
     * 长按菜单：复制、转发、删除
     */
    @Override
    public void onClick(View v) {
        chatDialog.dismiss();
        // Looks up the message by the stored position, which relies on messages and list still
        // matching.
        EMMessage message = messages.get(chatDialog.getTag());
        // The same digest shown on the card is what gets copied or forwarded.
        String text = EaseCommonUtils.getMessageDigest(message, this);
        switch (v.getId()) {
            case R.id.chat_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
                Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
                break;
            case R.id.chat_forward:
                // Passes the text under "message", the extra that onCreate sends when a chat
                // opens.
                startActivity(new Intent(this, ForwardActivity.class).putExtra("message", text));
                break;
            case R.id.chat_delete:
                // Removes the message by id, and refresh then rebuilds both lists without it.
                conversation.removeMessage(message.getMsgId());
                refresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points here, so destroying an older chat does not
        // drop a newer one.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }
}
