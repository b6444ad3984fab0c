/*
 * Fills a view holder's three fields from a row's root view and clears them again. Each lookup
 * uses findRequiredView, which fails when the id is absent, and the last argument names the field
 * in that error.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TeacherCoursePackageAdapter$ViewHolder$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, TeacherCoursePackageAdapter$ViewHolder viewholder, Object obj)
    {
        viewholder.layout = (RelativeLayout)finder.findRequiredView(obj, 2131231633, "field 'layout'");
        viewholder.name = (TextView)finder.findRequiredView(obj, 2131231644, "field 'name'");
        viewholder.discount = (TextView)finder.findRequiredView(obj, 2131231323, "field 'discount'");
    }

    public static void reset(TeacherCoursePackageAdapter$ViewHolder viewholder)
    {
        viewholder.layout = null;
        viewholder.name = null;
        viewholder.discount = null;
    }
}
