/*
 * Click handler for the submit button. It saves the plan and closes the activity once the server
 * confirms.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class TeacherCoursePlanFragment$1 implements View.OnClickListener {
    final TeacherCoursePlanFragment fragment;

    TeacherCoursePlanFragment$1(final TeacherCoursePlanFragment patchedTeacherCoursePlanFragment) {
        fragment = patchedTeacherCoursePlanFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitPlan(true);
    }
}
