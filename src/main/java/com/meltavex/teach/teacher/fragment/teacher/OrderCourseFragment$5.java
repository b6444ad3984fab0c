/*
 * Looks up the teacher's students in the database when no student id was passed in. queryStudents
 * returns StudentModel.findMyStudents, and handleStudents receives that list. It picks the student
 * only when there is exactly one, filling the fragment's student fields and header and showing the
 * selected-student layout.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.StudentModel;

import java.util.List;

class OrderCourseFragment$5
    extends BusinessDBInUiRequest
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$5(OrderCourseFragment orderCourseFragment, Object state) {
        super(state);
        fragment = orderCourseFragment;
    }
    
    public void handleStudents(Object state, List students) {
        // Zero, several or a null result all fall back to the select-student layout, and studentId
        // stays 0. For example, two stored students leave the choice to the user.
        if (students != null && students.size() == 1) {
            fragment.studentModel = (StudentModel)students.get(0);
            fragment.studentId = fragment.studentModel.studentId;
            fragment.studentName = fragment.studentModel.studentName;
            fragment.studentHeadUrl = fragment.studentModel.headUrl;
            // The head URL loads with headLoadOptions, so the default head image shows while
            // loading and on failure.
            fragment.mOrderTeacherHead.loadImage(fragment.studentModel.headUrl, fragment.headLoadOptions, null);
            fragment.mOrderTeacherName.setText(fragment.studentModel.studentName);
            fragment.mOrderTeacherLayout.setVisibility(View.VISIBLE);
            fragment.mSelectStudentLayout.setVisibility(View.GONE);
        }
        else {
            fragment.mOrderTeacherLayout.setVisibility(View.GONE);
            fragment.mSelectStudentLayout.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public Object dbOperation(Object data) {
        return queryStudents(data);
    }
    
    public List queryStudents(Object data) {
        return StudentModel.findMyStudents();
    }
    
    @Override
    public void onDbOperationFinishInUI(Object state, Object data) {
        handleStudents(state, (List)data);
    }
}
