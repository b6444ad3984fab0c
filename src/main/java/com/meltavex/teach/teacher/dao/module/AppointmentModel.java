/*
 * Stores one appointment as an ActiveAndroid row in "appointment", with student, course, time and
 * status fields, read or deleted by its appoint_id.
 */
package com.meltavex.teach.teacher.dao.module;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

@Table(name = "appointment")
public class AppointmentModel extends Model {

	/**
	 * Unique, so deleteById removes at most one row and findById finds at most one.
	 */
	@Column(name = "appoint_id", notNull = true, unique = true)
	public long appointId;

	@Column(name = "type")
	public int type;

	@Column(name = "button")
	public int button;

	@Column(name = "appoint_student_name")
	public String appointStudentName;

	@Column(name = "appoint_student_id")
	public long appointStudentId;

	@Column(name = "course_id")
	public int courseId;

	@Column(name = "course_name")
	public String courseName;

	@Column(name = "third_course_name")
	public String thirdCourseName;

	@Column(name = "enroll_num")
	public int enrollNum;

	@Column(name = "begin_time")
	public long beginTime;

	@Column(name = "during")
	public int during;

	@Column(name = "address")
	public String address;

	@Column(name = "teach_mode_desc")
	public String teachModeDesc;

	@Column(name = "begin_time_id")
	public long beginTimeId;

	@Column(name = "appointment_status_desc")
	public String appointmentStatusDesc;

	/**
	 * The Java field is status but the column is appointment_status, so query strings must use the
	 * column name.
	 */
	@Column(name = "appointment_status")
	public int status;

	@Column(name = "model_id")
	public int modelId;

	@Column(name = "student_head_url")
	public String studentHeadUrl;

	@Column(name = "version")
	public int version;

	/**
	 * Deletes without loading the row first; an id that is not in the table removes nothing.
	 */
	public static void deleteById(long appointId) {
		new Delete().from(AppointmentModel.class)
				.where("appoint_id=?", appointId).execute();
	}

	/**
	 * Returns null when no row has this appoint_id.
	 */
	public static AppointmentModel findById(long appointId) {
		return new Select().from(AppointmentModel.class)
				.where("appoint_id=?", appointId).executeSingle();
	}
	
}
