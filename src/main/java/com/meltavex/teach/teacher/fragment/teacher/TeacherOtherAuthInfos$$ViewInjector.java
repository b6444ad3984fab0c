/*
 * Binds the title bar and pull-to-refresh list fields of the fragment to views looked up by id in
 * the given source, and reset sets both fields back to null.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class TeacherOtherAuthInfos$$ViewInjector {

    public static void inject(Finder finder, final TeacherOtherAuthInfos target, Object source) {
        target.mTitleBar = (TitleBar)finder.findRequiredView(source, 0x7f080090, "field 'mTitleBar'");
        target.mRefreshWrapper = (RenrenPullToRefreshListView)finder.findRequiredView(source, 0x7f080288, "field 'mRefreshWrapper'");

    }

    public static void reset(TeacherOtherAuthInfos target) {
        target.mTitleBar = null;
        target.mRefreshWrapper = null;

    }
}
