package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;

/**
 * Teacher-side detail of one version-4 appointment (booked from a course package). Same screen as
 * AppointmentDetailFragment, but it loads through /getTAppointmentV4 and changes status through
 * /changeTAppointmentV4. As in the list rows, a v4 lesson waiting for class can only be cancelled
 * (there is no "apply class over"), and FINISH_V4 has no action.
 * Arguments: "appointId" (long).
 */
public class AppointmentDetailV4Fragment extends AppointmentDetailFragment {

    @Override
    void requestStatusChange(String operation, INetResponse response) {
        ServiceProvider.changeAppointmentStatusV4(appointModel.appointId, operation, response);
    }

    @Override
    void requestDetail(INetResponse response) {
        ServiceProvider.getTeacherAppointmentV4(appointModel.appointId, response);
    }

    @Override
    int layoutId() {
        return R.layout.fragment_appointment_detail_v4;
    }

    @Override
    void updateStatus(final int statusIndex) {
        if (statusIndex != AppointmentStatus.FINISH_V4.ordinal()) {
            super.updateStatus(statusIndex);
        }
        // Runs after the runnable the base class posted.
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (statusIndex == AppointmentStatus.WAIT_FOR_CLASS.ordinal()) {
                    mUpButton.setVisibility(View.GONE);
                } else if (statusIndex == AppointmentStatus.FINISH_V4.ordinal()) {
                    mUpButton.setVisibility(View.GONE);
                    mDownButton.setVisibility(View.GONE);
                    mShowPayMoneyText.setVisibility(View.GONE);
                    mCourseStatus.setTextColor(getResources().getColor(R.color.reservation_list_pay_flag_color));
                }
            }
        });
    }
}
