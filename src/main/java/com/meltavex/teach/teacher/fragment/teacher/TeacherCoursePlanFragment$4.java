/*
 * Title bar back icon. It asks for confirmation under the same rule as onBackPressed, a plan that
 * was never loaded or differs from savedTime, and otherwise finishes the activity.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class TeacherCoursePlanFragment$4 implements View.OnClickListener {
    final TeacherCoursePlanFragment fragment;

    TeacherCoursePlanFragment$4(final TeacherCoursePlanFragment patchedTeacherCoursePlanFragment) {
        fragment = patchedTeacherCoursePlanFragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.hasLoadedPlan | fragment.hasPlanChanged()) {
            fragment.showExitConfirmDialog();
        } else {
            fragment.getActivity().finish();
        }

    }
}
