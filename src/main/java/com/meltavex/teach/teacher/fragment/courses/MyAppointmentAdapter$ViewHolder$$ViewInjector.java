/*
 * Fills the nine view fields of MyAppointmentAdapter.ViewHolder from one row's views by id, and
 * sets them back to null in reset. inject must run before the holder's fields are read; after
 * reset the fields stay null until inject runs again.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

// View injection for ButterKnife: the row fragment_courses_item.
public class MyAppointmentAdapter$ViewHolder$$ViewInjector {
  /**
   * source is what the Finder searches, here the row view. Each lookup is cast to the field's
   * declared type, so a layout view of another type fails with a ClassCastException here rather
   * than later in the adapter.
   */
  public static void inject(Finder finder, final MyAppointmentAdapter.ViewHolder target, Object source) {
    // The quoted text only names the field in the error ButterKnife raises when the id is not
    // found in source.
    target.mStudentHead = (RoundedImageView) finder.findRequiredView(source, R.id.student_headimg, "field 'mStudentHead'");
    target.mStudentName = (TextView) finder.findRequiredView(source, R.id.student_name, "field 'mStudentName'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.courseDuring = (TextView) finder.findRequiredView(source, R.id.during, "field 'courseDuring'");
    target.appointmentCourse = (TextView) finder.findRequiredView(source, R.id.appointment_course, "field 'appointmentCourse'");
    target.teacherStyle = (TextView) finder.findRequiredView(source, R.id.teach_style, "field 'teacherStyle'");
    target.coursePageStatus = (TextView) finder.findRequiredView(source, R.id.tv_course_page_status, "field 'coursePageStatus'");
    target.orderAppointment = (Button) finder.findRequiredView(source, R.id.order_appointment, "field 'orderAppointment'");
    target.itemContentLayout = (LinearLayout) finder.findRequiredView(source, R.id.item_content_layout, "field 'itemContentLayout'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views. Code that reads a field
   * after this gets null.
   */
  public static void reset(MyAppointmentAdapter.ViewHolder target) {
    target.mStudentHead = null;
    target.mStudentName = null;
    target.time = null;
    target.courseDuring = null;
    target.appointmentCourse = null;
    target.teacherStyle = null;
    target.coursePageStatus = null;
    target.orderAppointment = null;
    target.itemContentLayout = null;
  }
}
