// Stand-in for the chat SDK's client (the real SDK is not served here): accounts kept in this process.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final Map<String, String> accounts = new HashMap<>();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized void createAccount(String user, String pwd) throws HyphenateException {
        if (accounts.containsKey(user)) throw new HyphenateException(203, "User already exist");
        accounts.put(user, pwd);
    }

    public synchronized void login(String user, String pwd, EMCallBack callBack) {
        if (!accounts.containsKey(user)) {
            callBack.onError(204, "User dosn't exist");
        } else if (!accounts.get(user).equals(pwd)) {
            callBack.onError(202, "invalid password");
        } else {
            currentUser = user;
            callBack.onSuccess();
        }
    }

    public synchronized void logout(boolean unbindToken, EMCallBack callBack) {
        currentUser = null;
        callBack.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMClient chatManager() {
        return this;
    }

    public EMClient groupManager() {
        return this;
    }

    public void loadAllConversations() {
    }

    public void loadAllGroups() {
    }
}
