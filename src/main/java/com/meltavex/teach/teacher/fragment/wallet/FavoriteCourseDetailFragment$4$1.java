/*
 * Fallback used when the comment request returns an error. It loads the comment JSON stored with
 * the package's FavoriteCourseModel into mCommentJson, then refreshes the comment footer once the
 * database work finishes. Without a stored row, mCommentJson keeps whatever value it had before.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.FavoriteCourseModel;

class FavoriteCourseDetailFragment$4$1 extends BusinessDBRequest {
    final FavoriteCourseDetailFragment$4 owner;
    
    FavoriteCourseDetailFragment$4$1(FavoriteCourseDetailFragment$4 this$1, Object data){
        super(data);
        this.owner = this$1;
    }

    @Override
    public Object dbOperation(Object data) {
        FavoriteCourseModel model = FavoriteCourseModel.findByPackageId(owner.fragment.mCourseModel.coursePackageId);
        if (model != null) {
            owner.fragment.mCommentJson = model.studentComment;
        }
        return null;
    }

    @Override
    public void onDbOperationFinish(Object dbOpData, Object dataRef) {
        owner.fragment.updateCommentView();
    }
}
