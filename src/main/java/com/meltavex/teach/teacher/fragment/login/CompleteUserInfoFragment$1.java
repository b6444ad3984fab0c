/*
 * Handles the teacher-profile reply requested by loadUserProfile. A successful JSON object with a
 * data object is parsed into a TeacherBaseInfo. The five image URLs are stored on the fragment so
 * it can submit without a new photo, and the view updates are posted to the UI thread. In every
 * case it then dismisses the loading dialog shown before the request.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.util.Log;

import com.meltavex.teach.teacher.fragment.teacher.detail.TeacherBaseInfo;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class CompleteUserInfoFragment$1 implements INetResponse {
    CompleteUserInfoFragment$1(final CompleteUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            final JsonObject object = (JsonObject)jsonValue;
            if (ServiceError.isSuccess(object)) {
                final JsonObject data = object.getJsonObject("data");
                Log.e("tmk getTProfile", object.toJsonString());
                if (data != null) {
                    final TeacherBaseInfo teacherBaseInfo = new TeacherBaseInfo();
                    teacherBaseInfo.parseFromJson(data);
                    // These fields feed the done button's fallback path, which resubmits the
                    // existing URLs when needGetProfile is set and headUrl is non-empty.
                    this.fragment.mainUrl = data.getString("mainUrl");
                    this.fragment.xlargeUrl = data.getString("xlargeUrl");
                    this.fragment.largeUrl = data.getString("largeUrl");
                    this.fragment.headUrl = data.getString("headUrl");
                    this.fragment.tinyUrl = data.getString("tinyUrl");
                    // Widget changes go through runOnUiThread so they run on the main thread,
                    // whatever thread delivers this reply.
                    this.fragment.getActivity().runOnUiThread(new CompleteUserInfoFragment$1$1(this, teacherBaseInfo));
                }
            }
        }
        // Runs for non-object, failed and data-less replies too, so the dialog is closed whichever
        // branch was taken.
        Methods.dismissDialog(this.fragment.getActivity(), this.fragment.dialog);
    }

    final CompleteUserInfoFragment fragment;
}
