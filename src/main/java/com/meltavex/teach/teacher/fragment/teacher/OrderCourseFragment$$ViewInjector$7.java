/*
 * Click listener holding its fragment; a debounced click on the teaching-method row is forwarded
 * to clickOrderTeachingMethod, which opens the method menu.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrderCourseFragment$$ViewInjector$7
    extends DebouncingOnClickListener
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$$ViewInjector$7(OrderCourseFragment orderCourseFragment) {
        fragment = orderCourseFragment;
    }
    
    @Override
    public void doClick(View view) {
        fragment.clickOrderTeachingMethod();
    }
}
