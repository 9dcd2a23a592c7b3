/*
 * Holds the current Hyphenate account, an in-memory friend map backed by the friends table, and
 * the contact and group listeners registered in init. Incoming friend requests, acceptances, group
 * invitations, join requests and accepted invitations all go through saveMessage. saveMessage
 * records an unknown sender as a temporary user, stores the invite through InviteMessageDao and
 * sends a local broadcast. When Hyphenate reports a new contact, registerFriend posts the stored
 * temporary contact to the school server and, on success, adds it to the friend map and table.
 * updateContact, updateContactList and deleteContact change the map first and then the table.
 */
package com.garvebex.schoolpapercommunication.huanxin;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.garvebex.schoolpapercommunication.bean.BaseEntityHttpResult;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.bean.huanxin.InviteMessage;
import com.garvebex.schoolpapercommunication.bean.huanxin.InviteMessage.InviteMessageStatus;
import com.garvebex.schoolpapercommunication.db.DemoDBManager;
import com.garvebex.schoolpapercommunication.db.InviteMessageDao;
import com.garvebex.schoolpapercommunication.db.TemporaryUserDao;
import com.garvebex.schoolpapercommunication.http.CommonValue;
import com.garvebex.schoolpapercommunication.http.HttpCallbackManage;
import com.garvebex.schoolpapercommunication.http.UserShared;
import com.garvebex.schoolpapercommunication.util.LogUtil;
import com.garvebex.schoolpapercommunication.util.SharePrefUtil;
import com.garvebex.schoolpapercommunication.util.UserDao;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.ui.EaseGroupListener;

import org.json.JSONException;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 环信帮助类：保存当前用户和内存中的好友，初始化环信监听（好友申请、入群申请、群邀请存入InviteMessageDao并发广播）
 */
