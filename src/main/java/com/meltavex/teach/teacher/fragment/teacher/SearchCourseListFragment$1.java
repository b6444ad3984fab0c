/*
 * Receiver that the fragment registers in onCreate. Any broadcast matching its filter finishes the
 * host activity, closing this course list.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchCourseListFragment$1 extends BroadcastReceiver {
	final SearchCourseListFragment fragment;

	SearchCourseListFragment$1(SearchCourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.getActivity().finish();
	}
}
