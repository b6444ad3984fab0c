/*
 * Runs on the UI thread after a successful delete: it drops the package from the adapter's list
 * and then redraws the list.
 */
package com.meltavex.teach.teacher.fragment.teacher;

class TeacherCoursePackageAdapter$3$1 implements Runnable {

    @Override
    public void run() {
        owner.adapter.packages.remove(owner.coursePackage);
        owner.adapter.notifyDataSetChanged();
    }

    final TeacherCoursePackageAdapter$3 owner;

    TeacherCoursePackageAdapter$3$1(TeacherCoursePackageAdapter$3 teachercoursepackageadapter_3) {
        owner = teachercoursepackageadapter_3;
    }
}
