/*
 * Back-arrow click handler for the title bar: it sets the hosting activity's result to cancelled
 * and then finishes the activity, the same as the fragment's onBackPressed.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GroupAppointDetailFragment fragment;
    
    BackClickListener(GroupAppointDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().setResult(Activity.RESULT_CANCELED);
        fragment.getActivity().finish();
    }
}
