/*
 * Empty model type that fills the contract's model slot; it holds no state or logic.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address.add;

public class AddGroupModel implements AddGroupContract.AddGroupModel {
}
