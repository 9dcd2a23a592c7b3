/*
 * Declares the model of the profile contract, which has no members.
 */
package com.garvebex.schoolpapercommunication.client.news.userinfo;

public class UserInfoModel implements UserInfoContract.UserInfoModel {
}
