/*
 * Back icon handler for the package screen; it finishes the host activity straight away, with no
 * confirmation step.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class TeacherCoursePackageFragment$6 implements View.OnClickListener {
    final TeacherCoursePackageFragment fragment;

    TeacherCoursePackageFragment$6(final TeacherCoursePackageFragment patchedTeacherCoursePackageFragment) {
        fragment = patchedTeacherCoursePackageFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
