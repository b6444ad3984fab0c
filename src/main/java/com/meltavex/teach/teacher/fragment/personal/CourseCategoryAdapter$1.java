/*
 * Click listener tied to one classification; it reads the adapter's listener at click time, so a
 * listener set later still applies, and a null one means no action.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;

class CourseCategoryAdapter$1 implements View.OnClickListener {

	final CourseCategoryAdapter adapter;
	final CourseClassificationInfo info;

	CourseCategoryAdapter$1(CourseCategoryAdapter adapter,
			CourseClassificationInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if (adapter.categoryClickListener != null) {
			adapter.categoryClickListener.onCategoryItemClick(info);
		}
	}
}
