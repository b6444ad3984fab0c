/*
 * Stores one student as an ActiveAndroid row in "student", keyed by a unique student_id, with
 * name, image URLs and class details. findMyStudents lists the rows flagged as the teacher's own
 * students.
 */
package com.meltavex.teach.teacher.dao.module;

import android.util.Pair;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "student")
public class StudentModel extends Model {

	/**
	 * Unique, so findOrCreateById finds at most one row for an id.
	 */
	@Column(name = "student_id", notNull = true, unique = true)
	public long studentId;

	@Column(name = "student_name")
	public String studentName;

	@Column(name = "head_url")
	public String headUrl;

	@Column(name = "tiny_url")
	public String tinyUrl;

	@Column(name = "large_url")
	public String largeUrl;

	@Column(name = "main_url")
	public String mainUrl;

	@Column(name = "xlarge_url")
	public String xlargeUrl;

	@Column(name = "address")
	public String address;

	@Column(name = "class_begin_time")
	public long classBeginTime;

	/**
	 * This column name is camel case, unlike the others, and query strings must use it as written.
	 */
	@Column(name = "usedTime")
	public int usedTime;

	@Column(name = "model")
	public String model;

	/**
	 * Defaults to false, so rows made by findOrCreateById are left out of findMyStudents until the
	 * flag is set and saved.
	 */
	@Column(name = "is_my_student")
	public boolean isMyStudent = false;

	/** Returns the student with the given id, creating and saving it if missing; second is true when created. */
	public static Pair<StudentModel, Boolean> findOrCreateById(long studentId) {
		// Example: for id 7 with no row, a row holding only student_id 7 is saved and (row, true)
		// is returned; a second call returns (row, false) with the name still empty.
		StudentModel model = new Select().from(StudentModel.class)
				.where("student_id=?", studentId).executeSingle();
		if (null == model) {
			model = new StudentModel();
			model.studentId = studentId;
			model.save();
			return Pair.create(model, true);
		} else {
			return Pair.create(model, false);
		}
	}

	/**
	 * Returns every row whose is_my_student flag is true.
	 */
	public static List<StudentModel> findMyStudents() {
		return new Select().from(StudentModel.class)
				.where("is_my_student=?", true).execute();
	}
}
