/*
 * Redraws the detail screen on the main thread from the values DetailResponse stored in the
 * fragment. It sets the texts, then decides three visibility states: the tappable enrolment row,
 * the two explanation rows, and the class-over button.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

import com.meltavex.teach.teacher.R;

class RefreshViewsRunnable implements Runnable {
    final GroupAppointDetailFragment fragment;

    RefreshViewsRunnable(GroupAppointDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.appointTime.setText(fragment.formattedTime);
        fragment.appointHour.setText(String
                .valueOf(fragment.appointment.during));
        fragment.courseName.setText(fragment.appointment.courseName + "-"
                + fragment.appointment.thirdCourseName);
        fragment.courseStyle
                .setText(fragment.appointment.teachModeDesc);

        fragment.courseAddress.setText(fragment.courseLocation);
        fragment.participate.setText(String.valueOf(fragment.enrollCount));
        fragment.courseStatus
                .setText(fragment.appointment.appointmentStatusDesc);
        // Zero or negative enrolment hides the arrow icon and makes the participant row
        // unclickable. For example, enrollCount 0 gives GONE and not clickable, while enrollCount
        // 3 gives VISIBLE and clickable.
        if (fragment.enrollCount <= 0) {
            fragment.showCanClickIcon.setVisibility(View.GONE);
            fragment.participateLv.setClickable(false);
        } else {
            fragment.showCanClickIcon.setVisibility(View.VISIBLE);
            fragment.participateLv.setClickable(true);
        }
        // The notes show for status 1, or for status 0 with buttonType 1. For example, status 0
        // with buttonType 0 hides both rows.
        if (fragment.appointment.status == 1 || (fragment.appointment.status == 0 && fragment.buttonType == 1)) {
            fragment.illustrateOneLv.setVisibility(View.VISIBLE);
            fragment.illustrateTwoLv.setVisibility(View.VISIBLE);
            fragment.illustrateOne.setText(R.string.illustrate_1);
            fragment.illustrateTwo.setText(R.string.illustrate_2);
        } else {
            fragment.illustrateOneLv.setVisibility(View.GONE);
            fragment.illustrateTwoLv.setVisibility(View.GONE);
        }
        // The button needs both buttonType 1 and status 0, so whenever it shows, the notes show
        // too.
        if (fragment.buttonType == 1 && fragment.appointment.status == 0) {
            fragment.classOverBtn.setVisibility(View.VISIBLE);
        } else {
            fragment.classOverBtn.setVisibility(View.GONE);
        }
    }
}
