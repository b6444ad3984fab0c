/*
 * Runnable that replaces the adapter's packages with the list built by showPackages. It is posted
 * through a handler, so the adapter is not changed directly inside the network reply.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import java.util.ArrayList;

class TeacherCoursePackageFragment$4 implements Runnable {
    final TeacherCoursePackageFragment fragment;

    final ArrayList packages;

    TeacherCoursePackageFragment$4(TeacherCoursePackageFragment patchedTeacherCoursePackageFragment, ArrayList packages) {
        fragment = patchedTeacherCoursePackageFragment;
        this.packages = packages;
    }

    @Override
    public void run() {
        fragment.adapter.setPackages(packages);
    }
}
