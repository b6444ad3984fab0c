/*
 * Handles the server's reply for the student list. For a successful JSON object it deletes every
 * stored StudentModel row, clears fragment.students, saves and collects the returned entries, and
 * queues the list update on the activity's UI thread. Whatever the reply, the loading dialog is
 * dismissed and the refresh indicator is stopped. A failed or non-object reply therefore still
 * ends the spinner but leaves the shown list untouched.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;

import com.activeandroid.query.Delete;
import com.meltavex.teach.teacher.dao.module.StudentModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

class SelectStudentFragment$3 implements INetResponse {
    final SelectStudentFragment fragment;

    SelectStudentFragment$3(SelectStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest req, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject jo = (JsonObject) response;
            if (ServiceError.isSuccess(jo)) {
                JsonArray ja = jo.getJsonArray("data");
                // Deleting before saving means any student missing from this reply no longer stays
                // in the store.
                new Delete().from(StudentModel.class).execute();
                fragment.students.clear();
                // A missing or empty data array leaves students empty, and the UI step then shows
                // the empty view.
                if (ja != null && ja.size() > 0) {
                    fragment.saveStudents(ja);
                }
                Activity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached, and in that case the
                // list update is skipped.
                if (activity != null) {
                    activity.runOnUiThread(new SelectStudentFragment$3$1(this));
                }
            }
        }
        Methods.dismissDialog(fragment.getActivity(), fragment.dialog);
        fragment.finishRefresh();
    }

}
