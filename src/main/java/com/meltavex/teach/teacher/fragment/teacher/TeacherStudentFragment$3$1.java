/*
 * Posted to the UI thread after a successful delete, so the add/delete view shows its new label.
 */
package com.meltavex.teach.teacher.fragment.teacher;

class TeacherStudentFragment$3$1 implements Runnable {
    final TeacherStudentFragment$3 response;

    TeacherStudentFragment$3$1(TeacherStudentFragment$3 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.fragment.refreshAddButton();
    }
}
