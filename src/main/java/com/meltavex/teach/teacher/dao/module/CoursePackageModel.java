/*
 * ActiveAndroid table model for one row of course_package, with each public field mapped to the
 * column named in its annotation. The static finder reads a single package back by its unique
 * package id, not by the Model's own row id.
 */
package com.meltavex.teach.teacher.dao.module;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.Serializable;

@Table(name = "course_package")
public class CoursePackageModel extends Model implements Serializable {

  /**
   * Lookup key used by findByCoursePackageId. The unique and not-null constraints are enforced on
   * the column, so two rows cannot share an id and a row cannot be saved without one.
   */
  @Column(unique = true, notNull = true, name = "course_package_id")
  public long coursePackageId;

  @Column(name = "course_id")
  public int courseId;

  @Column(name = "course_name")
  public String courseName;

  @Column(name = "student_name")
  public String studentName;

  @Column(name = "student_head_url")
  public String studentHeadUrl;

  @Column(name = "unit_price")
  public double unitPrice;

  @Column(name = "can_apply_refund")
  public int canApplyRefund;

  @Column(name = "student_comment")
  public String studentComment;

  @Column(name = "appointment_list")
  public String appointmentList;

  @Column(name = "teach_model_id")
  public int teachModelId;

  @Column(name = "teach_model")
  public String teachModel;

  @Column(name = "student_id")
  public int studentId;

  @Column(name = "package_deposit")
  public int packageDeposit;

  @Column(name = "package_running_time")
  public int packageRunningTime;

  @Column(name = "package_total_time")
  public int packageTotalTime;

  @Column(name = "package_discount")
  public int packageDiscount;

  @Column(name = "package_status")
  public int packageStatus;

  @Column(name = "package_status_name")
  public String packageStatusName;

  @Column(name = "package_remain_time")
  public int packageRemainTime;

  @Column(name = "purchase_money")
  public double purchaseMoney;

  @Column(name = "package_name")
  public String packageName;

  /**
   * Builds SELECT from course_package WHERE course_package_id = ? and returns the first row. It
   * returns null when no row matches, and the unique column means at most one can.
   */
  public static CoursePackageModel findByCoursePackageId(long coursePackageId) {
    Select sel = new Select().from(CoursePackageModel.class).where("course_package_id = ?",
        coursePackageId);
    return (CoursePackageModel) sel.executeSingle();
  }

}
