/*
 * Runnable that runs restoreSelection; $2 posts it to the UI thread after a course refresh so the
 * views are touched there.
 */
package com.meltavex.teach.teacher.fragment.teacher;

class OrderCourseFragment$2$1
    implements Runnable
{
    final OrderCourseFragment$2 parent;
    
    OrderCourseFragment$2$1(OrderCourseFragment$2 orderCourseFragment$2) {
        parent = orderCourseFragment$2;
    }
    
    @Override
    public void run() {
        parent.fragment.restoreSelection();
    }
}
