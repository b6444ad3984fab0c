/*
 * Server callback for a delete request: on success it sets the package's status to 3, posts the
 * package on the default EventBus, then removes it from the list on the UI thread. A failed
 * response leaves everything unchanged.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

import de.greenrobot.event.EventBus;

class TeacherCoursePackageAdapter$3 implements INetResponse {

    @Override
    public void onResponse(INetRequest req, JsonValue obj) {
        JsonObject result = (JsonObject) obj;
        if (ServiceError.isSuccess(result)) {
            // Status is set before posting so that subscribers receive the changed value.
            coursePackage.status = 3;
            EventBus.getDefault().post(coursePackage);
            ((Activity) adapter.mContext).runOnUiThread(new TeacherCoursePackageAdapter$3$1(this));
        }
    }

    final TeacherCoursePackageAdapter adapter;

    final TeacherCoursePackage coursePackage;

    TeacherCoursePackageAdapter$3(TeacherCoursePackageAdapter teachercoursepackageadapter,
            TeacherCoursePackage teachercoursepackage) {
        adapter = teachercoursepackageadapter;
        coursePackage = teachercoursepackage;
    }
}
