/*
 * Saves a local AppointmentModel record for an appointment the server has just accepted. The
 * constructor captures the course label and a status string from the fragment when the request is
 * created. dbOperation copies the remaining order values from the fragment's fields when it runs,
 * saves the row and returns null. Nothing is done once the save finishes.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.AppointmentModel;
import com.meltavex.teach.teacher.fragment.courses.AppointmentStatus;

class OrderCourseFragment$13$1
    extends BusinessDBRequest
{
    final OrderCourseFragment$13 parent;
    final long appointId;
    final String teachModeDesc;
    final String courseName;
    final String statusDesc;
    
    OrderCourseFragment$13$1(OrderCourseFragment$13 orderCourseFragment$13, Object state, long id, String modeDesc) {
        super(state);
        parent = orderCourseFragment$13;
        appointId = id;
        teachModeDesc = modeDesc;
        // Read here, at creation, so the record uses the label shown when the reply arrived.
        courseName = orderCourseFragment$13.fragment.mOrderCourse.getText().toString();
        statusDesc = orderCourseFragment$13.fragment.getString(2131427471);
    }
    
    @Override
    public Object dbOperation(Object data) {
        AppointmentModel model_temp = new AppointmentModel();
        model_temp.appointId = appointId;
        // Stores the ordinal plus one, so the first AppointmentStatus constant would be stored as
        // 1.
        model_temp.status = AppointmentStatus.WAIT_STUDENT_ACCEPT.ordinal() + 1;
        model_temp.courseId = parent.fragment.courseId;
        model_temp.courseName = courseName;
        model_temp.thirdCourseName = parent.fragment.courseDesc;
        model_temp.modelId = parent.fragment.teachingModelId;
        model_temp.appointStudentName = parent.fragment.studentName;
        model_temp.studentHeadUrl = parent.fragment.studentHeadUrl;
        model_temp.during = parent.fragment.mDuration;
        model_temp.appointmentStatusDesc = statusDesc;
        model_temp.teachModeDesc = teachModeDesc;
        // The begin time is the chosen date and time as epoch milliseconds.
        model_temp.beginTime = parent.fragment.orderTime.getTime().getTime();
        model_temp.save();
        return null;
    }
    
    @Override
    public void onDbOperationFinish(Object state, Object data) {
    }
}
