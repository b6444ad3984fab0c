/*
 * Left button of the dismissal dialog: shows the loading dialog and asks the service to cancel the
 * purchased package for the model's student and package id. It passes the dialog along so the
 * reply handler can reopen it on failure.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.TeachDialog;

class FavoriteCourseDetailFragment$2$6 implements View.OnClickListener {
    final FavoriteCourseDetailFragment$2 owner;
    final TeachDialog teachDialog;
    
    FavoriteCourseDetailFragment$2$6 (FavoriteCourseDetailFragment$2 this$1, TeachDialog teachDialog){
        this.owner = this$1;
        this.teachDialog = teachDialog;
    }

    @Override
    public void onClick(View v) {
        Methods.showDialog(owner.fragment.mContext, owner.fragment.dialog);
        ServiceProvider.cancelPurchasedPackage(owner.fragment.mCourseModel.studentId, owner.fragment.mCourseModel.coursePackageId, new FavoriteCourseDetailFragment$2$6$1(this));
    }
}
