/*
 * Show-more handler: hides its own button and gives the adapter the full mAppointmentList instead
 * of the first ten rows the header runnable passed in.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

class FavoriteCourseDetailFragment$2$2 implements View.OnClickListener {
    final FavoriteCourseDetailFragment$2 owner;
    
    FavoriteCourseDetailFragment$2$2(FavoriteCourseDetailFragment$2 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.mShowMoreTv.setVisibility(View.GONE);
        owner.fragment.mCourseHourAdapter.setItems(owner.fragment.mAppointmentList);
    }
}
