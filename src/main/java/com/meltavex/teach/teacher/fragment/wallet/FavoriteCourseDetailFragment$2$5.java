/*
 * Right button of the student-dismissal dialog shown for purchase status 1: dismisses the dialog,
 * then runs the same refund request as the refund confirmation path.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

import com.meltavex.teach.teacher.view.TeachDialog;

class FavoriteCourseDetailFragment$2$5 implements View.OnClickListener{
    final FavoriteCourseDetailFragment$2 owner;
    final TeachDialog teachDialog;
    
    FavoriteCourseDetailFragment$2$5(FavoriteCourseDetailFragment$2 this$1, TeachDialog teachDialog){
        this.owner = this$1;
        this.teachDialog = teachDialog;
    }

    @Override
    public void onClick(View v) {
        teachDialog.dismiss();
        owner.fragment.requestRefund();
    }
}
