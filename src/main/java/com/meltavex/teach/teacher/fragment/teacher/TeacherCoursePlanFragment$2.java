/*
 * Receives the reply to the plan fetch and treats it as a JSON object. It passes the reply to
 * TeacherCoursePlanFragment$2$1 through runOnUiThread, then closes the progress dialog that
 * fetchPlan opened.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;

class TeacherCoursePlanFragment$2 implements INetResponse {
    final TeacherCoursePlanFragment fragment;

    TeacherCoursePlanFragment$2(TeacherCoursePlanFragment planFragment) {
        fragment = planFragment;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue value) {
        JsonObject response = (JsonObject)value;
        // The update is handed to the UI thread because it touches planView and the fragment's
        // fields.
        fragment.getActivity().runOnUiThread(new TeacherCoursePlanFragment$2$1(this, response));
        Methods.dismissDialog(fragment.getActivity(), fragment.progressDialog);
    }
}
