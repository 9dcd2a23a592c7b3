/*
 * Renders each conversation of the given list as one row, choosing between two looks: group
 * conversations get the group name and a fixed group icon, one-to-one conversations get the peer's
 * nickname and avatar. Rows are recycled through a ViewHolder kept in the view's tag. The list is
 * held by reference, so the owner can change its contents and call notifyDataSetChanged to redraw.
 */
package com.garvebex.schoolpapercommunication.client.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.util.EaseUserInfoUtils;
import com.garvebex.schoolpapercommunication.util.GlideUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 会话列表适配器：名字、头像、最后一条消息、时间、未读数。第i行就是列表的第i个会话
 */
public class NewsAdapter extends BaseAdapter {

    private Context context;
    private List<EMConversation> list;

    public NewsAdapter(Context context, List<EMConversation> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view draws no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public EMConversation getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across reorders of the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; otherwise the holder stored
        // in its tag avoids repeating the six findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_news_search_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EMConversation conversation = getItem(position);
        String username = conversation.conversationId();
        if (conversation.isGroup()) {
            // 群聊显示群名称和群头像
            EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
            // Falls back to the raw conversation id when the group is not known to the local group
            // manager.
            holder.name.setText(group != null ? group.getGroupName() : username);
            GlideUtil.loadSimpleImage(context, R.drawable.contacts_my_group, holder.avatar);
        } else {
            EaseUserInfoUtils.setUserNick(username, holder.name);
            EaseUserInfoUtils.setUserAvatar(context, username, holder.avatar);
        }
        // The badge shows the exact count, e.g. 3 unread messages give "3", and is removed from
        // layout when the count is zero.
        if (conversation.getUnreadMsgCount() > 0) {
            holder.unread.setText(String.valueOf(conversation.getUnreadMsgCount()));
            holder.unread.setVisibility(View.VISIBLE);
        } else {
            holder.unread.setVisibility(View.GONE);
        }
        if (conversation.getAllMsgCount() != 0) {
            EMMessage lastMessage = conversation.getLastMessage();
            holder.message.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(lastMessage, context)));
            holder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failure marker appears only for a message this user sent whose status is FAIL;
            // received messages and sent ones in other states hide it.
            holder.msgState.setVisibility(lastMessage.direct() == EMMessage.Direct.SEND
                    && lastMessage.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView unread;
        TextView message;
        TextView time;
        ImageView msgState;

        ViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.news_search_item_avatar);
            name = (TextView) view.findViewById(R.id.news_search_item_name);
            unread = (TextView) view.findViewById(R.id.news_search_unread_msg_number);
            message = (TextView) view.findViewById(R.id.news_search_item_newest);
            time = (TextView) view.findViewById(R.id.news_search_item_time);
            msgState = (ImageView) view.findViewById(R.id.news_search_msg_state);
        }
    }
}
