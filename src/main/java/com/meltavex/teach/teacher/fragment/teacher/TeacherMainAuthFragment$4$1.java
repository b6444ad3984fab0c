/*
 * Runs on the UI thread after a teacher qualification auth submit returns. On success it fills in
 * authId for a first submission and sets the qualification method name with pending status 1. It
 * copies mAuthUrl into authUrls and posts the same authInfo instance on the default EventBus. When
 * authLineSource is non-empty it broadcasts the finish intent, then finishes the activity. The
 * loading dialog is dismissed either way.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

import de.greenrobot.event.EventBus;

class TeacherMainAuthFragment$4$1 implements Runnable {
    final TeacherMainAuthFragment$4 parent;
    final JsonObject response;

    TeacherMainAuthFragment$4$1(TeacherMainAuthFragment$4 teacherMainAuthFragment$4, JsonObject jsonObject) {
        this.parent = teacherMainAuthFragment$4;
        this.response = jsonObject;
    }

    @Override
    public void run() {
        if (ServiceError.isSuccess(this.response)) {
            // For an update the id is already known (authId > 0), so the response data is
            // consulted only for new submissions.
            if (!this.parent.isUpdate) {
                JsonObject jsonObject = this.response.getJsonObject("data");
                // A response without data keeps the previous authId.
                if (jsonObject != null) {
                    this.parent.fragment.authInfo.authId = jsonObject.getNum("authId");
                }
            }
            this.parent.fragment.authInfo.authMethodName = "教师资格认证";
            this.parent.fragment.authInfo.authStatusName = "待认证";
            this.parent.fragment.authInfo.authStatus = 1;
            this.parent.fragment.authInfo.authUrls = this.parent.fragment.mAuthUrl;
            EventBus.getDefault().post(this.parent.fragment.authInfo);
            if (!TextUtils.isEmpty(this.parent.fragment.authLineSource)) {
                this.parent.fragment.getActivity().sendBroadcast(new Intent("com.meltavex.teach.teacher.fragment.teacher.finishauthline"));
            }
            this.parent.fragment.getActivity().finish();
        }
        Methods.dismissDialog(this.parent.fragment.getActivity(), this.parent.fragment.loadingDialog);
    }
}
