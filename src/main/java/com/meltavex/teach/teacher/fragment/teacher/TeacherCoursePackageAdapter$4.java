/*
 * Handles a choice in the package menu: position 0, the first entry of course_package_menu_items,
 * starts the delete request; any other position does nothing.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;
import android.widget.AdapterView;

class TeacherCoursePackageAdapter$4 implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (position) {
        // 删除课程包
        case 0:
            // The row leaves the list only if the server reports success.
            adapter.deletePackage(coursePackage);
            break;
        }
    }

    final TeacherCoursePackageAdapter adapter;

    final TeacherCoursePackage coursePackage;

    TeacherCoursePackageAdapter$4(TeacherCoursePackageAdapter teachercoursepackageadapter,
            TeacherCoursePackage teachercoursepackage) {
        adapter = teachercoursepackageadapter;
        coursePackage = teachercoursepackage;
    }
}
