/*
 * Handles a tap in the teaching-method menu built by clickOrderTeachingMethod. It shows the chosen
 * name and records that method's teachMode in teachingModelId.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.teach.teacher.fragment.courses.CourseTeachingMethod;
import com.meltavex.teach.teacher.utils.UserInfo;

class OrderCourseFragment$10
    implements AdapterView.OnItemClickListener
{
    final OrderCourseFragment fragment;
    final String[] methodNames;
    
    OrderCourseFragment$10(OrderCourseFragment orderCourseFragment, String[] arr_string) {
        fragment = orderCourseFragment;
        methodNames = arr_string;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.mOrderTeachingMethod.setText(methodNames[position]);
        // position indexes both methodNames and the selected course's teachingMethods.
        // clickOrderTeachingMethod builds the names from that list in the same order.
        fragment.teachingModelId = ((CourseTeachingMethod)fragment.courseList.get(fragment.selectedCourseIndex).teachingMethods.get(position)).teachMode;
        // Mode 1 fills the address box with the user's school code; any other mode clears it.
        if (fragment.teachingModelId == 1) {
            fragment.mOrderAddress.setText(UserInfo.getInstance().getSchoolCode());
        }
        else {
            fragment.mOrderAddress.setText("");
        }
    }
}
