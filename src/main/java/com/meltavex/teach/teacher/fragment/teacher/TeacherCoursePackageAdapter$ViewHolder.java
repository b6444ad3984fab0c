package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Caches the row's views and is kept as the row view's tag, so recycled rows skip the lookup.
 */
class TeacherCoursePackageAdapter$ViewHolder {

    @InjectView(2131231323)
    public TextView discount;
    @InjectView(2131231633)
    public RelativeLayout layout;
    @InjectView(2131231644)
    public TextView name;
    final TeacherCoursePackageAdapter adapter;

    TeacherCoursePackageAdapter$ViewHolder(TeacherCoursePackageAdapter teachercoursepackageadapter) {
        adapter = teachercoursepackageadapter;
    }
}
