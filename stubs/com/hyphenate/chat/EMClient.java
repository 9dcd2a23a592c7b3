// Stand-in for the Hyphenate chat SDK's EMClient: the chat service as seen from one process.
// Its state (accounts, sign-in, contacts, invitations, groups, conversations, push settings) lives
// here in memory and is shared by every account that signs in, so what one account does reaches another.
// An event addressed to an account that is not signed in waits for that account's next login.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class EMClient {

    /** One registered chat account and what the service keeps for it. */
    static final class Account {
        final String password;
        final CopyOnWriteArrayList<String> contacts = new CopyOnWriteArrayList<>();
        final List<String> blackList = new CopyOnWriteArrayList<>();
        final Map<String, String> invitations = new ConcurrentHashMap<>();   // inviter -> reason
        final Map<String, EMConversation> conversations = new ConcurrentHashMap<>();
        final CopyOnWriteArrayList<String> noPushGroups = new CopyOnWriteArrayList<>();
        final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();       // events until next login

        Account(String password) {
            this.password = password;
        }
    }

    static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    static final Map<String, EMGroup> groups = new ConcurrentSkipListMap<>();  // ids of equal length: creation order
    static final AtomicLong seq = new AtomicLong();
    static volatile String current;

    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMPushManager pushManager = new EMPushManager();

    public static EMClient getInstance() {
        return instance;
    }

    /** Test hook: forgets every account, group, message, sign-in and registered listener. */
    public static void reset() {
        accounts.clear();
        groups.clear();
        seq.set(0);
        current = null;
        instance.chatManager.listeners.clear();
        instance.groupManager.listeners.clear();
        instance.contactManager.listener = null;
    }

    public void createAccount(String username, String password) throws HyphenateException {
        if (accounts.putIfAbsent(username, new Account(password)) != null) {
            throw new HyphenateException(203, "User already exist");
        }
    }

    public void login(String username, String password, EMCallBack callback) {
        Account account = accounts.get(username);
        if (current != null) {
            callback.onError(200, "User is already login");
        } else if (account == null) {
            callback.onError(204, "User not found");
        } else if (!account.password.equals(password)) {
            callback.onError(202, "Invalid password");
        } else {
            current = username;
            callback.onSuccess();
            for (Runnable event; username.equals(current) && (event = account.pending.poll()) != null; ) {
                event.run();
            }
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        current = null;
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return current;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    /** The signed-in account's name, or error 201. */
    static String me() throws HyphenateException {
        String user = current;
        if (user == null) {
            throw new HyphenateException(201, "User is not login");
        }
        return user;
    }

    /** A registered account, or error 204. */
    static Account account(String username) throws HyphenateException {
        Account account = username == null ? null : accounts.get(username);
        if (account == null) {
            throw new HyphenateException(204, "User not found: " + username);
        }
        return account;
    }

    /** Tells the account now if it is signed in, else at its next login. */
    static void post(String username, Runnable event) {
        Account account = accounts.get(username);
        if (account == null) {
            return;
        }
        if (username.equals(current)) {
            event.run();
        } else {
            account.pending.add(event);
        }
    }

    interface Op {
        void run() throws HyphenateException;
    }

    /** Runs an operation of an async* member and reports it to the callback on the caller's thread. */
    static void async(EMCallBack callback, Op op) {
        try {
            op.run();
        } catch (HyphenateException e) {
            callback.onError(e.getErrorCode(), e.getDescription());
            return;
        }
        callback.onSuccess();
    }
}
