/*
 * Holds the server endpoint addresses as final instance strings, most formed by appending a path
 * to PATH. getInstance lazily creates one shared instance that callers read them from.
 */
package com.garvebex.schoolpapercommunication.http;

public class HttpUrl {
    private static HttpUrl httpUrl;
    /**
     * PATH is a final field with a literal initializer, so it is a compile-time constant. That is
     * why the later field initializers already see its value when they concatenate it.
     */
    private final String PATH = "http://www.schoolpaper.example:8089/web_api";

    public HttpUrl() {
    }

    /**
     * APK更新地址
     */
    public final String UPDATE_APK = "http://www.schoolpaper.example:7788/version/teacherUpdate.xml";
    /**
     * 登录
     */
    public final String LOGIN = PATH + "/MobileAccount/TeacherNewLogin";
    /**
     * Separate parent and teacher login endpoints, alongside the general LOGIN.
     */
    public final String LOGIN_PARENT = PATH + "/MobileGenAccount/NewParentLogin";
    public final String LOGIN_TEACHER = PATH + "/MobileAccount/NewTeacherLogin";

    /**
     * 通讯录
     */
    public final String CONTACTS_SEARCH_PATH = PATH + "/MobileTeacher/GetTeacherGenList";
    public final String CONTACTS_GROUP_LIST = PATH + "/MobileTeacher/GetFriendsGroupList";
    public final String CONTACTS_GROUP_NEW = PATH + "/MobileTeacher/FriendsGroupAdd";
    public final String CONTACTS_GROUP_EDIT = PATH + "/MobileTeacher/FriendsGroupEdit";
    public final String CONTACTS_FRIEND_ADD = PATH + "/MobileTeacher/FriendsAdd";
    public final String CONTACTS_LIST = PATH + "/MobileTeacher/GetFriendsList";
    public final String ADDRESS_BOOK_TEACHER = PATH + "/MobileStudent/ContactList";//老师通讯录
    public final String ADDRESS_BOOK_PARENT = PATH + "/MobileGenParents/ContactList";//家长通讯录
    public final String MEMBER_LIST = PATH + "/MobileSystem/MemberList";//群成员列表
    public final String STUDENT_LIST_BY_CLASS = PATH + "/MobileStudent/StudentListByClass";//按班级获取学生列表


    public final String CONTACTS_EDIT = PATH + "/MobileTeacher/FriendsEdit";//修改联系人接口

    public final String CONTACTS_EELETE = PATH + "/MobileTeacher/FriendsDel";//删除联系人接口

    public final String FILTRATION_GROUP = PATH + "/MobileTeacher/CheckUserGroupList";//筛选分组


    public final String CONTACTS_SERVICE_LIST = PATH + "/MobileTeacher/getclientList";//服务列表

    /**
     * Creates the instance on the first call and returns the same object afterwards. Every
     * instance holds identical strings, so which one a caller gets does not change the URLs.
     */
    public static HttpUrl getInstance() {
        if (httpUrl == null) {
            httpUrl = new HttpUrl();
        }
        return httpUrl;
    }
}
