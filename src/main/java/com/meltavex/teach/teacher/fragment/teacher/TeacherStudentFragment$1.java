/*
 * Confirm handler for the delete-student dialog. It starts the delete request through the fragment
 * and then dismisses the dialog it was built with.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import com.meltavex.teach.teacher.view.TeachDialog;

class TeacherStudentFragment$1 implements View.OnClickListener {
    final TeacherStudentFragment fragment;
    final TeachDialog dialog;

    TeacherStudentFragment$1(TeacherStudentFragment fragment, TeachDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override  // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.deleteStudent();
        this.dialog.dismiss();
    }
}
