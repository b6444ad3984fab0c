/*
 * Tap handler for an appointment row with a positive id. It opens AppointmentDetailV4Fragment for
 * that appointment through TerminalActivity with request code 1000, starting from the adapter's
 * fragment. The fragment's onActivityResult reloads the course detail only for that code, so the
 * two values have to stay equal.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.os.Bundle;
import android.view.View;

import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.courses.AppointmentDetailV4Fragment;
import com.meltavex.teach.teacher.fragment.courses.AppointmentItem;

class FavoriteCourseDetailFragment$CourseHourDetailAdapter$1 implements View.OnClickListener {
    final FavoriteCourseDetailFragment$CourseHourDetailAdapter adapter;
    final AppointmentItem item;

    FavoriteCourseDetailFragment$CourseHourDetailAdapter$1(FavoriteCourseDetailFragment$CourseHourDetailAdapter this$1, AppointmentItem item){
        this.adapter = this$1;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("appointId", item.id);
        TerminalActivity.startFragmentForResult(adapter.fragment, AppointmentDetailV4Fragment.class, bundle, 1000);
    }
}
