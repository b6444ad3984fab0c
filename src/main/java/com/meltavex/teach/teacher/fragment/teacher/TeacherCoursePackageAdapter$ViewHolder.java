package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Caches the row's views and is kept as the row view's tag, so recycled rows skip the lookup.
 */
class TeacherCoursePackageAdapter$ViewHolder {

    @InjectView
    public TextView discount;
    @InjectView
    public RelativeLayout layout;
    @InjectView
    public TextView name;
    final TeacherCoursePackageAdapter adapter;

    TeacherCoursePackageAdapter$ViewHolder(TeacherCoursePackageAdapter teachercoursepackageadapter) {
        adapter = teachercoursepackageadapter;
    }
}
