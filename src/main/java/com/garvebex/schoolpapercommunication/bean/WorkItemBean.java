/*
 * Describes one work or office entry: an icon and a status icon as int values, a title, a target
 * path, a package name, a description, flags for home page display and for inclusion in the
 * personal center, and an unread count. Getters return fields exactly as stored, with no
 * substitute for null.
 */
package com.garvebex.schoolpapercommunication.bean;

/**
 * 工作办公
 *
 */

public class WorkItemBean {

    /**
     * 图标
     */
    private int ivIcon;

    /**
     * 标题
     */
    private String tvName;

    /**
     * 跳转路径
     */
    private String url;

    /**
     * 是否展示在首页
     */
    private boolean showFlag;

    /**
     * 描述(只在我的服务中显示)
     */
    private String describe;

    /**
     * 状态图标，tab下的未读圆标
     */
    private int ivStateIcon;

    /**
     * 判断当前包名
     */
    private String packageName;

    /**
     * 是否添加到了个人中心(y添加，n未添加)
     */
    private String flg = "y";

    /**
     * 未读消息
     */
    private int unRead = 0;

    /**
     * Starts at 0 and changes only through setUnRead, which stores the value without any range
     * check.
     */
    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    /**
     * Starts as y, so a new item counts as added to the personal center until setFlg changes it;
     * per the field note, n means not added.
     */
    public String getFlg() {
        return flg;
    }

    public void setFlg(String flg) {
        this.flg = flg;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getIvStateIcon() {
        return ivStateIcon;
    }

    public void setIvStateIcon(int ivStateIcon) {
        this.ivStateIcon = ivStateIcon;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public int getIvIcon() {
        return ivIcon;
    }

    public void setIvIcon(int ivIcon) {
        this.ivIcon = ivIcon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Separate from flg: this boolean marks home page display, while flg is a y or n string for
     * the personal center.
     */
    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * Lists all nine fields in declaration order, printing null for any unset string.
     */
    @Override
    public String toString() {
        return "WorkItemBean{" +
                "ivIcon=" + ivIcon +
                ", tvName='" + tvName + '\'' +
                ", url='" + url + '\'' +
                ", showFlag=" + showFlag +
                ", describe='" + describe + '\'' +
                ", ivStateIcon=" + ivStateIcon +
                ", packageName='" + packageName + '\'' +
                ", flg='" + flg + '\'' +
                ", unRead=" + unRead +
                '}';
    }
}
