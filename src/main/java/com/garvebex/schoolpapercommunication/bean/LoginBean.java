/*
 * Read-only holder for the logged-in user's account, name, header and the school and student it
 * belongs to; with no setters, values come only from deserialisation.
 */
package com.garvebex.schoolpapercommunication.bean;

/**
 * 登录返回的用户信息
 */
public class LoginBean {
    private String account;
    private String name;
    private String header;
    private String schoolId;
    private String schoolName;
    private String studentId;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getHeader() {
        return header;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStudentId() {
        return studentId;
    }
}
