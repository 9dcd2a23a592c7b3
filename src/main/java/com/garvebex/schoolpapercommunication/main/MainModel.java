/*
 * Empty model for the main screen; the presenter's requests go straight through HttpManger
 * instead.
 */
package com.garvebex.schoolpapercommunication.main;

public class MainModel implements MainContract.MainModel {

}
