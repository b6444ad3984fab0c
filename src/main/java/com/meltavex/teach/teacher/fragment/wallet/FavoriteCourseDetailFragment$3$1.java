/*
 * Runs after a successful refund to show the out-of-date label in orange and hide the operation
 * row and its divider; the buttons' own visibility is not changed here.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

import com.meltavex.teach.teacher.R;

class FavoriteCourseDetailFragment$3$1 implements Runnable {
    final FavoriteCourseDetailFragment$3 owner;
    
    FavoriteCourseDetailFragment$3$1(FavoriteCourseDetailFragment$3 this$1){
        this.owner = this$1;
    }

    @Override
    public void run() {
        owner.fragment.mStatus.setText(R.string.text_outofdate);
        owner.fragment.mStatus.setTextColor(owner.fragment.getResources().getColor(R.color.orange_ff7e));
        owner.fragment.mOperationLayout.setVisibility(View.GONE);
        owner.fragment.mDivider.setVisibility(View.GONE);
    }
}
