/*
 * Binds and clears the six view fields of the course row holder. inject looks up each required
 * view by id inside source and casts it into the matching holder field. reset nulls the same six
 * fields so the holder stops referencing the row's views.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;

public class TeacherCourseAdapter$ViewHolder$$ViewInjector {
    public static void inject(Finder finder, final TeacherCourseAdapter.ViewHolder target, Object source) {
        // findRequiredView fails with the given field description if the id is not found, so a
        // layout missing a view breaks at inject time rather than on first use.
        target.layout = (RelativeLayout) finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.bLeft = (TextView) finder.findRequiredView(source, R.id.b_left, "field 'bLeft'");
        target.bRight = (TextView) finder.findRequiredView(source, R.id.b_right, "field 'bRight'");
        target.lBottom = (TextView) finder.findRequiredView(source, R.id.l_bottom, "field 'lBottom'");
        target.state = (TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
    }

    public static void reset(TeacherCourseAdapter.ViewHolder target) {
        target.layout = null;
        target.name = null;
        target.bLeft = null;
        target.bRight = null;
        target.lBottom = null;
        target.state = null;
    }
}
