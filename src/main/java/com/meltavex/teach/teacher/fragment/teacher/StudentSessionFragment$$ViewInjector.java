/*
 * Binds and clears the fragment's list view for ButterKnife. inject looks up the required view by
 * resource id inside the given source object and casts it to the list type, and reset sets the
 * field back to null.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class StudentSessionFragment$$ViewInjector
{
    public StudentSessionFragment$$ViewInjector()
    {
    }

    public static void inject(ButterKnife.Finder finder, StudentSessionFragment studentsessionfragment, Object obj)
    {
        studentsessionfragment.mMyTeacherListview = (RenrenPullToRefreshListView)finder.findRequiredView(obj, 0x7f08023d, "field 'mMyTeacherListview'");
    }

    public static void reset(StudentSessionFragment studentsessionfragment)
    {
        studentsessionfragment.mMyTeacherListview = null;
    }
}
