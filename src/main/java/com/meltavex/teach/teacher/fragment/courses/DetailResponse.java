/*
 * Consumes the appointment detail reply that GroupAppointDetailFragment.requestDetail asks for on
 * first load, on pull-to-refresh and after a confirmed class-over. It hides the loading dialog and
 * copies the reply's data fields into the fragment and its appointment model. It then posts the
 * view redraw and the end of the refresh animation to the main thread.
 */
package com.meltavex.teach.teacher.fragment.courses;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

import java.util.Date;

class DetailResponse implements INetResponse {
    final GroupAppointDetailFragment fragment;
    
    DetailResponse(GroupAppointDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onResponse(INetRequest req, JsonValue response) {
        Methods.dismissDialog(fragment.getActivity(), fragment.dialog);
        if (response instanceof JsonObject) {

            JsonObject responseObj = (JsonObject) response;
            if (ServiceError.isSuccess(responseObj)) {
                JsonObject data = responseObj.getJsonObject("data");
                // A successful reply without a data object still calls refreshViews, which then
                // redraws the values the fragment already holds.
                if (data != null) {
                    fragment.beginTimeId = data.getNum("beginTimeId");
                    fragment.appointment.beginTime = data.getNum("beginTime");
                    // beginTime is read as epoch milliseconds and formatted here, so
                    // RefreshViewsRunnable only has to set text.
                    fragment.formattedTime = fragment.dateFormat
                            .format(new Date(fragment.appointment.beginTime));
                    fragment.appointment.during = (int) data.getNum("during");
                    fragment.appointment.courseName = data.getString("courseName");
                    fragment.appointment.thirdCourseName = data.getString("courseForthName");
                    fragment.appointment.teachModeDesc = data.getString("teachModeDesc");
                    fragment.appointment.status = (int) data.getNum("status");
                    fragment.appointment.appointmentStatusDesc = data.getString("statusDesc");
                    fragment.buttonType = (int) data.getNum("button");
                    fragment.enrollCount = (int) data.getNum("enrollNum");
                    fragment.courseLocation = data.getString("location");
                    fragment.groupClassId = data.getNum("groupClassId");
                }
                fragment.refreshViews();
            }
            // This runs for failed replies too, so the pull-to-refresh header is released whenever
            // the reply is a JSON object.
            fragment.stopRefreshing();
        }
    }
}
