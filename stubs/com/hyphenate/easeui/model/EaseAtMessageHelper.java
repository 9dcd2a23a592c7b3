// Stand-in for the chat UI kit's EaseAtMessageHelper: whether a group holds unread messages that
// mention ("@" + account) the signed-in account.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();

    public static EaseAtMessageHelper get() {
        return instance;
    }

    /**
     * Scans unread message text for "@" plus the account; EaseUI checks a stored list of mentioned
     * groups.
     */
    public boolean hasAtMeMsg(String groupId) {
        String me = EMClient.getInstance().getCurrentUser();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat);
        if (me == null || conversation == null) {
            return false;
        }
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.isUnread() && ((EMTextMessageBody) message.getBody()).getMessage().contains("@" + me)) {
                return true;
            }
        }
        return false;
    }
}
