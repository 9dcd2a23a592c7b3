/*
 * Holds nine storage key strings, each computed once at class load by
 * TransformUtil.encodeStringToHex from a plain literal. The fields are public static and not
 * final, so any code may reassign them.
 */
package com.garvebex.schoolpapercommunication.http;

import com.garvebex.schoolpapercommunication.util.TransformUtil;

public class ChildUserShared {
    /**
     * Uses the same literal as CommonValue.FILE_NAME.
     */
    public static String FILE_NAME = TransformUtil.encodeStringToHex("parent_info.ini");// 默认存取文件
    public static String USER_ID = TransformUtil.encodeStringToHex("user_id");// 用户id
    public static String USER_AVATAR = TransformUtil.encodeStringToHex("user_avatar");// 用户头像
    public static String USER_STUDENT_ID = TransformUtil.encodeStringToHex("user_student_id");// 学生id
    public static String USER_SCHOOL_ID = TransformUtil.encodeStringToHex("user_school_id");// 学校id
    public static String USER_NAME = TransformUtil.encodeStringToHex("user_name");// 学生姓名
    public static String USER_SCHOOL_NAME = TransformUtil.encodeStringToHex("user_school_name");// 学校名称
    public static String USER_CLASS_ID = TransformUtil.encodeStringToHex("user_class_id");// 班级id
    public static String USER_CLASS_NAME = TransformUtil.encodeStringToHex("user_class_name");// 班级名称
}
