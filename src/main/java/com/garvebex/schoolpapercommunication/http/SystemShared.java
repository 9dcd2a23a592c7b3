package com.garvebex.schoolpapercommunication.http;

import com.garvebex.schoolpapercommunication.util.TransformUtil;

/**
 * Describe:系统配置文件相关
 */
public class SystemShared {

	/** 系统配置文件 */
	public static String FILE_NAME = TransformUtil.encodeStringToHex("system_shared");

	/** 用户账号 */
	public static String USER_ACCOUNT = TransformUtil.encodeStringToHex("user_id");

	/** 用户密码 */
	public static String USER_PASSWORD = TransformUtil.encodeStringToHex("user_password");
	
	/** 第一次进入 */
	public static String USER_ISFIRST = TransformUtil.encodeStringToHex("user_isfirst");
	
	/** 极光推送注册（一次登陆后只注册一次） */
	public static String USER_JPUSH_REGISTER = TransformUtil.encodeStringToHex("user_jpush_register");
	
}
