// Stand-in for the Hyphenate chat SDK's EMGroupManager: groups in EMClient's in-memory service state
// (styles, members, owner, admins, mute list, blacklist, applications, invitations, the public listing),
// and the group events told to the accounts they reach. Error codes: 201 not signed in, 204 unknown
// user, 601 already a member, 602 not a member, 603 not allowed, 604 group full, 605 no such group.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Completes every call before it returns, with no network or local database, and runs each
 * listener callback on the calling thread when the receiving account is signed in, where the SDK
 * delivers callbacks on its own threads.
 */
public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite, EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval, EMGroupStylePublicOpenJoin
    }

    public static class EMGroupOptions {
        public int maxUsers = 200;
        public boolean inviteNeedConfirm;
        public EMGroupStyle style = EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
    }

    final CopyOnWriteArrayList<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Empty, as groups already live in memory; the SDK's loadAllGroups reads the joined groups
     * from its local database.
     */
    public void loadAllGroups() {
    }

    /** A group the signed-in account belongs to, else null. */
    public EMGroup getGroup(String groupId) {
        EMGroup group = groupId == null ? null : EMClient.groups.get(groupId);
        return group != null && group.members.contains(EMClient.current) ? group : null;
    }

    /** The groups the signed-in account belongs to, oldest first. */
    public List<EMGroup> getAllGroups() {
        List<EMGroup> list = new ArrayList<>();
        for (EMGroup group : EMClient.groups.values()) {
            if (group.members.contains(EMClient.current)) list.add(group);
        }
        return list;
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        EMClient.me();
        return getAllGroups();
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMClient.me();
        return find(groupId);
    }

    /**
     * Calls back before returning, on the caller's thread, while the SDK's async methods run and
     * report on a worker thread.
     */
    public void asyncGetGroupFromServer(String groupId, EMValueCallBack<EMGroup> callback) {
        EMGroup group;
        try {
            group = getGroupFromServer(groupId);
        } catch (HyphenateException e) {
            callback.onError(e.getErrorCode(), e.getDescription());
            return;
        }
        callback.onSuccess(group);
    }

    /** Public groups, oldest first, from the cursor on. */
    public void asyncGetPublicGroupsFromServer(int pageSize, String cursor, EMValueCallBack<EMCursorResult<EMGroupInfo>> callback) {
        if (EMClient.current == null) {
            callback.onError(201, "User is not login");
            return;
        }
        List<EMGroupInfo> list = new ArrayList<>();
        for (EMGroup group : EMClient.groups.values()) {
            if (group.isPublic()) list.add(new EMGroupInfo(group.id, group.name));
        }
        callback.onSuccess(EMCursorResult.page(list, cursor, pageSize));
    }

    /** The signed-in account owns the new group; the members are invited (or added, without inviteNeedConfirm). */
    public EMGroup createGroup(String groupName, String desc, String[] members, String reason, EMGroupOptions options) throws HyphenateException {
        String me = EMClient.me();
        for (String member : members) EMClient.account(member);
        // Ids here are 100000000 plus a process-wide counter that EMClient.reset zeroes, so the
        // first group is 100000001; the SDK takes the id from the server.
        EMGroup group = new EMGroup(String.valueOf(100000000L + EMClient.seq.incrementAndGet()), groupName, desc, me, options);
        EMClient.groups.put(group.id, group);
        invite(group, me, members, reason);
        return group;
    }

    public void asyncAddUsersToGroup(final String groupId, final String[] newMembers, EMCallBack callback) {
        EMClient.async(callback, () -> {
            EMGroup group = find(groupId);
            String me = EMClient.me();
            allow(group.isAdmin(me));
            for (String user : newMembers) {
                EMClient.account(user);
                if (group.members.contains(user)) throw new HyphenateException(601, user + " already in group");
            }
            full(group, newMembers.length);
            for (String user : newMembers) {
                group.invitations.remove(user);
                group.members.addIfAbsent(user);
                tell(user, l -> l.onAutoAcceptInvitationFromGroup(groupId, me, null));
            }
        });
    }

    public void asyncInviteUser(final String groupId, final String[] beInvitedUsernames, final String reason, EMCallBack callback) {
        EMClient.async(callback, () -> {
            EMGroup group = member(groupId);
            String me = EMClient.me();
            allow(group.isAdmin(me) || group.isMemberAllowToInvite());
            for (String user : beInvitedUsernames) EMClient.account(user);
            invite(group, me, beInvitedUsernames, reason);
        });
    }

    public EMGroup acceptInvitation(String groupId, String inviter) throws HyphenateException {
        EMGroup group = find(groupId);
        final String me = EMClient.me();
        if (group.members.contains(me)) throw new HyphenateException(601, "Already in group");
        // The inviter argument plays no part here; the inviter recorded with the invitation is the
        // one told, whereas the SDK takes the inviter from the caller.
        final String by = group.invitations.get(me);
        allow(by != null && !group.blackList.contains(me));
        full(group, 1);
        group.invitations.remove(me);
        group.members.addIfAbsent(me);
        tell(by, l -> l.onInvitationAccepted(groupId, me, null));
        return group;
    }

    /** Open public groups only. */
    public void joinGroup(String groupId) throws HyphenateException {
        EMGroup group = joinable(groupId);
        allow(!group.isMembersOnly());
        group.members.addIfAbsent(EMClient.me());
    }

    /** Public groups that need approval: the owner and admins are told of the application. */
    public void applyJoinToGroup(final String groupId, final String reason) throws HyphenateException {
        final EMGroup group = joinable(groupId);
        allow(group.isPublic());
        final String me = EMClient.me();
        group.applications.put(me, reason == null ? "" : reason);
        for (String admin : admins(group)) {
            tell(admin, l -> l.onRequestToJoinReceived(groupId, group.name, me, reason));
        }
    }

    public void acceptApplication(String username, final String groupId) throws HyphenateException {
        final EMGroup group = find(groupId);
        final String me = EMClient.me();
        allow(group.isAdmin(me) && group.applications.containsKey(username));
        if (group.members.contains(username)) throw new HyphenateException(601, username + " already in group");
        full(group, 1);
        group.applications.remove(username);
        group.members.addIfAbsent(username);
        tell(username, l -> l.onRequestToJoinAccepted(groupId, group.name, me));
    }

    /** Drops username's application; the applicant is not told. */
    public void declineApplication(String username, String groupId, String reason) throws HyphenateException {
        EMGroup group = find(groupId);
        // The reason is ignored; the SDK tells the applicant through onRequestToJoinDeclined,
        // which this stub's listener lacks.
        allow(group.isAdmin(EMClient.me()) && group.applications.remove(username) != null);
    }

    /** Drops the signed-in account's invitation to the group; the inviter is not told. */
    public void declineInvitation(String groupId, String inviter, String reason) throws HyphenateException {
        // The inviter and reason are ignored; the SDK tells the inviter through
        // onInvitationDeclined.
        allow(find(groupId).invitations.remove(EMClient.me()) != null);
    }

    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        EMClient.me();
        return EMCursorResult.page(find(groupId).members, cursor, pageSize);
    }

    /** Members muted now, with the time their mute ends; pageNum counts from 1 (0 reads the first page too). */
    public Map<String, Long> fetchGroupMuteList(String groupId, int pageNum, int pageSize) throws HyphenateException {
        EMClient.me();
        EMGroup group = find(groupId);
        List<String> muted = new ArrayList<>();
        for (String user : group.members) {
            if (group.muted(user)) muted.add(user);
        }
        Map<String, Long> map = new LinkedHashMap<>();
        for (String user : EMCursorResult.page(muted, String.valueOf(Math.max(pageNum - 1, 0) * pageSize), pageSize).getData()) {
            map.put(user, group.mutes.get(user));
        }
        return map;
    }

    public List<String> fetchGroupBlackList(String groupId, int pageNum, int pageSize) throws HyphenateException {
        EMClient.me();
        return EMCursorResult.page(find(groupId).blackList, String.valueOf(Math.max(pageNum - 1, 0) * pageSize), pageSize).getData();
    }

    /** The owner cannot leave (it dissolves the group instead). */
    public void asyncLeaveGroup(final String groupId, EMCallBack callback) {
        EMClient.async(callback, () -> {
            EMGroup group = member(groupId);
            String me = EMClient.me();
            allow(!me.equals(group.owner));
            drop(group, me);
        });
    }

    public void asyncDestroyGroup(final String groupId, EMCallBack callback) {
        EMClient.async(callback, () -> {
            final EMGroup group = find(groupId);
            String me = EMClient.me();
            allow(me.equals(group.owner));
            EMClient.groups.remove(groupId);
            for (String user : others(group, me)) {
                tell(user, l -> l.onGroupDestroyed(groupId, group.name));
            }
        });
    }

    public void asyncBlockGroupMessage(final String groupId, EMCallBack callback) {
        EMClient.async(callback, () -> member(groupId).msgBlockedBy.addIfAbsent(EMClient.me()));
    }

    public void asyncUnblockGroupMessage(final String groupId, EMCallBack callback) {
        EMClient.async(callback, () -> member(groupId).msgBlockedBy.remove(EMClient.me()));
    }

    public void asyncChangeGroupName(final String groupId, final String changedGroupName, EMCallBack callback) {
        EMClient.async(callback, () -> managed(groupId).name = changedGroupName);
    }

    public void asyncChangeGroupDescription(final String groupId, final String description, EMCallBack callback) {
        EMClient.async(callback, () -> managed(groupId).description = description);
    }

    public EMGroup addGroupAdmin(final String groupId, final String admin) throws HyphenateException {
        EMGroup group = owned(groupId);
        if (!group.members.contains(admin)) throw new HyphenateException(602, admin + " not in group");
        group.admins.addIfAbsent(admin);
        tellOthers(group, l -> l.onAdminAdded(groupId, admin));
        return group;
    }

    public EMGroup removeGroupAdmin(final String groupId, final String admin) throws HyphenateException {
        EMGroup group = owned(groupId);
        group.admins.remove(admin);
        tellOthers(group, l -> l.onAdminRemoved(groupId, admin));
        return group;
    }

    public EMGroup changeOwner(final String groupId, final String newOwner) throws HyphenateException {
        EMGroup group = owned(groupId);
        final String oldOwner = group.owner;
        if (!group.members.contains(newOwner)) throw new HyphenateException(602, newOwner + " not in group");
        group.owner = newOwner;
        group.admins.remove(newOwner);
        tellOthers(group, l -> l.onOwnerChanged(groupId, newOwner, oldOwner));
        return group;
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        drop(removable(groupId, username), username);
    }

    /** Removes the member and keeps them out. */
    public void blockUser(String groupId, String username) throws HyphenateException {
        EMGroup group = removable(groupId, username);
        group.blackList.addIfAbsent(username);
        drop(group, username);
    }

    public void unblockUser(String groupId, String username) throws HyphenateException {
        managed(groupId).blackList.remove(username);
    }

    public EMGroup muteGroupMembers(final String groupId, final List<String> muteMembers, long duration) throws HyphenateException {
        EMGroup group = managed(groupId);
        final long until = System.currentTimeMillis() + duration;
        for (String user : muteMembers) {
            if (group.members.contains(user)) group.mutes.put(user, until);
        }
        tellOthers(group, l -> l.onMuteListAdded(groupId, muteMembers, until));
        return group;
    }

    public EMGroup unMuteGroupMembers(final String groupId, final List<String> members) throws HyphenateException {
        EMGroup group = managed(groupId);
        for (String user : members) group.mutes.remove(user);
        tellOthers(group, l -> l.onMuteListRemoved(groupId, members));
        return group;
    }

    private static EMGroup find(String groupId) throws HyphenateException {
        EMGroup group = groupId == null ? null : EMClient.groups.get(groupId);
        if (group == null) throw new HyphenateException(605, "Group not exist: " + groupId);
        return group;
    }

    private static EMGroup member(String groupId) throws HyphenateException {
        EMGroup group = find(groupId);
        if (!group.members.contains(EMClient.me())) throw new HyphenateException(602, "Not in group");
        return group;
    }

    /** A group the signed-in account owns or administers. */
    private static EMGroup managed(String groupId) throws HyphenateException {
        EMGroup group = member(groupId);
        allow(group.isAdmin(EMClient.me()));
        return group;
    }

    private static EMGroup owned(String groupId) throws HyphenateException {
        EMGroup group = member(groupId);
        allow(EMClient.me().equals(group.owner));
        return group;
    }

    /** The owner is never removed; an admin is removed by the owner only. */
    private static EMGroup removable(String groupId, String username) throws HyphenateException {
        EMGroup group = managed(groupId);
        allow(!username.equals(group.owner) && (!group.admins.contains(username) || EMClient.me().equals(group.owner)));
        return group;
    }

    private static EMGroup joinable(String groupId) throws HyphenateException {
        String me = EMClient.me();
        EMGroup group = find(groupId);
        if (group.members.contains(me)) throw new HyphenateException(601, "Already in group");
        allow(!group.blackList.contains(me));
        full(group, 1);
        return group;
    }

    private static void allow(boolean allowed) throws HyphenateException {
        if (!allowed) throw new HyphenateException(603, "Permission denied");
    }

    private static void full(EMGroup group, int more) throws HyphenateException {
        if (group.members.size() + more > group.maxUsers) throw new HyphenateException(604, "Group is full");
    }

    private void invite(final EMGroup group, final String inviter, String[] users, final String reason) throws HyphenateException {
        if (!group.inviteNeedConfirm) {
            full(group, users.length);
        }
        for (String user : users) {
            if (group.members.contains(user)) continue;
            if (group.inviteNeedConfirm) {
                group.invitations.put(user, inviter);
                tell(user, l -> l.onInvitationReceived(group.id, group.name, inviter, reason));
            } else {
                group.members.addIfAbsent(user);
                tell(user, l -> l.onAutoAcceptInvitationFromGroup(group.id, inviter, reason));
            }
        }
    }

    private void drop(final EMGroup group, String user) {
        group.members.remove(user);
        group.admins.remove(user);
        group.mutes.remove(user);
        if (!user.equals(EMClient.current)) {
            tell(user, l -> l.onUserRemoved(group.id, group.name));
        }
    }

    private static List<String> admins(EMGroup group) {
        List<String> list = new ArrayList<>(group.admins);
        list.add(0, group.owner);
        return list;
    }

    private static List<String> others(EMGroup group, String me) {
        List<String> list = new ArrayList<>(group.members);
        list.removeAll(Arrays.asList(me));
        return list;
    }

    private void tellOthers(EMGroup group, Consumer<EMGroupChangeListener> event) {
        for (String user : others(group, EMClient.current)) tell(user, event);
    }

    private void tell(String user, final Consumer<EMGroupChangeListener> event) {
        EMClient.post(user, () -> {
            for (EMGroupChangeListener l : listeners) event.accept(l);
        });
    }
}
