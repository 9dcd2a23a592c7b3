// Stand-in for the Hyphenate chat SDK's EMMessage: one text message of a conversation, as the sender
// or a receiver holds it.
package com.hyphenate.chat;

public class EMMessage {
    public enum Type { TXT }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, SUCCESS, FAIL }

    final String msgId;
    final String from;
    final String to;
    final long time;
    final Direct direct;
    final EMMessageBody body;
    ChatType chatType = ChatType.Chat;
    volatile Status status = Status.CREATE;
    volatile boolean unread;

    private EMMessage(String msgId, String from, String to, long time, Direct direct, EMMessageBody body) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.time = time;
        this.direct = direct;
        this.body = body;
    }

    /** A text message from the signed-in account to a user or group id; send it with EMChatManager.sendMessage. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(String.valueOf(EMClient.seq.incrementAndGet()), EMClient.current, to,
                System.currentTimeMillis(), Direct.SEND, new EMTextMessageBody(content));
    }

    /** The copy a receiver holds. */
    EMMessage received() {
        EMMessage copy = new EMMessage(msgId, from, to, time, Direct.RECEIVE, body);
        copy.chatType = chatType;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return time;
    }

    public Type getType() {
        return Type.TXT;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public boolean isUnread() {
        return unread;
    }
}
