/*
 * Replaces the adapter's contents with a parsed glory list; saveAndShowGlories posts it to the
 * main handler so the view changes on that thread.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import java.util.ArrayList;

class TeacherGloryFragment$4 implements Runnable {
	final TeacherGloryFragment fragment;
	final ArrayList gloryList;
	
	TeacherGloryFragment$4(TeacherGloryFragment teacherGloryFragment, ArrayList arrayList) {
		fragment = teacherGloryFragment;
		gloryList = arrayList;
	}
	
	@Override
	public void run() {
		fragment.adapter.replaceGlories(gloryList);
	}
}
