/*
 * Confirm button of the refund dialog. It dismisses the dialog first, then starts the fragment's
 * refund request, which shows the loading dialog and calls the refund service.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

import com.meltavex.teach.teacher.view.TeachDialog;

class FavoriteCourseDetailFragment$2$3$1 implements View.OnClickListener {
    final FavoriteCourseDetailFragment$2$3 owner;
    final TeachDialog teachDialog;
    
    FavoriteCourseDetailFragment$2$3$1(FavoriteCourseDetailFragment$2$3 this$1, TeachDialog teachDialog){
        this.owner = this$1;
        this.teachDialog = teachDialog;
    }

    @Override
    public void onClick(View v) {
        teachDialog.dismiss();
        owner.owner.fragment.requestRefund();
    }
}
