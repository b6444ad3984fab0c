/*
 * Binds the views of the appointment detail layout onto AppointmentDetailFragment's
 * package-private fields and wires the show-more row to its click handler. inject must run after
 * the layout is inflated, with source as the root view, because every lookup searches that root.
 * reset clears the same eighteen fields so the fragment stops referencing views once they are
 * gone.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;

/**
 * Injector for com.meltavex.teach.teacher.fragment.courses.AppointmentDetailFragment.
 */
public class AppointmentDetailFragment$$ViewInjector {
  /**
   * Each findRequiredView call throws with the field name from its description string when the id
   * is absent from source, so a layout missing any of these ids stops injection at that field.
   * Each cast likewise throws ClassCastException if the view found there is of another class.
   */
  public static void inject(ButterKnife.Finder finder, final AppointmentDetailFragment target,
       Object source) {
    // Used only for the show-more row, which needs both a field assignment and a click listener.
    View view;
    target.mCourseDetailTb = (com.meltavex.teach.teacher.titlebar.TitleBar) finder.findRequiredView(
        source, R.id.fragment_courses_detail_tb_bar, "field 'mCourseDetailTb'");
    target.mTeacherHead = (com.meltavex.mobile.android.img.recycling.view.RoundedImageView) finder.findRequiredView(
        source, R.id.fragment_courses_detail_teacher_head, "field 'mTeacherHead'");
    target.mTeacherName = (android.widget.TextView) finder.findRequiredView(
        source, R.id.fragment_courses_detail_teacher_name, "field 'mTeacherName'");
    target.mCourseSubject = (android.widget.TextView) finder.findRequiredView(
        source, R.id.fragment_courses_detail_subject, "field 'mCourseSubject'");
    target.mAppointTime = (android.widget.TextView) finder.findRequiredView(
        source, R.id.activity_reservation_apply_suggestion_time, "field 'mAppointTime'");
    target.mAppointHour = (android.widget.TextView) finder.findRequiredView(
        source, R.id.apply_suggestion_appointment_hour, "field 'mAppointHour'");
    // The description names both a field and a method because this one view backs the field and
    // the fragment's @OnClick binding.
    view = finder.findRequiredView(
        source, R.id.fragment_courses_detail_more, "field 'mShowMoreLayout' and method 'clickShowMore'");
    target.mShowMoreLayout = (android.widget.LinearLayout) view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls showMoreDetail once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
          target.showMoreDetail();
      }
    });
    target.mCourseStyle = (android.widget.TextView) finder.findRequiredView(
        source, R.id.fragment_courses_detail_teach_style, "field 'mCourseStyle'");
    target.mStudyAddress = (android.widget.TextView) finder.findRequiredView(
        source, R.id.fragment_courses_detail_study_address, "field 'mStudyAddress'");
    target.mRemark = (android.widget.TextView) finder.findRequiredView(
        source, R.id.fragment_courses_detail_remark, "field 'mRemark'");
    target.mMoreDetailLayout = (android.widget.LinearLayout) finder.findRequiredView(
        source, R.id.fragment_courses_detail_more_detail, "field 'mMoreDetailLayout'");
    target.mPayMoneyText = (android.widget.TextView) finder.findRequiredView(
        source, R.id.fragment_courses_detail_money, "field 'mPayMoneyText'");
    target.mPayMoney = (android.widget.FrameLayout) finder.findRequiredView(
        source, R.id.fragment_courses_detail_money_layout, "field 'mPayMoney'");
    target.mCourseStatus = (android.widget.TextView) finder.findRequiredView(
        source, R.id.fragment_courses_detail_course_status, "field 'mCourseStatus'");
    target.mShowPayMoneyText = (android.widget.TextView) finder.findRequiredView(
        source, R.id.fragment_courses_detail_show_money, "field 'mShowPayMoneyText'");
    target.mUpButton = (android.widget.TextView) finder.findRequiredView(
        source, R.id.fragment_courses_detail_button_up, "field 'mUpButton'");
    target.mDownButton = (android.widget.TextView) finder.findRequiredView(
        source, R.id.fragment_courses_detail_button_down, "field 'mDownButton'");
    target.mScollList = (com.meltavex.teach.teacher.view.PullToRefreshScrollView) finder.findRequiredView(
        source, R.id.fragment_courses_detail_scroll_list, "field 'mScollList'");
  }

  /**
   * Sets each field injected above back to null, in the same order; a field added to inject needs
   * a matching line here.
   */
  public static void reset(AppointmentDetailFragment target) {
    target.mCourseDetailTb = null;
    target.mTeacherHead = null;
    target.mTeacherName = null;
    target.mCourseSubject = null;
    target.mAppointTime = null;
    target.mAppointHour = null;
    target.mShowMoreLayout = null;
    target.mCourseStyle = null;
    target.mStudyAddress = null;
    target.mRemark = null;
    target.mMoreDetailLayout = null;
    target.mPayMoneyText = null;
    target.mPayMoney = null;
    target.mCourseStatus = null;
    target.mShowPayMoneyText = null;
    target.mUpButton = null;
    target.mDownButton = null;
    target.mScollList = null;
  }
}
