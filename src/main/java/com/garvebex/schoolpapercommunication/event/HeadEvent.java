/*
 * Carries one head image URL, readable directly or through its getter and setter.
 */
package com.garvebex.schoolpapercommunication.event;

public class HeadEvent {
    public String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
