/*
 * Binds the ten widgets of one appointment-group row into the holder's fields and clears them
 * again. inject runs when a row view is bound. reset drops the view references so the holder no
 * longer keeps the row's views alive.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

// View injection for ButterKnife: the row fragment_courses_item_group.
public class MyAppointmentAdapter$GroupViewHolder$$ViewInjector {
  /**
   * findRequiredView throws, with the quoted field description in the message, when the id is
   * missing from source. A view of the wrong type fails on the cast, so the layout and the field
   * types must match.
   */
  public static void inject(Finder finder, final MyAppointmentAdapter.GroupViewHolder target, Object source) {
    target.studentHead = (RoundedImageView) finder.findRequiredView(source, R.id.student_headimg, "field 'studentHead'");
    target.courseName = (TextView) finder.findRequiredView(source, R.id.tv_course_name, "field 'courseName'");
    target.coursePageStatus = (TextView) finder.findRequiredView(source, R.id.tv_course_page_status, "field 'coursePageStatus'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.courseDuring = (TextView) finder.findRequiredView(source, R.id.during, "field 'courseDuring'");
    target.appointmentParticipate = (TextView) finder.findRequiredView(source, R.id.appointment_participate, "field 'appointmentParticipate'");
    target.teachAddress = (TextView) finder.findRequiredView(source, R.id.teach_address, "field 'teachAddress'");
    target.teachMode = (TextView) finder.findRequiredView(source, R.id.teach_mode, "field 'teachMode'");
    target.orderAppointment = (Button) finder.findRequiredView(source, R.id.order_appointment, "field 'orderAppointment'");
    target.itemContentLayout = (LinearLayout) finder.findRequiredView(source, R.id.item_content_layout, "field 'itemContentLayout'");
  }

  /**
   * Sets every field inject assigned back to null, so a holder used after reset must be injected
   * again first.
   */
  public static void reset(MyAppointmentAdapter.GroupViewHolder target) {
    target.studentHead = null;
    target.courseName = null;
    target.coursePageStatus = null;
    target.time = null;
    target.courseDuring = null;
    target.appointmentParticipate = null;
    target.teachAddress = null;
    target.teachMode = null;
    target.orderAppointment = null;
    target.itemContentLayout = null;
  }
}
