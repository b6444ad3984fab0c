/*
 * Cancel button of the exit confirmation dialog. It finishes the activity and drops unsaved plan
 * edits.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class TeacherCoursePlanFragment$5 implements View.OnClickListener {
    final TeacherCoursePlanFragment fragment;

    TeacherCoursePlanFragment$5(final TeacherCoursePlanFragment patchedTeacherCoursePlanFragment) {
        fragment = patchedTeacherCoursePlanFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
