/*
 * Handler for the back icon that createLeftView builds. A tap finishes the hosting activity
 * instead of popping a back-stack entry.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class TeacherStudentFragment$7 implements View.OnClickListener {
    final TeacherStudentFragment fragment;

    TeacherStudentFragment$7(TeacherStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override  // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
