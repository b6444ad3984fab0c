/*
 * Left title bar icon listener; a click finishes the hosting activity, leaving the auth screen
 * without submitting anything.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class TeacherMainAuthFragment$5 implements View.OnClickListener {
    final TeacherMainAuthFragment fragment;

    TeacherMainAuthFragment$5(TeacherMainAuthFragment teacherMainAuthFragment) {
        this.fragment = teacherMainAuthFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
