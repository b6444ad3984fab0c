/*
 * Handles the server reply to removing the student. The progress dialog is hidden whatever the
 * outcome. On success studentStatus becomes "0", the local StudentModel row for studentId is
 * marked as no longer the teacher's student, and a button refresh is posted to the UI thread.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;

import com.activeandroid.query.Select;
import com.meltavex.teach.teacher.dao.module.StudentModel;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class TeacherStudentFragment$3 implements INetResponse {
    final TeacherStudentFragment fragment;

    TeacherStudentFragment$3(TeacherStudentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue value) {
        JsonObject json = (JsonObject)value;
        Methods.dismissDialog(this.fragment.getActivity(), this.fragment.progressDialog);
        if(ServiceError.isSuccess(json)) {
            this.fragment.studentStatus = "0";
            // Looks the row up by the student_id column. When no row exists, there is nothing to
            // unmark and nothing is saved.
            StudentModel model = new Select().from(StudentModel.class).where("student_id=?", this.fragment.studentId).executeSingle();
            if(model != null) {
                model.isMyStudent = false;
                model.save();
            }

            Activity activity = this.fragment.getActivity();
            if(activity != null) {
                activity.runOnUiThread(new TeacherStudentFragment$3$1(this));
            }
        }
    }
}
