/*
 * Binds the title bar and the pull-to-refresh list from an inflated fragment layout onto the
 * fragment's two fields, and reset nulls both again. inject must run before either field is read,
 * and findRequiredView reports the named field when its view is missing.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class TeacherVideoFragment$$ViewInjector
{
    public static void inject(butterknife.ButterKnife.Finder finder, final com.meltavex.teach.teacher.fragment.teacher.detail.TeacherVideoFragment target, Object source)
    {
        target.mTeacherVideoTb = ((TitleBar) finder.findRequiredView(source, 2131231407, "field 'mTeacherVideoTb'"));
        target.mTeacherVideoRrptrlv = ((RenrenPullToRefreshListView) finder.findRequiredView(source, 2131231408, "field 'mTeacherVideoRrptrlv'"));
    }

    public static void reset(com.meltavex.teach.teacher.fragment.teacher.detail.TeacherVideoFragment target)
    {
        target.mTeacherVideoTb = null;
        target.mTeacherVideoRrptrlv = null;
    }
}
