/*
 * Back button in the title bar; finishing the host activity closes this screen.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

class TeacherGloryFragment$6 implements View.OnClickListener {
	final TeacherGloryFragment fragment;

	TeacherGloryFragment$6(TeacherGloryFragment teacherGloryFragment) {
		this.fragment = teacherGloryFragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
