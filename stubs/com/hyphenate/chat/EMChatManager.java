// Stand-in for the Hyphenate chat SDK's EMChatManager: the signed-in account's conversations, and
// text messages delivered into the peer's or every group member's conversation.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    final CopyOnWriteArrayList<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        String me = EMClient.current;
        EMClient.Account account = me == null ? null : EMClient.accounts.get(me);
        return account == null ? new HashMap<String, EMConversation>() : account.conversations;
    }

    /** The signed-in account's conversation with id, or null if there is none. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String me = EMClient.current;
        return me == null || id == null ? null : conversation(me, id, type, createIfNotExists);
    }

    /**
     * Puts the message into the sender's conversation and a received, unread copy into the peer's
     * conversation (or each group member's but the sender's and those blocking the group's messages).
     * FAIL when the peer or group is unknown, or the sender is not a member or is muted.
     */
    public void sendMessage(EMMessage message) {
        boolean group = message.chatType != EMMessage.ChatType.Chat;
        EMConversation.EMConversationType type = group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        String from = message.from;
        if (from == null || message.to == null) {
            message.status = EMMessage.Status.FAIL;
            return;
        }
        conversation(from, message.to, type, true).messages.add(message);
        List<String> receivers = new ArrayList<>();
        EMGroup g = group ? EMClient.groups.get(message.to) : null;
        if (!group && EMClient.accounts.containsKey(message.to)) {
            receivers.add(message.to);
        } else if (g != null && g.members.contains(from) && !g.muted(from)) {
            for (String member : g.members) {
                if (!member.equals(from) && !g.msgBlockedBy.contains(member)) receivers.add(member);
            }
        } else {
            message.status = EMMessage.Status.FAIL;
            return;
        }
        for (String receiver : receivers) {
            final EMMessage copy = message.received();
            conversation(receiver, group ? message.to : from, type, true).messages.add(copy);
            EMClient.post(receiver, () -> {
                for (EMMessageListener l : listeners) l.onMessageReceived(Collections.singletonList(copy));
            });
        }
        message.status = EMMessage.Status.SUCCESS;
    }

    private static EMConversation conversation(String user, String id, EMConversation.EMConversationType type, boolean create) {
        EMClient.Account account = EMClient.accounts.get(user);
        if (account == null) return null;
        EMConversation c = account.conversations.get(id);
        if (c == null && create) {
            account.conversations.putIfAbsent(id, new EMConversation(id, type));
            c = account.conversations.get(id);
        }
        return c;
    }
}
