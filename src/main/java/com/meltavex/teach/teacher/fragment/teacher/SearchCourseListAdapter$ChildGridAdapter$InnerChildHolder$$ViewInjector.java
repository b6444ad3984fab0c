/*
 * Uses ButterKnife's Finder to bind the grid cell holder's name field to its TextView in the cell
 * view, and clears it in reset. findRequiredView throws when the view is absent, so the cell
 * layout must contain it.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchCourseListAdapter$ChildGridAdapter$InnerChildHolder$$ViewInjector {

	public static void inject(ButterKnife.Finder finder,
			SearchCourseListAdapter$ChildGridAdapter$InnerChildHolder holder,
			Object source) {
		holder.name = ((TextView) finder.findRequiredView(source,
				2131230876, "field 'name'"));
	}

	public static void reset(
			SearchCourseListAdapter$ChildGridAdapter$InnerChildHolder holder) {
		holder.name = null;
	}
}
