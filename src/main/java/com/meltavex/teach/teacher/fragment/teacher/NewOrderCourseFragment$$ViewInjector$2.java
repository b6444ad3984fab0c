/*
 * Click listener holding one NewOrderCourseFragment; each click it accepts calls showDatePicker on
 * that fragment, and the ButterKnife debouncing base class filters rapid repeat taps.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NewOrderCourseFragment$$ViewInjector$2 extends DebouncingOnClickListener {
    final NewOrderCourseFragment target;

    NewOrderCourseFragment$$ViewInjector$2(NewOrderCourseFragment newOrderCourseFragment) {
        this.target = newOrderCourseFragment;
    }

    @Override
    public final void doClick(View view) {
        this.target.showDatePicker();
    }
}
