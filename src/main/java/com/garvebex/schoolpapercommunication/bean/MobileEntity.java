/*
 * Pairs two mobile numbers, one for the device user and one for another person, as plain fields
 * with no defaults or checks.
 */
package com.garvebex.schoolpapercommunication.bean;

/**
 * 终端用户公开信息
 *
 */
public class MobileEntity {

	private String mobtel;// 终端用户
	private String othermobtel;//其他人

	public void setMobtel(String mobtel) {
		this.mobtel = mobtel;
	}

	public String getMobtel() {
		return mobtel;
	}

	public void setOthermobtel(String othermobtel) {
		this.othermobtel = othermobtel;
	}

	public String getOthermobtel() {
		return othermobtel;
	}
}
