/*
 * Order-classes button handler: copies the student, course, teaching model, remaining package time
 * and package id from mCourseModel into a Bundle and opens NewOrderCourseFragment in
 * TerminalActivity with it.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.os.Bundle;
import android.view.View;

import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.teacher.NewOrderCourseFragment;

 class FavoriteCourseDetailFragment$2$4 implements View.OnClickListener{
    final FavoriteCourseDetailFragment$2 owner;
    
    FavoriteCourseDetailFragment$2$4(FavoriteCourseDetailFragment$2 this$1){
        this.owner = this$1;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("student_id", owner.fragment.mCourseModel.studentId);
        bundle.putString("student_headurl", owner.fragment.mCourseModel.studentHeadUrl);
        bundle.putString("student_name", owner.fragment.mCourseModel.studentName);
        // courseId is a long in the model and is narrowed by an int cast for this key, so a value
        // above Integer.MAX_VALUE would wrap.
        bundle.putInt("course_id", (int)owner.fragment.mCourseModel.courseId);
        bundle.putString("course_name", owner.fragment.mCourseModel.courseName);
        bundle.putInt("model_id", owner.fragment.mCourseModel.teachModelId);
        bundle.putString("model_name", owner.fragment.mCourseModel.teachModel);
        // The package's remaining time travels under the key extraDuration.
        bundle.putInt("extraDuration", owner.fragment.mCourseModel.packageRemainTime);
        // The key is spelled perchase_id, and the receiver has to read it with that exact
        // spelling.
        bundle.putLong("perchase_id", owner.fragment.mCourseModel.coursePackageId);
        TerminalActivity.startFragment(owner.fragment.getActivity(), NewOrderCourseFragment.class, bundle);
    }
}
