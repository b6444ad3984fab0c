/*
 * Sets the fragment's list and title bar fields from the listview and titlebar ids, and
 * findRequiredView throws, naming the field, if either view is absent. reset sets both fields back
 * to null so the fragment no longer holds those views.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class NewSelectCourseFragment$$ViewInjector {
    public static void inject(Finder finder, final NewSelectCourseFragment target, Object source) {
        target.mMyTeacherListview = (RenrenPullToRefreshListView) finder.findRequiredView(source, R.id.listview, "field 'mMyTeacherListview'");
        target.mMyTeacherTb = (TitleBar) finder.findRequiredView(source, R.id.titlebar, "field 'mMyTeacherTb'");
    }

    public static void reset(NewSelectCourseFragment target) {
        target.mMyTeacherListview = null;
        target.mMyTeacherTb = null;
    }
}
