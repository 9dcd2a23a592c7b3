// Stand-in for the chat UI kit's EaseGroupListener: a group listener whose subclasses override only
// the events they need.
package com.hyphenate.easeui.ui;

import com.hyphenate.EMGroupChangeListener;

import java.util.List;

public abstract class EaseGroupListener implements EMGroupChangeListener {
    public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {}

    public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {}

    public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {}

    public void onInvitationAccepted(String groupId, String invitee, String reason) {}

    public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {}

    public void onUserRemoved(String groupId, String groupName) {}

    public void onGroupDestroyed(String groupId, String groupName) {}

    public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {}

    public void onMuteListRemoved(String groupId, List<String> mutes) {}

    public void onAdminAdded(String groupId, String administrator) {}

    public void onAdminRemoved(String groupId, String administrator) {}

    public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {}
}
