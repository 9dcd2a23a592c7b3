/*
 * Empty model type that the group filter presenter uses as its model parameter.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

public class GroupAddPublicModel implements GroupAddPublicContract.GroupAddPublicModel {
}
