/*
 * Keeps the gallery's position label in step with the current selection and shows it as a
 * one-based number.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;
import android.widget.AdapterView;

class TeacherPhotoFragment$3 implements AdapterView.OnItemSelectedListener {
	final TeacherPhotoFragment fragment;

	TeacherPhotoFragment$3(TeacherPhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Positions start at zero, so selecting the third photo (position 2) shows "3".
		fragment.teacherImagePositionTv.setText(String.valueOf(position + 1));
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
