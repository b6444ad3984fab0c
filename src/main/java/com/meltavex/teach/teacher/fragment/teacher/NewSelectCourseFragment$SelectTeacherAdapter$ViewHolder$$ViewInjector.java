/*
 * Fills the nine view fields of one course-row holder from the row's view ids, and later clears
 * them. inject looks each view up in source and casts it to the field's type, and reset sets every
 * field back to null.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

public class NewSelectCourseFragment$SelectTeacherAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup throws, naming the field, if its id is absent from source, so the row layout
     * must contain all nine views or binding fails at the first missing one.
     */
    public static void inject(Finder finder, final NewSelectCourseFragment.SelectTeacherAdapter.ViewHolder target, Object source) {
        target.chatTeacherHead = (RoundedImageView) finder.findRequiredView(source, R.id.course_item_user_head, "field 'chatTeacherHead'");
        target.chatTeacherName = (TextView) finder.findRequiredView(source, R.id.course_item_user_name, "field 'chatTeacherName'");
        target.payStatus = (TextView) finder.findRequiredView(source, R.id.course_item_user_pay_status, "field 'payStatus'");
        target.courseName = (TextView) finder.findRequiredView(source, R.id.course_item_course_name, "field 'courseName'");
        target.courseDuration = (TextView) finder.findRequiredView(source, R.id.course_item_course_length, "field 'courseDuration'");
        target.courseNameDiscount = (TextView) finder.findRequiredView(source, R.id.course_item_course_name_discount, "field 'courseNameDiscount'");
        target.courseMoney = (TextView) finder.findRequiredView(source, R.id.course_item_course_money, "field 'courseMoney'");
        target.startOrderBtn = (Button) finder.findRequiredView(source, R.id.course_item_start_order, "field 'startOrderBtn'");
        target.courseChecked = (CheckBox) finder.findRequiredView(source, R.id.course_item_select_course_check, "field 'courseChecked'");
    }

    /**
     * Leaves the holder with no references into the row view, so inject must run again before the
     * holder is used.
     */
    public static void reset(NewSelectCourseFragment.SelectTeacherAdapter.ViewHolder target) {
        target.chatTeacherHead = null;
        target.chatTeacherName = null;
        target.payStatus = null;
        target.courseName = null;
        target.courseDuration = null;
        target.courseNameDiscount = null;
        target.courseMoney = null;
        target.startOrderBtn = null;
        target.courseChecked = null;
    }
}
