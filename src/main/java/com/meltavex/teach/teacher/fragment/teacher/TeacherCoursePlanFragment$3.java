/*
 * Receives the reply to modifyTeachingPlans. It keeps the plan string that was sent and the finish
 * flag from submitPlan, closes the progress dialog, and hands the result to
 * TeacherCoursePlanFragment$3$1 on the UI thread.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;

class TeacherCoursePlanFragment$3 implements INetResponse {
    final TeacherCoursePlanFragment fragment;

    /**
     * On success, this sent string becomes savedTime, not the string the view shows at that
     * moment.
     */
    final String planTime;

    final boolean finishAfterSave;

    TeacherCoursePlanFragment$3(TeacherCoursePlanFragment planFragment, String time, boolean finish) {
        fragment = planFragment;
        planTime = time;
        finishAfterSave = finish;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue value) {
        JsonObject result = (JsonObject)value;
        Methods.dismissDialog(fragment.getActivity(), fragment.progressDialog);
        fragment.getActivity().runOnUiThread(new TeacherCoursePlanFragment$3$1(this, result));
    }
}
