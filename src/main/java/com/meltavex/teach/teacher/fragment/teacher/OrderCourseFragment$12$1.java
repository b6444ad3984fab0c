/*
 * Listener for the retry dialog's left button; its empty onClick sends nothing, so the order is
 * not placed.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class OrderCourseFragment$12$1
    implements View.OnClickListener
{
    final OrderCourseFragment$12 parent;
    
    OrderCourseFragment$12$1(OrderCourseFragment$12 orderCourseFragment$12) {
        parent = orderCourseFragment$12;
    }
    
    @Override
    public void onClick(View view) {
    }
}
