/*
 * Handles the server's reply to the appointment request from sendOrder. On success with a data
 * object it shows a toast and broadcasts yueke_success_action. It then saves a local record
 * through $13$1 and posts an AppointmentEvent on the default EventBus. Finally it opens
 * AppointmentDetailFragment for the new appointmentId and finishes the activity. Any JSON object
 * reply ends by re-enabling the order button.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.fragment.courses.AppointmentDetailFragment;
import com.meltavex.teach.teacher.fragment.courses.AppointmentEvent;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.utils.ServiceError;

import de.greenrobot.event.EventBus;

class OrderCourseFragment$13
    implements INetResponse
{
    final OrderCourseFragment fragment;
    
    OrderCourseFragment$13(OrderCourseFragment orderCourseFragment) {
        fragment = orderCourseFragment;
    }
    
    @Override
    public void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject result = (JsonObject)response;
            if (ServiceError.isSuccess(result)) {
                JsonObject data = result.getJsonObject("data");
                if (data != null) {
                    AppMethods.showToast("预约成功，等待学生同意");
                    Intent intent = new Intent();
                    intent.setAction("yueke_success_action");
                    fragment.getActivity().sendBroadcast(intent);
                    final String teachModeDesc = fragment.mOrderTeachingMethod.getText().toString();
                    // The server's appointmentId keys the local record, the event and the detail
                    // screen alike.
                    long appointId = data.getNum("appointmentId");
                    TextUtils.split(fragment.mOrderCourse.getText().toString(), "-");
                    // The record is saved by a separate request; this handler goes on without
                    // waiting for it.
                    BusinessDBEvent.sendDbRequest(new OrderCourseFragment$13$1(this, null, appointId, teachModeDesc));
                    AppointmentEvent event = new AppointmentEvent();
                    // listPosition 0 and mStatus 2 are the same for every appointment posted from
                    // here.
                    event.listPosition = 0;
                    event.appointmentId = appointId;
                    event.createTime = fragment.orderTime.getTime().getTime();
                    event.subject = fragment.studentHeadUrl;
                    event.teacherName = fragment.studentName;
                    event.duration = fragment.mDuration;
                    event.modelId = fragment.teachingModelId;
                    event.mStatus = 2;
                    event.modelName = fragment.getString(2131427471);
                    event.statusDesc = teachModeDesc;
                    event.fullName = fragment.mOrderCourse.getText().toString();
                    event.courseName = fragment.courseDesc;
                    EventBus.getDefault().post(event);
                    Bundle arg = new Bundle();
                    // The detail screen receives the new id under the appointId key.
                    arg.putLong("appointId", appointId);
                    TerminalActivity.startFragment(fragment.getActivity(), AppointmentDetailFragment.class, arg);
                    fragment.getActivity().finish();
                }
                fragment.getActivity().finish();
            }
            // Reached for both success and service-error replies, so the button becomes usable
            // again.
            fragment.mStartOrderBtn.setEnabled(true);
        }
    }
}
