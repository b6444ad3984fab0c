/*
 * Handles the server reply for the course package list. It closes the progress dialog first. On
 * success it empties the local package table and passes the data array to showPackages, which
 * refills the table and the adapter. The refresh-finish runnable is posted whether or not the call
 * succeeded, so a failed call still ends the pull-to-refresh.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import com.activeandroid.query.Delete;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.dao.module.TeacherCoursePackageModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class TeacherCoursePackageFragment$2 implements INetResponse {
    final TeacherCoursePackageFragment fragment;

    TeacherCoursePackageFragment$2(final TeacherCoursePackageFragment patchedTeacherCoursePackageFragment) {
        fragment = patchedTeacherCoursePackageFragment;
    }

    @Override
    public void onResponse(INetRequest req, JsonValue response) {
        JsonObject result = (JsonObject) response;
        Methods.dismissDialog(fragment.getActivity(), fragment.progressDialog);
        if (ServiceError.isSuccess(result)) {
            JsonArray data = result.getJsonArray("data");
            (new Delete()).from(TeacherCoursePackageModel.class).execute();
            if (data != null) {
                fragment.showPackages(data);
            }
        }

        AppInfo.getMainHandler().post(new TeacherCoursePackageFragment$2$1(this));
    }
}
