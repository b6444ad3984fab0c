/*
 * Binds the select-order-date layout to SelectOrderDateFragment. inject looks up eight views by id
 * and stores them in the fragment's fields. It then attaches debounced click listeners to four
 * more views, which call the fragment's date, duration, start-time and confirm handlers. reset
 * clears only the stored fields. The fields stay null until inject has run against the inflated
 * view.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.booking.WidgetBookingCourses;

public class SelectOrderDateFragment$$ViewInjector {
    /**
     * Each findRequiredView call throws if source lacks the id, and the quoted text names the
     * field or method in that error. A layout missing any of these ids therefore fails here, not
     * later with a null field.
     */
    public static void inject(ButterKnife.Finder finder, final SelectOrderDateFragment target, Object source) {
        target.mSelectDateHint = (TextView) finder.findRequiredView(source, R.id.select_date_hint, "field 'mSelectDateHint'");
        target.mOrderableDateText = (TextView) finder.findRequiredView(source, R.id.orderable_date_text, "field 'mOrderableDateText'");
        target.mOrderableTimeText = (TextView) finder.findRequiredView(source, R.id.orderable_time_text, "field 'mOrderableTimeText'");
        target.mOrderDate = (TextView) finder.findRequiredView(source, R.id.order_date, "field 'mOrderDate'");
        target.mOrderDuration = (TextView) finder.findRequiredView(source, R.id.order_duration, "field 'mOrderDuration'");
        target.mOrderStartTime = (TextView) finder.findRequiredView(source, R.id.order_start_time, "field 'mOrderStartTime'");
        target.mSelectOrderDateTb = (TitleBar) finder.findRequiredView(source, R.id.select_order_date_tb, "field 'mSelectOrderDateTb'");
        target.mOrderableDateLayout = (WidgetBookingCourses) finder.findRequiredView(source, R.id.orderable_date_layout, "field 'mOrderableDateLayout'");
        // The click lands on the date row's container, not on the booking widget itself.
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being debounced, so a rapid double tap makes one handler call.
        finder.findRequiredView(source, R.id.orderable_date_layout_ll, "method 'clickSelectDate'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSelectDate();
            }
        });
        finder.findRequiredView(source, R.id.order_duration_layout, "method 'clickSelectDuration'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSelectDuration();
            }
        });
        finder.findRequiredView(source, R.id.order_start_time_layout, "method 'clickSelectStartTime'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSelectStartTime();
            }
        });
        // The confirm view is not kept as a field; it only gets a listener, which calls
        // clickConfirmBtn to return the result.
        finder.findRequiredView(source, R.id.order_confirm, "method 'clickConfirmBtn'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickConfirmBtn();
            }
        });
    }

    /**
     * Nulls only the eight view fields; the four click listeners stay on their views and keep
     * their reference to target.
     */
    public static void reset(SelectOrderDateFragment target) {
        target.mSelectDateHint = null;
        target.mOrderableDateText = null;
        target.mOrderableTimeText = null;
        target.mOrderDate = null;
        target.mOrderDuration = null;
        target.mOrderStartTime = null;
        target.mSelectOrderDateTb = null;
        target.mOrderableDateLayout = null;
    }
}
