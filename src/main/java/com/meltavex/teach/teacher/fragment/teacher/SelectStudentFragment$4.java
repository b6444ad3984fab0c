/*
 * Stops the list's pull-to-refresh indicator; finishRefresh queues it on AppInfo's main handler
 * rather than calling it on whichever thread delivered the reply.
 */
package com.meltavex.teach.teacher.fragment.teacher;

class SelectStudentFragment$4 implements Runnable {
    final SelectStudentFragment fragment;

    SelectStudentFragment$4(SelectStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mMyTeacherListview.refreshComplete();
    }

}
