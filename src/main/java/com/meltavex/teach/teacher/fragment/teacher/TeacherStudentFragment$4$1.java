/*
 * Records the profile reply by setting bit 1 of loadFlags on the UI thread, then lets the fragment
 * close the loading dialog if the relation bit is already set.
 */
package com.meltavex.teach.teacher.fragment.teacher;

class TeacherStudentFragment$4$1 implements Runnable {
    final TeacherStudentFragment$4 response;

    TeacherStudentFragment$4$1(TeacherStudentFragment$4 response) {
        this.response = response;
    }

    @Override
    public void run() {
        TeacherStudentFragment$4 outer = this.response;
        outer.fragment.loadFlags |= 1;
        this.response.fragment.dismissLoadingIfReady();
    }
}
