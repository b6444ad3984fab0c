/*
 * Click listener holding its fragment; a debounced click on the order button, mStartOrderBtn, is
 * forwarded to clickStartOrder.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrderCourseFragment$$ViewInjector$3
    extends DebouncingOnClickListener
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$$ViewInjector$3(OrderCourseFragment orderCourseFragment) {
        fragment = orderCourseFragment;
    }
    
    @Override
    public void doClick(View view) {
        fragment.clickStartOrder();
    }
}
