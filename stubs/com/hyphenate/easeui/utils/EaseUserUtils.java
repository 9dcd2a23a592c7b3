// Stand-in for the chat UI kit's EaseUserUtils: the user info the app knows for a chat account.
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    public static EaseUser getUserInfo(String username) {
        return null; // TODO: from DemoHelper.getUserInfo once DemoHelper is in the tree
    }
}
