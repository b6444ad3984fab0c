/*
 * Database request that stores mCommentJson, including the empty string for no comment, as
 * studentComment on the package's saved FavoriteCourseModel. If no model is stored for that
 * package id nothing is written, and the finish callback does nothing.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.FavoriteCourseModel;

class FavoriteCourseDetailFragment$5 extends BusinessDBRequest {
    final FavoriteCourseDetailFragment fragment;
    
    FavoriteCourseDetailFragment$5 (FavoriteCourseDetailFragment fragment, Object data){
        super(data);
        this.fragment = fragment;
    }

    @Override
    public Object dbOperation(Object data) {
        FavoriteCourseModel model = FavoriteCourseModel.findByPackageId(fragment.mCourseModel.coursePackageId);
        if (model != null) {
            model.studentComment = fragment.mCommentJson;
            model.save();
        }
        return null;
    }

    @Override
    public void onDbOperationFinish(Object dbOpData, Object dataRef) {
        
    }
    }
