/*
 * Receiver for the finish broadcast: it closes the hosting activity, but only when the fragment
 * was opened with the teacher_course usage.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChooseCourseFragment$1 extends BroadcastReceiver {

	final ChooseCourseFragment fragment;

	ChooseCourseFragment$1(ChooseCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("teacher_course".equals(fragment.usage)) {
			fragment.getActivity().finish();
		}
	}
}
