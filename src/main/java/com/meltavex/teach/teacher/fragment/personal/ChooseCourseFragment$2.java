/*
 * Back-button listener for the chooser's title bar; a click finishes the activity hosting the
 * fragment.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;

class ChooseCourseFragment$2 implements View.OnClickListener {

	final ChooseCourseFragment fragment;

	ChooseCourseFragment$2(ChooseCourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
