/*
 * Handles a tap in the duration menu built by clickSelectDuration, storing the duration and
 * showing its label.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.AdapterView;

class OrderCourseFragment$9
    implements AdapterView.OnItemClickListener
{
    final OrderCourseFragment fragment;
    final String[] durationList;
    
    OrderCourseFragment$9(OrderCourseFragment orderCourseFragment, String[] arr_string) {
        fragment = orderCourseFragment;
        durationList = arr_string;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mDuration is the one-based position, so the first entry gives 1. Zero therefore still
        // means no duration, which clickStartOrder checks.
        fragment.mDuration = position + 1;
        fragment.mOrderDuration.setText(durationList[position]);
    }
}
