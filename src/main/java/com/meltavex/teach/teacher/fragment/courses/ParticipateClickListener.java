/*
 * Opens GroupParticipateFragment in TerminalActivity when the enrolment row is tapped. It passes
 * the appointment id, beginTimeId and status from the last detail reply. RefreshViewsRunnable
 * makes the row clickable only when enrolment is above zero.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.os.Bundle;
import android.view.View;

import com.meltavex.teach.teacher.activity.TerminalActivity;

class ParticipateClickListener implements View.OnClickListener {
    final GroupAppointDetailFragment fragment;
    
    ParticipateClickListener(GroupAppointDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putInt("from_type", 1);
        args.putLong("group_appoint_id", fragment.appointment.appointId);
        args.putLong("beginTime_id", fragment.beginTimeId);
        args.putInt("group_appoint_over", fragment.appointment.status);
        TerminalActivity.startFragment(fragment.getActivity(), GroupParticipateFragment.class, args);
    }
}
