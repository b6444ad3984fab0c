/*
 * Listener for the discard dialog's left button; it holds the owning fragment, and its onClick
 * runs no code.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

// 点击事件
class TeacherCoursePackageEditFragment$3 implements View.OnClickListener {
	final TeacherCoursePackageEditFragment outerFragment;

	TeacherCoursePackageEditFragment$3(TeacherCoursePackageEditFragment outer) {
		this.outerFragment = outer;
	}

	@Override
	public void onClick(View v) {
	}
}
