// Stand-in for the Hyphenate chat SDK's EMPushConfigs: the signed-in account's push settings, which
// the app only holds (its per-group no-push list is read through EMPushManager).
package com.hyphenate.chat;

public class EMPushConfigs {
    EMPushConfigs() {
    }
}
