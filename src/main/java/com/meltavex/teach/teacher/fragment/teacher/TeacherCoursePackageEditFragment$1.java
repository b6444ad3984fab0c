/*
 * Back-icon click handler: when the fragment reports changed input it shows the discard dialog,
 * otherwise it finishes the host activity straight away.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class TeacherCoursePackageEditFragment$1 implements View.OnClickListener {
	final TeacherCoursePackageEditFragment outerFragment;

	TeacherCoursePackageEditFragment$1(TeacherCoursePackageEditFragment outer) {
		this.outerFragment = outer;
	}

	@Override
	public void onClick(View v) {
		if (this.outerFragment.hasChanges()) {
			this.outerFragment.showDiscardDialog();
		} else {
			this.outerFragment.getActivity().finish();
		}
	}
}
