/*
 * Handles the student profile reply. On success with a data object, the fragment's existing
 * StudentInfo is filled and shown. Bit 1 of loadFlags is set through a UI-thread runnable either
 * way, so a failed profile request still counts toward closing the shared loading dialog.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

class TeacherStudentFragment$4 implements INetResponse {
    final TeacherStudentFragment fragment;

    TeacherStudentFragment$4(TeacherStudentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue value) {
        JsonObject json = (JsonObject)value;
        if(ServiceError.isSuccess(json)) {
            JsonObject data = json.getJsonObject("data");
            if(data != null) {
                // Filling the existing instance means callHer and the add callback later read the
                // same loaded values.
                this.fragment.studentInfo.fillFromJson(data);
                this.fragment.showStudentInfo(this.fragment.studentInfo);
            }
        }

        Activity activity = this.fragment.getActivity();
        if(activity != null) {
            activity.runOnUiThread(new TeacherStudentFragment$4$1(this));
        }
    }
}
