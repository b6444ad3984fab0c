/*
 * Click listener holding its fragment; a debounced click on the view bound to mOrderTeacherLayout
 * is forwarded to clickTeacherLayout.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrderCourseFragment$$ViewInjector$1
    extends DebouncingOnClickListener
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$$ViewInjector$1(OrderCourseFragment orderCourseFragment) {
        fragment = orderCourseFragment;
    }
    
    @Override
    public void doClick(View view) {
        fragment.clickTeacherLayout();
    }
}
