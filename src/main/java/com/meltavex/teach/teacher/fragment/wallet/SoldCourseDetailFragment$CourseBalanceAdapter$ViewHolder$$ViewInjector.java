/*
 * Fills a list row holder's twelve view fields from an inflated row layout, finding each view by
 * resource id and casting it to the field's type. The holder's constructor calls
 * ButterKnife.inject, which reaches inject here, so every field is set before the adapter binds
 * any data. reset nulls the same fields.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

public class SoldCourseDetailFragment$CourseBalanceAdapter$ViewHolder$$ViewInjector {
    /**
     * Each findRequiredView call fails with the quoted field description in its message when the
     * row layout lacks that id, so a layout change that drops one of these ids breaks row creation
     * rather than leaving a null field. Each cast must match the view class that the layout
     * declares for that id.
     */
    public static void inject(ButterKnife.Finder finder, final SoldCourseDetailFragment.CourseBalanceAdapter.ViewHolder target, Object source) {
        target.studentHead = (RoundedImageView) finder.findRequiredView(source, R.id.course_balance_item_student_head_image, "field 'studentHead'");
        target.studentName = (TextView) finder.findRequiredView(source, R.id.course_balance_item_student, "field 'studentName'");
        target.coursePageStatus = (TextView) finder.findRequiredView(source, R.id.course_balance_item_course_status, "field 'coursePageStatus'");
        target.itemOneTv = (TextView) finder.findRequiredView(source, R.id.course_balance_item_course_balance_item_get_text, "field 'itemOneTv'");
        target.courseName = (TextView) finder.findRequiredView(source, R.id.course_balance_item_class, "field 'courseName'");
        target.itemTwoTv = (TextView) finder.findRequiredView(source, R.id.course_balance_item_id_perchase_text, "field 'itemTwoTv'");
        target.coursePageName = (TextView) finder.findRequiredView(source, R.id.course_balance_item_course, "field 'coursePageName'");
        target.itemThreeTv = (TextView) finder.findRequiredView(source, R.id.course_balance_item_course_balance_item_service_text1, "field 'itemThreeTv'");
        target.coursePageDuring = (TextView) finder.findRequiredView(source, R.id.course_balance_item_class_hour, "field 'coursePageDuring'");
        target.courseBalanceTitleLayout = (LinearLayout) finder.findRequiredView(source, R.id.course_balance_item_course_balance_title_layout, "field 'courseBalanceTitleLayout'");
        target.coursePageProgress = (TextView) finder.findRequiredView(source, R.id.course_balane_progress, "field 'coursePageProgress'");
        target.orderAppointment = (Button) finder.findRequiredView(source, R.id.course_balance_item_order_appointment, "field 'orderAppointment'");
    }

    /**
     * Clears every field that inject sets, so the holder keeps no view references and any bind
     * through it afterwards would reach null fields.
     */
    public static void reset(SoldCourseDetailFragment.CourseBalanceAdapter.ViewHolder target) {
        target.studentHead = null;
        target.studentName = null;
        target.coursePageStatus = null;
        target.itemOneTv = null;
        target.courseName = null;
        target.itemTwoTv = null;
        target.coursePageName = null;
        target.itemThreeTv = null;
        target.coursePageDuring = null;
        target.courseBalanceTitleLayout = null;
        target.coursePageProgress = null;
        target.orderAppointment = null;
    }
}
