/*
 * Model for the add-number screen; it has no state or behavior.
 */
package com.garvebex.schoolpapercommunication.client.my.setting.mobile;

public class AddMobileModle implements AddMobileContract.AddMobileModel {

    public AddMobileModle() {

    }
}
