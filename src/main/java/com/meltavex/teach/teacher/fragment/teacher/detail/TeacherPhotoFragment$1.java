/*
 * Grid item click handler: opens PhotoActivity on the grid adapter's current items, starting at
 * the tapped position and passing false as the last argument.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.teach.teacher.fragment.photo.PhotoActivity;

class TeacherPhotoFragment$1 implements AdapterView.OnItemClickListener {
	final TeacherPhotoFragment fragment;

	TeacherPhotoFragment$1(TeacherPhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PhotoActivity.start(fragment, fragment.photoAdapter.items, position, false);
	}
}
