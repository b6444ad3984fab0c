/*
 * Binds NewOrderCourseFragment's view fields and click handlers to an inflated view tree, and
 * clears them again. inject looks up each view by resource ID through the ButterKnife Finder and
 * casts it to the field's type. It also attaches three debouncing listeners that forward clicks to
 * startOrder, showDatePicker and showDurationPicker. reset nulls the ten view fields. inject has
 * to run after the layout is inflated and before the fragment touches any of these fields.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class NewOrderCourseFragment$$ViewInjector {
    /**
     * Every lookup is required: a missing ID makes findRequiredView fail, and the quoted text
     * names the field or method in that failure message. A view of the wrong class fails at the
     * cast. obj is the root given to the Finder, here the fragment's inflated layout.
     */
    public static void inject(Finder finder, NewOrderCourseFragment newOrderCourseFragment, Object obj) {
        newOrderCourseFragment.mScrollLayout = (ScrollView) finder.findRequiredView(obj, R.id.order_course_scroll, "field 'mScrollLayout'");
        newOrderCourseFragment.mOrderTeacherHead = (RoundedImageView) finder.findRequiredView(obj, R.id.order_teacher_head, "field 'mOrderTeacherHead'");
        newOrderCourseFragment.mOrderTeacherName = (TextView) finder.findRequiredView(obj, R.id.order_teacher_name, "field 'mOrderTeacherName'");
        newOrderCourseFragment.mOrderDate = (TextView) finder.findRequiredView(obj, R.id.order_date, "field 'mOrderDate'");
        newOrderCourseFragment.mOrderCourse = (TextView) finder.findRequiredView(obj, R.id.order_course, "field 'mOrderCourse'");
        newOrderCourseFragment.mOrderTeachingMethod = (TextView) finder.findRequiredView(obj, R.id.order_teaching_method, "field 'mOrderTeachingMethod'");
        newOrderCourseFragment.mOrderCourseTb = (TitleBar) finder.findRequiredView(obj, R.id.order_course_tb, "field 'mOrderCourseTb'");
        newOrderCourseFragment.mOrderDuration = (TextView) finder.findRequiredView(obj, R.id.order_duration, "field 'mOrderDuration'");
        newOrderCourseFragment.mOrderAdditional = (EditText) finder.findRequiredView(obj, R.id.order_additional, "field 'mOrderAdditional'");
        // One lookup serves two purposes: the view is stored in mStartOrderBtn and also given the
        // listener that calls startOrder.
        View view = finder.findRequiredView(obj, R.id.button_order_start, "field 'mStartOrderBtn' and method 'clickStartOrder'");
        newOrderCourseFragment.mStartOrderBtn = (Button) view;
        view.setOnClickListener(new NewOrderCourseFragment$$ViewInjector$1(newOrderCourseFragment));
        // The two arrow views are not kept in fields; only their click listeners are set, opening
        // the date picker and the duration picker.
        finder.findRequiredView(obj, R.id.order_date_arrow, "method 'clickOrderDate'").setOnClickListener(new NewOrderCourseFragment$$ViewInjector$2(newOrderCourseFragment));
        finder.findRequiredView(obj, R.id.order_duration_arrow, "method 'clickSelectDuration'").setOnClickListener(new NewOrderCourseFragment$$ViewInjector$3(newOrderCourseFragment));
    }

    /**
     * Drops only the fragment's references; the listeners set by inject stay on the views, and the
     * fields read as null until inject runs again.
     */
    public static void reset(NewOrderCourseFragment newOrderCourseFragment) {
        newOrderCourseFragment.mScrollLayout = null;
        newOrderCourseFragment.mOrderTeacherHead = null;
        newOrderCourseFragment.mOrderTeacherName = null;
        newOrderCourseFragment.mOrderDate = null;
        newOrderCourseFragment.mOrderCourse = null;
        newOrderCourseFragment.mOrderTeachingMethod = null;
        newOrderCourseFragment.mOrderCourseTb = null;
        newOrderCourseFragment.mOrderDuration = null;
        newOrderCourseFragment.mOrderAdditional = null;
        newOrderCourseFragment.mStartOrderBtn = null;
    }
}
