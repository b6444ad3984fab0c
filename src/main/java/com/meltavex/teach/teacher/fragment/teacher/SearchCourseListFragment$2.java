/*
 * Listener for the title bar's left icon. A tap finishes the host activity, so the icon acts as
 * back.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class SearchCourseListFragment$2 implements View.OnClickListener {
	final SearchCourseListFragment fragment;

	SearchCourseListFragment$2(SearchCourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}

}
