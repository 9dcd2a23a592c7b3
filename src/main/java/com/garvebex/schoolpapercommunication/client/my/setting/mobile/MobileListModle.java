/*
 * Model for the number-list screen; it has no state or behavior.
 */
package com.garvebex.schoolpapercommunication.client.my.setting.mobile;

public class MobileListModle implements MobileLsitContract.MobileLsitModel {

    public MobileListModle() {

    }
}
