/*
 * Stores one course as an ActiveAndroid row in "teacher_course", with its details in a single
 * string under the unique course_id.
 */
package com.meltavex.teach.teacher.dao.module;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "teacher_course")
public class TeacherCourseModel extends Model implements Serializable {

	@Column(name = "course_id", notNull = true, unique = true)
	public long courseId;

	@Column(name = "course_detail")
	public String courseDetail;

}
