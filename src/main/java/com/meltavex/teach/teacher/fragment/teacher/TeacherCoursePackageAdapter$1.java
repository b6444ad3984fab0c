/*
 * Long-press handler for one row: it opens the package menu for that row's package and returns
 * true, so the press is consumed and no click follows.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class TeacherCoursePackageAdapter$1 implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View arg0) {
        adapter.showPackageMenu(coursePackage);
        return true;
    }

    final TeacherCoursePackageAdapter adapter;

    final TeacherCoursePackage coursePackage;

    TeacherCoursePackageAdapter$1(TeacherCoursePackageAdapter adapter, TeacherCoursePackage teachercoursepackage) {
        this.adapter = adapter;
        coursePackage = teachercoursepackage;
    }
}
