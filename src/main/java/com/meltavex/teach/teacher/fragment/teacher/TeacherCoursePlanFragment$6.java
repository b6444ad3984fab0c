/*
 * Save button of the exit confirmation dialog. It submits the plan and closes the activity once
 * the save succeeds.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class TeacherCoursePlanFragment$6 implements View.OnClickListener {
    final TeacherCoursePlanFragment fragment;

    TeacherCoursePlanFragment$6(final TeacherCoursePlanFragment patchedTeacherCoursePlanFragment) {
        fragment = patchedTeacherCoursePlanFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitPlan(true);
    }
}
