/*
 * Tap handler for one row: it opens the package edit screen through TerminalActivity, passing the
 * package under "package" and usage 1 in a Bundle.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.os.Bundle;
import android.view.View;

import com.meltavex.teach.teacher.activity.TerminalActivity;

class TeacherCoursePackageAdapter$2 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // 跳转到编辑课程包页面
        Bundle data = new Bundle();
        // putSerializable needs the package object to be Serializable.
        data.putSerializable("package", coursePackage);
        data.putInt("usage", 1);
        TerminalActivity.startFragment(adapter.mContext, TeacherCoursePackageEditFragment.class,
                data);
    }

    final TeacherCoursePackageAdapter adapter;

    final TeacherCoursePackage coursePackage;

    TeacherCoursePackageAdapter$2(TeacherCoursePackageAdapter adapter, TeacherCoursePackage teachercoursepackage) {
        this.adapter = adapter;
        coursePackage = teachercoursepackage;
    }
}
