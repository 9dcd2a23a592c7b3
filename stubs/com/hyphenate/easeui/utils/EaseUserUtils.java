// Stand-in for the chat UI kit's EaseUserUtils: the user info the app knows for a chat account.
package com.hyphenate.easeui.utils;

import com.garvebex.schoolpapercommunication.db.TemporaryUserDao;
import com.garvebex.schoolpapercommunication.huanxin.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    /** The app's friend or temporary user of that id (DemoHelper.getUserInfo), or null. */
    public static EaseUser getUserInfo(String username) {
        return new TemporaryUserDao().conversionEaseUser(DemoHelper.getInstance().getUserInfo(username));
    }
}
