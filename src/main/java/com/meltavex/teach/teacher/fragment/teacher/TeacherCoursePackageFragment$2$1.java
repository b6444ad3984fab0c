/*
 * Ends the pull-to-refresh state on the package list after a server reply: auto load-more stays
 * off and the refresh indicator is completed.
 */
package com.meltavex.teach.teacher.fragment.teacher;

class TeacherCoursePackageFragment$2$1 implements Runnable {
    final TeacherCoursePackageFragment$2 response;

    TeacherCoursePackageFragment$2$1(final TeacherCoursePackageFragment$2 patchedTeacherCoursePackageFragment$2) {
        response = patchedTeacherCoursePackageFragment$2;
    }

    @Override
    public void run() {
        response.fragment.mRefreshListWrapper.disableAutoLoadMore();
        response.fragment.mRefreshListWrapper.refreshComplete();
    }
}
