/*
 * Click listener holding its fragment; a debounced click on the view bound to mSelectStudentLayout
 * is forwarded to clickSelectStudentLayout.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OrderCourseFragment$$ViewInjector$2
    extends DebouncingOnClickListener
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$$ViewInjector$2(OrderCourseFragment orderCourseFragment) {
        fragment = orderCourseFragment;
    }
    
    @Override
    public void doClick(View view) {
        fragment.clickSelectStudentLayout();
    }
}
