/*
 * Binds the fragment's title bar and pull-to-refresh list fields to views found in a source
 * through the finder, and sets them back to null on reset.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class CourseHourDetailFragment$$ViewInjector
{
    public static void inject(Finder finder, final CourseHourDetailFragment target, Object source)
    {
        target.mFragmentTb = ((TitleBar)finder.findRequiredView(source, 2131230984, "field 'mFragmentTb'"));
        target.mFragmentListview = ((RenrenPullToRefreshListView)finder.findRequiredView(source, 2131231145, "field 'mFragmentListview'"));
    }

    /**
     * Clears both references so the fragment keeps no views after reset.
     */
    public static void reset(CourseHourDetailFragment target)
    {
        target.mFragmentTb = null;
        target.mFragmentListview = null;
    }
}
