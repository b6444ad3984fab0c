/*
 * Click listener holding one NewOrderCourseFragment; each click it accepts calls startOrder on
 * that fragment, and the ButterKnife debouncing base class filters rapid repeat taps.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NewOrderCourseFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final NewOrderCourseFragment target;

    NewOrderCourseFragment$$ViewInjector$1(NewOrderCourseFragment newOrderCourseFragment) {
        this.target = newOrderCourseFragment;
    }

    @Override
    public final void doClick(View view) {
        this.target.startOrder();
    }
}
