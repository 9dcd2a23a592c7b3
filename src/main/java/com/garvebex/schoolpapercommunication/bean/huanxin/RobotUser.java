/*
 * Creates a chat user whose name is lowercased before it is passed to the EaseUser base
 * constructor.
 */
package com.garvebex.schoolpapercommunication.bean.huanxin;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
