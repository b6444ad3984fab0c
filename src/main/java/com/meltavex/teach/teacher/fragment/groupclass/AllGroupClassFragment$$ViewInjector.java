/*
 * Binds the fragment's title bar and pull-to-refresh list fields to views found in source by
 * numeric id, and reset clears them again. ButterKnife's findRequiredView fails when a view is
 * absent, naming the field from the description string.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class AllGroupClassFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final AllGroupClassFragment target, Object source) {
		target.mAllGroupClassTb = ((TitleBar) finder.findRequiredView(source, 2131231299, "field 'mAllGroupClassTb'"));
		target.mAllGroupClassRprlv = ((RenrenPullToRefreshListView) finder.findRequiredView(source, 2131231300, "field 'mAllGroupClassRprlv'"));
	}

	public static void reset(AllGroupClassFragment target) {
		target.mAllGroupClassTb = null;
		target.mAllGroupClassRprlv = null;
	}
}
