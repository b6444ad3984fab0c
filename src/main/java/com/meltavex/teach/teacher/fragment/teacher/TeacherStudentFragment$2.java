/*
 * Handles the server reply to adding the student. The progress dialog is hidden first, whatever
 * the outcome. On success the student is stored locally as one of the teacher's students,
 * studentStatus becomes "2", and a button refresh is posted to the UI thread. On a failed reply
 * the status stays as it was, so the button still offers to add.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.util.Pair;

import com.meltavex.teach.teacher.dao.module.StudentModel;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class TeacherStudentFragment$2 implements INetResponse {
    final TeacherStudentFragment fragment;

    TeacherStudentFragment$2(TeacherStudentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue value) {
        JsonObject json = (JsonObject)value;
        Methods.dismissDialog(this.fragment.getActivity(), this.fragment.progressDialog);
        if(ServiceError.isSuccess(json)) {
            // The model is the pair's first element. When studentInfo has no positive userId (the
            // profile never loaded or failed), nothing is copied or saved here.
            Pair pair = StudentModel.findOrCreateById(this.fragment.studentId);
            if(this.fragment.studentInfo != null && this.fragment.studentInfo.userId > 0L) {
                StudentModel model = (StudentModel)pair.first;
                model.isMyStudent = true;
                model.address = this.fragment.studentInfo.dwellAddress;
                model.headUrl = this.fragment.studentInfo.headUrl;
                model.mainUrl = this.fragment.studentInfo.mainUrl;
                model.largeUrl = this.fragment.studentInfo.largeUrl;
                model.xlargeUrl = this.fragment.studentInfo.xLargeUrl;
                model.studentName = this.fragment.studentInfo.name;
                model.save();
            }

            // "2" is the value that refreshAddButton and onAddBtnClicked treat as an existing
            // student, so the next tap asks to delete.
            this.fragment.studentStatus = "2";
            Activity activity = this.fragment.getActivity();
            // getActivity returns null once the fragment is detached, and the refresh is skipped
            // then because it touches views.
            if(activity != null) {
                activity.runOnUiThread(new TeacherStudentFragment$2$1(this));
            }
        }
    }
}
