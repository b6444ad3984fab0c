/*
 * Title-bar back listener created by createLeftView; a click finishes the hosting activity.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class OrderCourseFragment$14
    implements View.OnClickListener
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$14(OrderCourseFragment orderCourseFragment) {
        fragment = orderCourseFragment;
    }
    
    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
