/*
 * Draws each search result row from a SearchEMConversation. A row shows the name HTML built by the
 * filter, an avatar chosen by conversation type, the unread count, a mention badge for groups, and
 * the last message digest with the query highlighted. A row click is reported to the
 * OnRecycleItemListener with its position. The list is the activity's own instance, so changes
 * show up only after notifyDataSetChanged. setPrefixString has to receive a non-null query before
 * a row with messages is bound.
 */
package com.garvebex.schoolpapercommunication.client.news.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.SearchEMConversation;
import com.garvebex.schoolpapercommunication.util.EaseUserInfoUtils;
import com.garvebex.schoolpapercommunication.util.GlideUtil;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;

import java.util.Date;
import java.util.List;

public class NewsSearchAdapter extends RecyclerView.Adapter {

    private List<SearchEMConversation> conversationList;
    private Context context;
    private OnRecycleItemListener itemListener;
    /**
     * The query to highlight in the last message digest. The activity sets it before each refresh.
     */
    private String prefixString;

    public void setItemListener(OnRecycleItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public NewsSearchAdapter(List<SearchEMConversation> list) {
        conversationList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept for the image loading and emoji text calls made while
        // binding.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_search_item, parent, false);
        return new SearchHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder sHolder, final int position) {
        SearchHolder holder = (SearchHolder) sHolder;
        SearchEMConversation conversation = conversationList.get(position);
        // A new listener is attached on every bind. It reports the position captured at bind time.
        sHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.recyclerViewItemClick(v, position);
                }
            }
        });
        // 设置联系人的名字或者群聊的组名，已经提示搜索的文字高亮显示
        holder.name.setText(Html.fromHtml(conversation.getSearchStr()));
        // 获取聊天的消息
        EMConversation data = conversation.getConversation();
        // With no conversation, the row's views are left as they were from their previous use.
        if (data != null) {
            String username = data.conversationId();
            // 判断会话的类型是群聊、聊天室还是单聊
            if (data.getType() == EMConversation.EMConversationType.GroupChat) {
                String groupId = data.conversationId();
                // The mention badge shows only for group chats where EaseAtMessageHelper records
                // an @-message for this user.
                if (EaseAtMessageHelper.get().hasAtMeMsg(groupId)) {
                    holder.mentioned.setVisibility(View.VISIBLE);
                } else {
                    holder.mentioned.setVisibility(View.GONE);
                }
                GlideUtil.loadSimpleImage(context, R.drawable.contacts_my_group, holder.avatar);
            } else if (data.getType() == EMConversation.EMConversationType.ChatRoom) {
                GlideUtil.loadSimpleImage(context, R.drawable.contacts_my_group, holder.avatar);
                holder.mentioned.setVisibility(View.GONE);
            } else {
                // 设置用户的头像
                EaseUserInfoUtils.setUserAvatar(context, username, holder.avatar);
                holder.mentioned.setVisibility(View.GONE);
            }
            // The unread count is shown as plain text and hidden when it is zero.
            if (data.getUnreadMsgCount() > 0) {
                // 显示与此用户的消息未读数
                holder.unread.setText("" + data.getUnreadMsgCount());
                holder.unread.setVisibility(View.VISIBLE);
            } else {
                holder.unread.setVisibility(View.GONE);
            }
            if (data.getAllMsgCount() != 0) {
                // 把最后一条消息的内容作为item的message内容
                EMMessage lastMessage = data.getLastMessage();
                // The text and prefixString (which must not be null) are escaped first, so markup
                // characters in a message show as typed. For example, "hi there" with prefix
                // "there" becomes "hi <font color=...>there</font>".
                String msg = TextUtils.htmlEncode(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(lastMessage, context)).toString());
                String prefix = TextUtils.htmlEncode(prefixString);
                String msgStr = msg.replace(prefix, "<font color=\"#499BF7\">" + prefix + "</font>");
                holder.newest.setText(Html.fromHtml(msgStr));
                // 获取单条消息的时间
                holder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
                // The failure icon shows only for a message this user sent whose status is FAIL.
                if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                    holder.msgState.setVisibility(View.VISIBLE);
                } else {
                    holder.msgState.setVisibility(View.GONE);
                }

            } else {
                // A reused row must not keep the previous conversation's message, time and icon.
                holder.newest.setText("");
                holder.time.setText("");
                holder.msgState.setVisibility(View.GONE);
            }
        }
    }

    public void setPrefixString(String prefixString) {
        this.prefixString = prefixString;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return conversationList == null ? 0 : conversationList.size();
    }

    static class SearchHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.news_search_unread_msg_number)
        TextView unread;
        @BindView(R.id.news_search_item_avatar)
        ImageView avatar;
        @BindView(R.id.news_search_item_name)
        TextView name;
        @BindView(R.id.news_search_mentioned)
        TextView mentioned;
        @BindView(R.id.news_search_item_newest)
        TextView newest;
        @BindView(R.id.news_search_msg_state)
        ImageView msgState;
        @BindView(R.id.news_search_item_time)
        TextView time;

        public SearchHolder(View itemView) {
            super(itemView);
            // Binding inside the constructor stores the row's widgets once, so every later bind
            // only sets their content.
            ButterKnife.bind(this, itemView);
        }
    }
}
