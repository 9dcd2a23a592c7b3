/*
 * Holds an address book split into teacher and student lists; each getter returns a new empty list
 * in place of a null field, so callers can iterate without a null check.
 */
package com.garvebex.schoolpapercommunication.bean;

import java.util.ArrayList;

/**
 * (服务)通讯录
 *
 */

public class AddressBook {

	private ArrayList<AddressBookTeacher> teachers;// 教师

	private ArrayList<AddressBookClassesDetail> classmate;// 同学

	private ArrayList<AddressBookClassesDetail> students;// 学生

	public ArrayList<AddressBookTeacher> getTeachers() {
		// While the field is null, each call returns a fresh list, so items added to it are not
		// kept; setTeachers must be called to store a list.
		return teachers == null ? new ArrayList<AddressBookTeacher>()
				: teachers;
	}

	public void setTeachers(ArrayList<AddressBookTeacher> teachers) {
		this.teachers = teachers;
	}

	public ArrayList<AddressBookClassesDetail> getStudents() {
		return students == null ? new ArrayList<AddressBookClassesDetail>()
				: students;
	}

	public void setStudents(ArrayList<AddressBookClassesDetail> students) {
		this.students = students;
	}
}
