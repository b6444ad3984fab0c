/*
 * Confirm-button handler of the discard dialog: it dismisses the dialog before finishing the host
 * activity, so the dialog is not left showing on an activity that is being closed.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import com.meltavex.teach.teacher.view.TeachDialog;

// 点击事件
class TeacherCoursePackageEditFragment$2 implements View.OnClickListener {
	final TeacherCoursePackageEditFragment outerFragment;
	final TeachDialog dialog;

	TeacherCoursePackageEditFragment$2(TeacherCoursePackageEditFragment outer,
			TeachDialog dialog) {
		this.outerFragment = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.outerFragment.getActivity().finish();
	}
}
