/*
 * Posted to the UI thread after a successful add, so the add/delete view shows its new label.
 */
package com.meltavex.teach.teacher.fragment.teacher;

class TeacherStudentFragment$2$1 implements Runnable {
    final TeacherStudentFragment$2 response;

    TeacherStudentFragment$2$1(TeacherStudentFragment$2 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.fragment.refreshAddButton();
    }
}
