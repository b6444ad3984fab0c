/*
 * Binds the eight view fields of the course-list row holder to views found in a source by resource
 * id, and clears them again in reset.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class OrganizationAllCourseAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails if a view with the given id is absent, naming the field from the
   * description string. The row layout must therefore contain all eight ids.
   */
  public static void inject(Finder finder, final OrganizationAllCourseAdapter.ViewHolder target, Object source) {
    target.classLessonLabelImg = (ImageView) finder.findRequiredView(source, 2131231479, "field 'classLessonLabelImg'");
    target.teachCourse = (TextView) finder.findRequiredView(source, 2131231480, "field 'teachCourse'");
    target.coursePackagePrice = (TextView) finder.findRequiredView(source, 2131231481, "field 'coursePackagePrice'");
    target.teachTeacher = (TextView) finder.findRequiredView(source, 2131231482, "field 'teachTeacher'");
    target.teachAddress = (TextView) finder.findRequiredView(source, 2131231485, "field 'teachAddress'");
    target.teachAddressText = (TextView) finder.findRequiredView(source, 2131231484, "field 'teachAddressText'");
    target.btnDetail = (TextView) finder.findRequiredView(source, 2131231486, "field 'btnDetail'");
    target.teacherLl = (LinearLayout) finder.findRequiredView(source, 2131231478, "field 'teacherLl'");
  }

  /**
   * Nulls every field so the holder no longer references the row's views.
   */
  public static void reset(OrganizationAllCourseAdapter.ViewHolder target) {
    target.classLessonLabelImg = null;
    target.teachCourse = null;
    target.coursePackagePrice = null;
    target.teachTeacher = null;
    target.teachAddress = null;
    target.teachAddressText = null;
    target.btnDetail = null;
    target.teacherLl = null;
  }
}
