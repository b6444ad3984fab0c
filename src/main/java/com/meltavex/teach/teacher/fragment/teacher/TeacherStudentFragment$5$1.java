/*
 * On the UI thread, sets bit 16 of loadFlags to record the relation reply, redraws the add/delete
 * view from studentStatus, and may close the loading dialog.
 */
package com.meltavex.teach.teacher.fragment.teacher;

class TeacherStudentFragment$5$1 implements Runnable {
    final TeacherStudentFragment$5 response;

    TeacherStudentFragment$5$1(TeacherStudentFragment$5 response) {
        this.response = response;
    }

    @Override
    public void run() {
        TeacherStudentFragment$5 outer = this.response;
        outer.fragment.loadFlags |= 16;
        this.response.fragment.refreshAddButton();
        this.response.fragment.dismissLoadingIfReady();
    }
}
