/*
 * Card data for one chat message; all four strings are set in the constructor and only read
 * afterwards, so a change means building a new instance.
 */
package com.garvebex.schoolpapercommunication.bean.huanxin;

/**
 * 聊天界面的一条消息卡片：发送人(title)、时间、内容(guide)、头像(image)
 */
public class NewsMessage {

    private String title;
    private String time;
    private String guide;
    private String image;

    public NewsMessage(String title, String time, String guide, String image) {
        this.title = title;
        this.time = time;
        this.guide = guide;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getGuide() {
        return guide;
    }

    public String getImage() {
        return image;
    }
}