public class DemoHelper {
    private static DemoHelper instance;
    /**
     * Set only in init; broadcast needs it.
     */
    private Context appContext;
    private String username;
    /** 好友，以好友id为键 */
    private Map<String, ContactsEntity> contactList;
    /**
     * Set only in init, so getContactList and everything built on it needs init to have run first.
     */
    private UserDao userDao;
    private TemporaryUserDao temporaryUserDao = new TemporaryUserDao();
    private InviteMessageDao inviteMessageDao = new InviteMessageDao();

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context;
        userDao = new UserDao(context);
        // From here on, the SDK calls the two listener fields below.
        EMClient.getInstance().contactManager().setContactListener(contactListener);
        EMClient.getInstance().groupManager().addGroupChangeListener(groupListener);
    }

    /**
     * 切换账号：好友缓存和数据库按新账号重新读取
     */
    public void setCurrentUserName(String username) {
        this.username = username;
        // A null map makes the next getContactList reload from the new account's table; closeDB
        // makes the next getDb open the file named after the username set just above.
        contactList = null;
        DemoDBManager.getInstance().closeDB();
    }

    public String getCurrentUserName() {
        return username;
    }

    /**
     * 内存中的好友，首次使用时从数据库读取
     */
    public synchronized Map<String, ContactsEntity> getContactList() {
        if (contactList == null) {
            // Copied into a ConcurrentHashMap, which allows concurrent puts such as the one from
            // registerFriend's HTTP callback; later reads use this copy, not the table.
            contactList = new ConcurrentHashMap<>(userDao.getContactList());
        }
        return contactList;
    }

    public void updateContactList(List<ContactsEntity> contactInfoList) {
        for (ContactsEntity user : contactInfoList) {
            // Each entry is keyed by friend id, so an existing friend is replaced; the whole list
            // is then written to the table in one call.
            getContactList().put(user.getFriendid(), user);
        }
        userDao.saveContactList(contactInfoList);
    }

    /**
     * 数据库中的好友（如分组删除后已移到默认分组）更新到内存
     */
    public void refreshContacts() {
        // putAll only adds or overwrites: friends moved to group "0" by
        // DemoDBManager.updateGroupContacts get their new group in memory, while rows gone from
        // the table stay in the map.
        getContactList().putAll(userDao.getContactList());
    }

    /**
     * 先查好友，再查临时用户表；都没有返回null
     */
    public ContactsEntity getUserInfo(String username) {
        ContactsEntity user = getContactList().get(username);
        // Strangers saved by saveMessage are found here through the temporary table.
        return user != null ? user : temporaryUserDao.getTemporaryContact(username);
    }

    public void updateContact(ContactsEntity user) {
        getContactList().put(user.getFriendid(), user);
        // saveContact replaces the whole row keyed by friend id.
        userDao.saveContact(user);
    }

    public void deleteContact(String friendid) {
        getContactList().remove(friendid);
        userDao.deleteContact(friendid);
    }

    /**
     * 退出环信登录，成功后清空当前账号的缓存
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // callback is used on every path, so it must not be null.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Clears the account, the friend cache and the open database before the caller is
                // told that logout succeeded.
                setCurrentUserName(null);
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }
        });
    }

    private void saveMessage(String from, String reason, InviteMessageStatus status, String groupId, String groupName, String groupInvite, String action) {
        InviteMessage msg = new InviteMessage();
        msg.setFrom(from);
        msg.setReason(reason);
        msg.setStatus(status);
        msg.setGroupId(groupId);
        msg.setGroupName(groupName);
        msg.setGroupInvite(groupInvite);
        // 陌生人发来的请求：先记下其账号，同意界面据此显示并接受
        if (getUserInfo(from) == null) {
            // Both id and display name are set to the sender's account, and getUserInfo finds this
            // entry from then on.
            ContactsEntity stranger = new ContactsEntity();
            stranger.setFriendid(from);
            stranger.setFriendname(from);
            new TemporaryUserDao().saveTemporaryContact(stranger);
        }
        // Saved as unread, replacing the sender's earlier message for the same group or friend
        // request; the broadcast follows so receivers read the updated table.
        inviteMessageDao.saveMessage(msg);
        broadcast(action);
    }

    /**
     * 成为环信好友后，把申请或同意时存下的临时联系人（分组、备注、好友类型）登记到学校服务器，成功后加入好友
     */
    private void registerFriend(final ContactsEntity friend) {
        // The logged-in user's server id from shared preferences; when none is stored, the empty
        // default stops the request below.
        String id = SharePrefUtil.readStringMethod(UserShared.FILE_NAME, UserShared.USER_ID, "");
        // friend is null when the new contact was never saved as a temporary user.
        if (friend == null || TextUtils.isEmpty(id)) {
            return;
        }
        // Sends the school id, friend id and name, group, the user's id, friend type and memo, all
        // taken from the temporary contact.
        HttpCallbackManage.getInstance().friendAddMethod(friend.getSchoolId(), friend.getFriendid(), friend.getFriendname(),
                friend.getGroupid(), id, friend.getFriendtype(), friend.getMemo(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.e("registerFriend", e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // Success needs HTTP 200 and an envelope code equal to
                            // CommonValue.SUCCESS; any other reply, or JSON that fails to parse,
                            // leaves the friend out of the map and table.
                            if (response.code() == 200 && TextUtils.equals(BaseEntityHttpResult.paramsJson(response.body().string()).getCode(), CommonValue.SUCCESS)) {
                                updateContact(friend);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every path, so the response is closed even when parsing
                            // throws.
                            response.close();
                        }
                    }
                });
    }

    private void broadcast(String action) {
        // A local broadcast reaches only receivers registered in this app process.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(action));
    }

    private final EMContactListener contactListener = new EMContactListener() {
        @Override
        public void onContactAdded(String username) {
            // Looks up the temporary entry saved when the request or acceptance came in;
            // registerFriend ignores a null.
            registerFriend(temporaryUserDao.getTemporaryContact(username));
            broadcast(Constant.ACTION_CONTACT_CHANAGED);
        }

        @Override
        public void onContactDeleted(String username) {
            // Only notifies receivers; the map and table are not changed here.
            broadcast(Constant.ACTION_CONTACT_CHANAGED);
        }

        @Override
        public void onContactInvited(String username, String reason) {
            // An incoming friend request has no group fields, so it replaces the sender's previous
            // friend request.
            saveMessage(username, reason, InviteMessageStatus.BEINVITEED, null, null, null, Constant.ACTION_CONTACT_CHANAGED);
        }

        @Override
        public void onFriendRequestAccepted(String username) {
            // Records that the other side accepted our request.
            saveMessage(username, null, InviteMessageStatus.BEAGREED, null, null, null, Constant.ACTION_CONTACT_CHANAGED);
        }
    };

    private final EaseGroupListener groupListener = new EaseGroupListener() {
        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
            // The inviter is both the sender and the group inviter.
            saveMessage(inviter, reason, InviteMessageStatus.GROUPINVITATION, groupId, groupName, inviter, Constant.ACTION_GROUP_CHANAGED);
        }

        @Override
        public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {
            saveMessage(applicant, reason, InviteMessageStatus.BEAPPLYED, groupId, groupName, null, Constant.ACTION_GROUP_CHANAGED);
        }

        @Override
        public void onInvitationAccepted(String groupId, String invitee, String reason) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            // Uses the group id as the name when the group is not in the local group cache.
            saveMessage(invitee, reason, InviteMessageStatus.GROUPINVITATION_ACCEPTED, groupId, group == null ? groupId : group.getGroupName(), invitee, Constant.ACTION_GROUP_CHANAGED);
        }
    };
}
