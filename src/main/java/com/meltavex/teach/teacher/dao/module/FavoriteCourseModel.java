/*
 * Stores one purchased course package as an ActiveAndroid row in "favorite_course", holding
 * student, price, time and status fields for display. Both finders match on package id and type
 * together.
 */
package com.meltavex.teach.teacher.dao.module;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.Serializable;

@Table(name = "favorite_course")
public class FavoriteCourseModel extends Model implements Serializable {
	/**
	 * Unique across the table whatever the type, so at most one row exists per package id and each
	 * finder returns at most one row.
	 */
	@Column(name = "course_package_id", notNull = true, unique = true)
	public long coursePackageId;

	@Column(name = "course_id")
	public long courseId;

	@Column(name = "course_name")
	public String courseName;

	@Column(name = "student_id")
	public long studentId;

	@Column(name = "student_name")
	public String studentName;

	@Column(name = "student_head_url")
	public String studentHeadUrl;

	@Column(name = "address")
	public String address;

	/**
	 * Both price columns are stored as double values.
	 */
	@Column(name = "purchase_money")
	public double purchaseMoney;

	@Column(name = "package_status")
	public int packageStatus;

	@Column(name = "package_status_name")
	public String packageStatusName;

	@Column(name = "can_apply_refund")
	public int canApplyRefund;

	@Column(name = "package_total_time")
	public int packageTotalTime;

	@Column(name = "package_remain_time")
	public int packageRemainTime;

	@Column(name = "package_discount")
	public int packageDiscount;

	/**
	 * The appointment list is held in one string column rather than in its own table.
	 */
	@Column(name = "appointment_list")
	public String appointmentList;

	@Column(name = "unit_price")
	public double unitPrice;

	@Column(name = "teach_model_id")
	public int teachModelId;

	@Column(name = "teach_model")
	public String teachModel;

	@Column(name = "student_comment")
	public String studentComment;

	@Column(name = "type")
	public int type;

	@Column(name = "is_new")
	public int isNew;

	@Column(name = "package_name")
	public String packageName;

	@Column(name = "package_running_time")
	public int packageRunningTime;

	/**
	 * State of the purchase itself, read by the new (isNew 1) detail screen from
	 * "perchasePackageStatus": 0 in use, 1 the student asked to end it, 6, 7, 8 and 12 closed.
	 */
	@Column(name = "purchase_package_status")
	public int purchasePackageStatus;
	
	/**
	 * Same as findByPackageAndType(packageId, 0), so a row saved with any other type is not found,
	 * and the result is null.
	 */
	public static FavoriteCourseModel findByPackageId(long packageId) {
		return new Select().from(FavoriteCourseModel.class)
				.where("course_package_id = ? and type = ?", packageId, 0)
				.executeSingle();
	}

	/**
	 * Example: a row saved with package 42 and type 1 is found by findByPackageAndType(42, 1) but
	 * not by findByPackageId(42).
	 */
	public static FavoriteCourseModel findByPackageAndType(long packageId, int type) {
		return new Select().from(FavoriteCourseModel.class)
				.where("course_package_id = ? and type = ?", packageId, type)
				.executeSingle();
	}
}
