/*
 * Stores one course package as an ActiveAndroid row in "teacher_course_package", holding its name,
 * time length and discount as whole numbers under the unique package_id.
 */
package com.meltavex.teach.teacher.dao.module;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "teacher_course_package")
public class TeacherCoursePackageModel extends Model implements Serializable {

	@Column(name = "package_id", notNull = true, unique = true)
	public long packageId;

	@Column(name = "package_name")
	public String packageName;

	@Column(name = "time_long")
	public int timeLong;

	@Column(name = "discount")
	public int discount;

}
