/*
 * Caches a row's container and its name and discount text views so recycled rows skip lookups;
 * ButterKnife fills the fields from the annotated ids when getView creates a row.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import butterknife.InjectView;

class TeacherCoursePackageAdapter$ViewHolder {

    @InjectView(R.id.discount)
    public TextView discount;
    @InjectView(R.id.layout)
    public RelativeLayout layout;
    @InjectView(R.id.package_name)
    public TextView name;
    final TeacherCoursePackageAdapter adapter;

    TeacherCoursePackageAdapter$ViewHolder(TeacherCoursePackageAdapter teachercoursepackageadapter) {
        adapter = teachercoursepackageadapter;
    }
}
