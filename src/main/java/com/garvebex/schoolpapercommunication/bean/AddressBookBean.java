/*
 * Holds one contacts reply as three lists: genlist, teachers and students. Students reuse every
 * field of a genlist entry by extending GenlistBean, while teachers have a separate shape that
 * adds a department. There are getters only, so a list is null when deserialisation did not fill
 * it.
 */
package com.garvebex.schoolpapercommunication.bean;

import java.util.ArrayList;

/**
 * 通讯录：家长、老师、同学
 */
public class AddressBookBean {
    private ArrayList<GenlistBean> genlist;
    private ArrayList<TeachersBean> teachers;
    private ArrayList<StudentsBean> students;

    public ArrayList<GenlistBean> getGenlist() {
        return genlist;
    }

    public ArrayList<TeachersBean> getTeachers() {
        return teachers;
    }

    public ArrayList<StudentsBean> getStudents() {
        return students;
    }

    public static class GenlistBean {
        private String mobtel;
        private String studentId;
        private String name;
        private String header;

        public String getMobtel() {
            return mobtel;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getName() {
            return name;
        }

        public String getHeader() {
            return header;
        }
    }

    /**
     * Adds no fields; students are read with the same mobtel, studentId, name and header keys as
     * genlist entries.
     */
    public static class StudentsBean extends GenlistBean {
    }

    /**
     * Not a GenlistBean: it uses phone and teacherId where that class has mobtel and studentId,
     * and adds department.
     */
    public static class TeachersBean {
        private String phone;
        private String teacherId;
        private String name;
        private String header;
        private String department;

        public String getPhone() {
            return phone;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getName() {
            return name;
        }

        public String getHeader() {
            return header;
        }

        public String getDepartment() {
            return department;
        }
    }
}
