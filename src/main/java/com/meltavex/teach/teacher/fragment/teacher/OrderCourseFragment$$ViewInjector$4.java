/*
 * Click listener holding its fragment; a debounced click on the date row is forwarded to
 * clickOrderDate, which opens the date picker.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrderCourseFragment$$ViewInjector$4
    extends DebouncingOnClickListener
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$$ViewInjector$4(OrderCourseFragment orderCourseFragment) {
        fragment = orderCourseFragment;
    }
    
    @Override
    public void doClick(View view) {
        fragment.clickOrderDate();
    }
}
