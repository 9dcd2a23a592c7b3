// Stand-in for the Hyphenate chat SDK's EMPushManager: the signed-in account's push settings and
// the groups whose offline push it has turned off.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMPushManager {

    /** Null when nobody is signed in. */
    public EMPushConfigs getPushConfigs() {
        return EMClient.current == null ? null : new EMPushConfigs();
    }

    public EMPushConfigs getPushConfigsFromServer() throws HyphenateException {
        EMClient.me();
        return new EMPushConfigs();
    }

    public List<String> getNoPushGroups() {
        String me = EMClient.current;
        EMClient.Account account = me == null ? null : EMClient.accounts.get(me);
        return account == null ? null : new ArrayList<>(account.noPushGroups);
    }

    public void updatePushServiceForGroup(List<String> groupIds, boolean noPush) throws HyphenateException {
        EMClient.Account account = EMClient.account(EMClient.me());
        for (String id : groupIds) {
            if (!EMClient.groups.containsKey(id)) {
                throw new HyphenateException(605, "Group not exist: " + id);
            }
            if (noPush) {
                account.noPushGroups.addIfAbsent(id);
            } else {
                account.noPushGroups.remove(id);
            }
        }
    }
}
