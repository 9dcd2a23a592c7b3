/*
 * Empty login model: it implements LoginContract.LoginModel, which has no methods to provide.
 */
package com.garvebex.schoolpapercommunication.client.login;

public class LoginModle implements LoginContract.LoginModel {

}
