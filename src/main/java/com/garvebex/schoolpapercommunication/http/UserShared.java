package com.garvebex.schoolpapercommunication.http;

import com.garvebex.schoolpapercommunication.util.TransformUtil;

/**
 * Describe:用户配置文件相关
 */
public class UserShared {

	/** 用户配置文件 */
	public static String FILE_NAME = TransformUtil.encodeStringToHex("user_info.ini");

	/** 登录是否成功 */
	public static String USER_LOGIN_RESULT = TransformUtil.encodeStringToHex("user_login_result");

	/** 用户ID */
	public static String USER_ID = TransformUtil.encodeStringToHex("user_id");

	/** 登录结果 */
	public static String USER_RESULT = TransformUtil.encodeStringToHex("user_result");

	/** 登录密码 */
	public static String USER_PWD = TransformUtil.encodeStringToHex("user_pwd");

	/** 用户名称 */
	public static String USER_NAME = TransformUtil.encodeStringToHex("user_name");

	/** 用户头像 */
	public static String USER_AVATAR = TransformUtil.encodeStringToHex("user_avatar");

	/** 学校ID */
	public static String USER_SCHOOL_ID = TransformUtil.encodeStringToHex("user_school_id");

	/** 学生ID */
	public static String USER_STUDENT_ID = TransformUtil.encodeStringToHex("user_student_id");

	/** 学校名称 */
	public static String USER_SCHOOL_NAME = TransformUtil.encodeStringToHex("user_school_name");

	/** 校园URL */
	public static String URL_TONGBUKETANG = TransformUtil.encodeStringToHex("url_tongbuketang");

	/** 是否教师身份 true:是老师身份 false:不是老师身份 */
	public static String USER_IDENTITY_TEACHER = TransformUtil.encodeStringToHex("user_identity_teacher");

	/** 老师ID */
	public static String TEACHER_ID = TransformUtil.encodeStringToHex("user_teacher_id");

	/** 家长ID */
	public static String PARENT_ID = TransformUtil.encodeStringToHex("user_parent_id");

	/** 新家长ID */
	public static String PARENT_GEN_ID = TransformUtil.encodeStringToHex("user_parent_gen_id");

	/** 是否新家长 true:是新家长 false:不是新家长 */
	public static String USER_IDENTITY_PARENT = TransformUtil.encodeStringToHex("user_identity_parent");

	/** 是否角色身份 true:是系统管理 false:不是系统管理 */
	public static String USER_IDENTITY_MANAGER = TransformUtil.encodeStringToHex("user_identity_manager");

	/** 用户当前身份 iden=0->老师，iden=1->一代家长，iden=3->二代家长，iden=4->管理平台，iden=5->学生 */
	public static String USER_IDENTITY = TransformUtil.encodeStringToHex("user_identity");

	/** 用户当前部门ID */
	public static String USER_DPT_ID = TransformUtil.encodeStringToHex("user_dpt_id");

	/** 用户当前角色ID */
	public static String USER_ROLE = TransformUtil.encodeStringToHex("user_role");

	/** 用户选择的身份样式 */
	public static String USER_TYPE = TransformUtil.encodeStringToHex("user_select_type");

	/** 登录用户所拥有的孩子 */
	public static String USER_CHILD = TransformUtil.encodeStringToHex("user_child_type");

	/** 用户简介 */
	public static String USER_BRIEF = TransformUtil.encodeStringToHex("user_brief");

	/** 学校Logo列表 */
	public static String USER_LOGO_IMAGES = TransformUtil.encodeStringToHex("user_logo_images");

	/** 首页功能开放权限（1显示，2隐藏） */
	public static String USER_FUNCTION_RIGHTS = TransformUtil.encodeStringToHex("user_function_rights");

	/**
	 *
	 * 联系人可联系权限（kaoqinbindt=true,聊天bindt，聊天mj，聊天yh）:y（老师对家长，家长对老师）n
	 */
	public static String USER_CONTACTS_SERVICE = TransformUtil.encodeStringToHex("user_contacts_service");

	/**
	 * 环信账号默认初始化密码
	 */
	public static final String USER_HX_PWD = "YOUR_HX_PASSWORD";
}
