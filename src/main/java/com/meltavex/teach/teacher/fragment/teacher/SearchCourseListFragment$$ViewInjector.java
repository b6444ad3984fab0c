/*
 * Binds the fragment's title bar and ExpandableListView from its root view, and sets both to null
 * in reset. onCreateView injects before calling initViews, which relies on both fields being set.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;

public class SearchCourseListFragment$$ViewInjector {

	public static void inject(ButterKnife.Finder finder,
			SearchCourseListFragment fragment,
			Object source) {
		fragment.mTitleBar = ((TitleBar) finder.findRequiredView(
				source, 2131230864, "field 'mTitleBar'"));
		fragment.mList = ((ExpandableListView) finder.findRequiredView(
				source, 2131231038, "field 'mList'"));
	}

	public static void reset(
			com.meltavex.teach.teacher.fragment.teacher.SearchCourseListFragment fragment) {
		fragment.mTitleBar = null;
		fragment.mList = null;
	}
}
