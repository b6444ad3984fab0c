/*
 * Database request sent after a refund succeeds. It looks up the stored FavoriteCourseModel by the
 * current package id and, if one exists, copies in the new package and purchase statuses and the
 * out-of-date label, then saves it. It reads the statuses the reply handler has already set, so it
 * has to be sent after those assignments. Without a stored row nothing is written, and the finish
 * callback does nothing.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.FavoriteCourseModel;

class FavoriteCourseDetailFragment$3$2 extends BusinessDBRequest {
    final FavoriteCourseDetailFragment$3 owner;
    
    FavoriteCourseDetailFragment$3$2(FavoriteCourseDetailFragment$3 this$1, Object data){
        super(data);
    	this.owner = this$1;
    }

    @Override
    public Object dbOperation(Object data) {
        FavoriteCourseModel model = FavoriteCourseModel.findByPackageId(owner.fragment.mCourseModel.coursePackageId);
        if (model != null) {
            model.packageStatus= owner.fragment.mCourseModel.packageStatus;
            model.packageStatusName = owner.fragment.getString(R.string.text_outofdate);
            model.purchasePackageStatus = owner.fragment.mCourseModel.purchasePackageStatus;
            model.save();
        }
        return null;
    }

    @Override
    public void onDbOperationFinish(Object dbOpData, Object dataRef) {
        
    }
}
