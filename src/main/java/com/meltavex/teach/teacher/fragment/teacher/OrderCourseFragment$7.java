/*
 * Loads the student for an id that came in the fragment arguments without a name or head URL, as
 * requested by refreshTeacherView. queryStudent reads studentId when the query runs. A found row
 * fills studentModel, studentId, studentName, studentHeadUrl and the header views. No matching row
 * shows a load-error toast, sets studentId to 0 and shows the select-student layout.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import com.activeandroid.query.Select;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.StudentModel;

class OrderCourseFragment$7
    extends BusinessDBInUiRequest
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$7(OrderCourseFragment orderCourseFragment, Object state) {
        super(state);
        fragment = orderCourseFragment;
    }
    
    public void handleStudent(Object state, StudentModel student) {
        if (student != null) {
            fragment.studentModel = student;
            fragment.studentId = fragment.studentModel.studentId;
            fragment.studentName = fragment.studentModel.studentName;
            fragment.studentHeadUrl = fragment.studentModel.headUrl;
            fragment.mOrderTeacherHead.loadImage(fragment.studentModel.headUrl, fragment.headLoadOptions, null);
            fragment.mOrderTeacherName.setText(fragment.studentModel.studentName);
            fragment.mOrderTeacherLayout.setVisibility(View.VISIBLE);
            fragment.mSelectStudentLayout.setVisibility(View.GONE);
        }
        else {
            AppMethods.showToast("加载学生信息失败");
            // Zeroing the id makes clickStartOrder report that no student is chosen.
            fragment.studentId = 0;
            fragment.mOrderTeacherLayout.setVisibility(View.GONE);
            fragment.mSelectStudentLayout.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public Object dbOperation(Object data) {
        return queryStudent(data);
    }
    
    public StudentModel queryStudent(Object data) {
        // The lookup matches the student_id column against the current studentId; null means no
        // row matched.
        return (StudentModel)new Select().from(StudentModel.class).where("student_id=?", fragment.studentId).executeSingle();
    }
    
    @Override
    public void onDbOperationFinishInUI(Object state, Object data) {
        handleStudent(state, (StudentModel)data);
    }
}
