/*
 * Response callback for the auth image upload. It casts the response to a JsonObject and posts the
 * handling Runnable to the UI thread when the fragment still has an activity. It then dismisses
 * the loading dialog right away on the calling thread, without waiting for that Runnable to run.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;

class TeacherMainAuthFragment$6 implements INetResponse {
    final TeacherMainAuthFragment fragment;

    TeacherMainAuthFragment$6(TeacherMainAuthFragment teacherMainAuthFragment) {
        this.fragment = teacherMainAuthFragment;
    }

    @Override
    public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        final JsonObject jsonObject = (JsonObject) jsonValue;
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new TeacherMainAuthFragment$6$1(this, jsonObject));
        }
        Methods.dismissDialog(this.fragment.getActivity(), this.fragment.loadingDialog);
    }
}
