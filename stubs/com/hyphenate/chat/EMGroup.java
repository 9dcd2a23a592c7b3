// Stand-in for the Hyphenate chat SDK's EMGroup: a chat group as the service keeps it (the object
// is the live record; list getters return copies).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Getters read the fields directly with no server fetch, so getMembers lists every member even
 * where the SDK's cached group may list only part of a large group.
 */
public class EMGroup {
    final String id;
    volatile String name;
    volatile String description;
    volatile String owner;
    final EMGroupManager.EMGroupStyle style;
    final int maxUsers;
    final boolean inviteNeedConfirm;
    final CopyOnWriteArrayList<String> members = new CopyOnWriteArrayList<>();     // owner and admins too
    final CopyOnWriteArrayList<String> admins = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<String> blackList = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<String> msgBlockedBy = new CopyOnWriteArrayList<>();
    final Map<String, Long> mutes = new ConcurrentHashMap<>();             // user -> muted until (ms)
    final Map<String, String> applications = new ConcurrentHashMap<>();    // applicant -> reason
    final Map<String, String> invitations = new ConcurrentHashMap<>();     // invitee -> inviter

    EMGroup(String id, String name, String description, String owner, EMGroupManager.EMGroupOptions options) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.owner = owner;
        this.style = options.style;
        this.maxUsers = options.maxUsers;
        this.inviteNeedConfirm = options.inviteNeedConfirm;
        members.add(owner);
    }

    public String getGroupId() {
        return id;
    }

    public String getGroupName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    /** Every member, owner and admins included. */
    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public int getMemberCount() {
        return members.size();
    }

    public List<String> getAdminList() {
        return new ArrayList<>(admins);
    }

    /** Whether the signed-in account blocks this group's messages. */
    public boolean isMsgBlocked() {
        return msgBlockedBy.contains(EMClient.current);
    }

    public boolean isMemberAllowToInvite() {
        return style == EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
    }

    /** Joining needs approval or an invitation. */
    public boolean isMembersOnly() {
        return style != EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
    }

    public boolean isMemberOnly() {
        return isMembersOnly();
    }

    /**
     * Package-private here, though the SDK's EMGroup offers isPublic to apps; only the two public
     * styles count.
     */
    boolean isPublic() {
        return style == EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin
                || style == EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
    }

    boolean isAdmin(String user) {
        return user.equals(owner) || admins.contains(user);
    }

    boolean muted(String user) {
        Long until = mutes.get(user);
        return until != null && until > System.currentTimeMillis();
    }
}
