/*
 * Read-only pair of ringid and nickname for one service account.
 */
package com.garvebex.schoolpapercommunication.bean.huanxin;

/**
 * 服务号
 */
public class ContactsServer {
    private String ringid;
    private String nickname;

    public String getRingid() {
        return ringid;
    }

    public String getNickname() {
        return nickname;
    }
}
