/*
 * Holder for a group's single child row. It is kept as the row's tag, so a recycled row keeps both
 * its grid and that grid's adapter.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.InnerGridView;

class SearchCourseListAdapter$ChildHolder {
	@InjectView(R.id.child_grid)
	public InnerGridView gridView;
	final SearchCourseListAdapter adapter;

	SearchCourseListAdapter$ChildHolder(
			SearchCourseListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
