/*
 * Binds the order form's views to OrderCourseFragment fields, wires their click listeners, and can
 * later clear those fields. inject looks up each view by numeric id in source and casts it to the
 * field's widget type. For clickable views it attaches one of the $1 to $7 listeners, each
 * carrying the target. reset nulls the same thirteen fields that inject assigns, so the fragment
 * keeps no view references after it runs.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class OrderCourseFragment$$ViewInjector
{
    public OrderCourseFragment$$ViewInjector() {
    }
    
    /**
     * findRequiredView fails with the given description when a view is not found, so one id absent
     * from the layout stops injection at that view. A view of another widget type fails at its
     * cast.
     */
    public static void inject(ButterKnife.Finder finder, OrderCourseFragment target, Object source) {
        target.mScrollLayout = (ScrollView)finder.findRequiredView(source, 2131231147, "field \'mScrollLayout\'");
        // Views that are both a field and a click target are looked up once into a local, stored
        // in the field, then given their listener.
        View view = finder.findRequiredView(source, 2131231148, "field \'mOrderTeacherLayout\' and method \'clickTeacherLayout\'");
        target.mOrderTeacherLayout = (LinearLayout)view;
        view.setOnClickListener(new OrderCourseFragment$$ViewInjector$1(target));
        view = finder.findRequiredView(source, 2131231152, "field \'mSelectStudentLayout\' and method \'clickSelectStudentLayout\'");
        target.mSelectStudentLayout = (LinearLayout)view;
        view.setOnClickListener(new OrderCourseFragment$$ViewInjector$2(target));
        target.mOrderTeacherHead = (RoundedImageView)finder.findRequiredView(source, 2131231149, "field \'mOrderTeacherHead\'");
        target.mOrderTeacherName = (TextView)finder.findRequiredView(source, 2131231150, "field \'mOrderTeacherName\'");
        target.mOrderDate = (TextView)finder.findRequiredView(source, 2131231156, "field \'mOrderDate\'");
        target.mOrderCourse = (TextView)finder.findRequiredView(source, 2131231154, "field \'mOrderCourse\'");
        target.mOrderTeachingMethod = (TextView)finder.findRequiredView(source, 2131231160, "field \'mOrderTeachingMethod\'");
        target.mOrderAddress = (EditText)finder.findRequiredView(source, 2131231162, "field \'mOrderAddress\'");
        target.mOrderCourseTb = (TitleBar)finder.findRequiredView(source, 2131231146, "field \'mOrderCourseTb\'");
        target.mOrderDuration = (TextView)finder.findRequiredView(source, 2131231158, "field \'mOrderDuration\'");
        target.mOrderAdditional = (EditText)finder.findRequiredView(source, 2131231164, "field \'mOrderAdditional\'");
        View startView = finder.findRequiredView(source, 2131231165, "field \'mStartOrderBtn\' and method \'clickStartOrder\'");
        target.mStartOrderBtn = (Button)startView;
        startView.setOnClickListener(new OrderCourseFragment$$ViewInjector$3(target));
        // These four rows are click targets only; the fragment keeps no field for them.
        finder.findRequiredView(source, 2131231155, "method \'clickOrderDate\'")
                .setOnClickListener(new OrderCourseFragment$$ViewInjector$4(target));
        finder.findRequiredView(source, 2131231157, "method \'clickSelectDuration\'")
                .setOnClickListener(new OrderCourseFragment$$ViewInjector$5(target));
        finder.findRequiredView(source, 2131231153, "method \'clickOrderCourse\'")
                .setOnClickListener(new OrderCourseFragment$$ViewInjector$6(target));
        finder.findRequiredView(source, 2131231159, "method \'clickOrderTeachingMethod\'")
                .setOnClickListener(new OrderCourseFragment$$ViewInjector$7(target));
    }
    
    /**
     * Clears exactly the thirteen fields inject assigns. The four listener-only rows need nothing
     * here.
     */
    public static void reset(OrderCourseFragment target) {
        target.mScrollLayout = null;
        target.mOrderTeacherLayout = null;
        target.mSelectStudentLayout = null;
        target.mOrderTeacherHead = null;
        target.mOrderTeacherName = null;
        target.mOrderDate = null;
        target.mOrderCourse = null;
        target.mOrderTeachingMethod = null;
        target.mOrderAddress = null;
        target.mOrderCourseTb = null;
        target.mOrderDuration = null;
        target.mOrderAdditional = null;
        target.mStartOrderBtn = null;
    }
}
