/*
 * Handles the relation reply that decides whether the button adds or deletes. On success the data
 * string becomes studentStatus. On failure the previous value stays; for a fresh fragment that
 * value is null, which makes refreshAddButton show its fallback label.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

class TeacherStudentFragment$5 implements INetResponse {
    final TeacherStudentFragment fragment;

    TeacherStudentFragment$5(TeacherStudentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue value) {
        JsonObject json = (JsonObject)value;
        if(ServiceError.isSuccess(json)) {
            this.fragment.studentStatus = json.getString("data");
        }

        Activity activity = this.fragment.getActivity();
        if(activity != null) {
            activity.runOnUiThread(new TeacherStudentFragment$5$1(this));
        }
    }
}
