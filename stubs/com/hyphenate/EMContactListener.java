// Stand-in for the Hyphenate chat SDK's EMContactListener: contact events addressed to the signed-in account.
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);
}
