/*
 * Save-button handler of the title bar; it chooses between a create submission and an edit
 * submission from the fragment's usage value.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class TeacherCoursePackageEditFragment$4 implements View.OnClickListener {
	final TeacherCoursePackageEditFragment outerFragment;

	TeacherCoursePackageEditFragment$4(TeacherCoursePackageEditFragment outer) {
		this.outerFragment = outer;
	}

	/**
	 * 右上角的保存 点击事件
	 */
	@Override
	public void onClick(View v) {
		// validateInput returns true on error, so usage 2 submits only when every field passes.
		// Under usage 1, unchanged input just closes the screen. Any other usage value does
		// nothing.
		if ((this.outerFragment.usage == 2)
				&& (!this.outerFragment.validateInput())) {
			this.outerFragment.submitNewPackage();
		} else if (this.outerFragment.usage == 1) {
			if (this.outerFragment.hasChanges()) {
				if (!this.outerFragment.validateInput()) {
					this.outerFragment.submitPackageUpdate();
				}
			} else {
				this.outerFragment.getActivity().finish();
			}
		}
	}
}
