// Stand-in for the Hyphenate chat SDK's EMContactManager: friend requests, friends and the blacklist
// of the signed-in account, kept in EMClient's in-memory service state.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    volatile EMContactListener listener;

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    public List<String> getBlackListUsernames() {
        String me = EMClient.current;
        EMClient.Account account = me == null ? null : EMClient.accounts.get(me);
        return account == null ? new ArrayList<String>() : new ArrayList<>(account.blackList);
    }

    /** Puts an invitation to the other account, which hears of it when it is signed in. */
    public void addContact(String username, final String reason) throws HyphenateException {
        final String me = EMClient.me();
        EMClient.account(username).invitations.put(me, reason == null ? "" : reason);
        tell(username, l -> l.onContactInvited(me, reason));
    }

    /** Accepts the pending invitation from username: both become friends and both hear of it. */
    public void acceptInvitation(final String username) throws HyphenateException {
        final String me = EMClient.me();
        EMClient.Account mine = EMClient.account(me);
        EMClient.Account other = EMClient.account(username);
        if (mine.invitations.remove(username) == null) {
            throw new HyphenateException(1, "No invitation from " + username);
        }
        mine.contacts.addIfAbsent(username);
        other.contacts.addIfAbsent(me);
        tell(username, l -> {
            l.onFriendRequestAccepted(me);
            l.onContactAdded(me);
        });
        tell(me, l -> l.onContactAdded(username));
    }

    /** Drops the pending invitation from username; the inviter is not told. */
    public void declineInvitation(String username) throws HyphenateException {
        if (EMClient.account(EMClient.me()).invitations.remove(username) == null) {
            throw new HyphenateException(1, "No invitation from " + username);
        }
    }

    public void deleteContact(String username) throws HyphenateException {
        final String me = EMClient.me();
        EMClient.account(me).contacts.remove(username);
        EMClient.Account other = EMClient.accounts.get(username);
        if (other != null && other.contacts.remove(me)) {
            tell(username, l -> l.onContactDeleted(me));
        }
    }

    private void tell(String username, final java.util.function.Consumer<EMContactListener> event) {
        EMClient.post(username, () -> {
            EMContactListener l = listener;
            if (l != null) event.accept(l);
        });
    }
}
