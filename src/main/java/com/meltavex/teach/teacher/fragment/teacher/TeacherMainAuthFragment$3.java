/*
 * Response callback for the education auth submit, carrying whether the request was an update. The
 * response is cast to a JsonObject and handed to a Runnable posted on the UI thread. If the
 * fragment no longer has an activity, nothing is posted, so neither the result handling nor the
 * dialog dismissal happens.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;

class TeacherMainAuthFragment$3 implements INetResponse {
    final TeacherMainAuthFragment fragment;
    final boolean isUpdate;

    TeacherMainAuthFragment$3(TeacherMainAuthFragment teacherMainAuthFragment, boolean isUpdate) {
        this.fragment = teacherMainAuthFragment;
        this.isUpdate = isUpdate;
    }

    @Override
    public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        final JsonObject jsonObject = (JsonObject) jsonValue;
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new TeacherMainAuthFragment$3$1(this, jsonObject));
        }
    }
}
