/*
 * Applies the fetched plan on the UI thread. The view is made selectable whatever the outcome. The
 * fragment only changes when a successful reply has a data object with a non-null planDetail: then
 * savedTime and the view are updated and hasLoadedPlan is set. Any other reply leaves savedTime
 * and hasLoadedPlan as they were, so leaving can still ask for confirmation.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.utils.ServiceError;

class TeacherCoursePlanFragment$2$1 implements Runnable {
    final TeacherCoursePlanFragment$2 response;

    final JsonObject result;

    TeacherCoursePlanFragment$2$1(TeacherCoursePlanFragment$2 patchedTeacherCoursePlanFragment$2, JsonObject result) {
        response = patchedTeacherCoursePlanFragment$2;
        this.result = result;
    }

    @Override
    public void run() {
        response.fragment.planView.setSelectable(true);
        if (ServiceError.isSuccess(result)) {
            JsonObject data = result.getJsonObject("data");
            if (data != null) {
                String planDetail = data.getString("planDetail");
                if (planDetail != null) {
                    response.fragment.savedTime = new String(planDetail);
                    response.fragment.planView.setAvailableTime(planDetail);
                    response.fragment.hasLoadedPlan = true;
                }
            }
        }

    }
}
