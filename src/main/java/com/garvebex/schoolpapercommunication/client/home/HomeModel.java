/*
 * Empty implementation of the home model contract.
 */
package com.garvebex.schoolpapercommunication.client.home;

public class HomeModel implements HomeContract.HomeModel {

}
