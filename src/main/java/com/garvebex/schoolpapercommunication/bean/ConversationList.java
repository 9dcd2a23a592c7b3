/*
 * Carries a list of Hyphenate chat conversations in a static field, so the class and every
 * instance share one list, and a set through any instance replaces it for all.
 */
package com.garvebex.schoolpapercommunication.bean;

import com.hyphenate.chat.EMConversation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 环信会话列表
 *
 */
public class ConversationList implements Serializable {


    /**
     * Static fields are not part of Java serialization, so this list does not travel with a
     * serialized instance.
     */
    public static ArrayList<EMConversation> conversationList;

    public ArrayList<EMConversation> getConversationList() {
        return conversationList;
    }

    public void setConversationList(ArrayList<EMConversation> conversationList) {
        ConversationList.conversationList = conversationList;
    }

    @Override
    public String toString() {
        return "ConversationList{" +
                "conversationList=" + conversationList +
                '}';
    }
}
