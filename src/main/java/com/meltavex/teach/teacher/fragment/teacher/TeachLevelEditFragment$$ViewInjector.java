/*
 * Binds the fragment's title bar and pull-to-refresh list fields from an inflated view through
 * ButterKnife's finder, and nulls both again in reset; inject has to run before either field is
 * read.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class TeachLevelEditFragment$$ViewInjector
{

	public TeachLevelEditFragment$$ViewInjector()
	{
	}

	public static void inject(ButterKnife.Finder finder, final TeachLevelEditFragment target, Object source)
	{
		// findRequiredView fails with an error naming the given field description when the view
		// has no child with that id, so a layout without these views fails here rather than later.
		target.mFragmentTb = (TitleBar)finder.findRequiredView(source, 0x7f080108, "field 'mFragmentTb'");
		target.mFragmentListview = (RenrenPullToRefreshListView)finder.findRequiredView(source, 0x7f0801a9, "field 'mFragmentListview'");
	}

	public static void reset(TeachLevelEditFragment target)
	{
		target.mFragmentTb = null;
		target.mFragmentListview = null;
	}
}
