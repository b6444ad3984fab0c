/*
 * Runs on the UI thread after an auth image upload returns. On success it takes mainUrl from the
 * response's data object and stores it in mAuthUrl. It then loads that URL into headView. A failed
 * response leaves the previous URL and image in place.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.utils.ServiceError;

class TeacherMainAuthFragment$6$1 implements Runnable {
    final TeacherMainAuthFragment$6 parent;
    final JsonObject response;

    TeacherMainAuthFragment$6$1(TeacherMainAuthFragment$6 teacherMainAuthFragment$6, JsonObject jsonObject) {
        this.parent = teacherMainAuthFragment$6;
        this.response = jsonObject;
    }

    @Override
    public void run() {
        if (ServiceError.isSuccess(this.response)) {
            JsonObject jsonObject = this.response.getJsonObject("data");
            // This value is what validateInput checks and what both submit requests send.
            this.parent.fragment.mAuthUrl = jsonObject.getString("mainUrl");
            this.parent.fragment.headView.loadImage(this.parent.fragment.mAuthUrl, this.parent.fragment.imageOptions, new TeacherMainAuthFragment$6$1$1(this));
        }
    }
}
