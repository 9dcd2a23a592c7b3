/*
 * Carries one search hit: the matching conversation, an int type and the string to display. type
 * can be set but has no getter, so only the conversation and searchStr can be read back.
 */
package com.garvebex.schoolpapercommunication.bean;

import com.hyphenate.chat.EMConversation;

/**
 * 会话搜索结果：命中的会话、命中类型和显示的名字（命中部分已高亮）
 */
public class SearchEMConversation {

    private EMConversation conversation;
    private int type;
    private String searchStr;

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }
}
