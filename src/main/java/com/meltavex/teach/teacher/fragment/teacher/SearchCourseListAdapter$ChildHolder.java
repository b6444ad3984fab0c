package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.InjectView;

import com.meltavex.teach.teacher.view.InnerGridView;

/**
 * Cached grid of one child row, stored in the row's tag.
 */
class SearchCourseListAdapter$ChildHolder {
	@InjectView(2131231628)
	public InnerGridView gridView;
	final SearchCourseListAdapter adapter;

	SearchCourseListAdapter$ChildHolder(
			SearchCourseListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
