/*
 * Finishes a plan save on the UI thread. On success it shows a toast and copies the sent planTime
 * into savedTime, so hasPlanChanged turns false, and it closes the activity if finishAfterSave was
 * set. A failed reply changes nothing and shows no message.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.utils.ServiceError;

class TeacherCoursePlanFragment$3$1 implements Runnable {
    final TeacherCoursePlanFragment$3 response;

    final JsonObject result;

    TeacherCoursePlanFragment$3$1(TeacherCoursePlanFragment$3 patchedTeacherCoursePlanFragment$3, JsonObject result) {
        response = patchedTeacherCoursePlanFragment$3;
        this.result = result;
    }

    @Override
    public void run() {
        if (ServiceError.isSuccess(result)) {
            AppMethods.showToast("修改可授课时间成功");
            response.fragment.savedTime = new String(response.planTime);
            if (response.finishAfterSave) {
                response.fragment.getActivity().finish();
            }
        }

    }
}
