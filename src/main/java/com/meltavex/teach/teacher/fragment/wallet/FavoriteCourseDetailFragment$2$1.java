/*
 * Opens the student's profile screen for the current model's studentId when the avatar is tapped,
 * ignoring taps that isFastClick reports as too quick.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;

import com.meltavex.teach.teacher.fragment.teacher.TeacherStudentFragment;
import com.meltavex.teach.teacher.utils.ClickUtil;

class FavoriteCourseDetailFragment$2$1 implements View.OnClickListener {
    final FavoriteCourseDetailFragment$2 owner;
    
    FavoriteCourseDetailFragment$2$1 (FavoriteCourseDetailFragment$2 this$1){
        this.owner=this$1;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastClick()) {
            // studentId is read at click time, so a later reload of mCourseModel is reflected
            // without re-binding.
            TeacherStudentFragment.open(owner.fragment.getActivity(), owner.fragment.mCourseModel.studentId);
        }
    }
}
