/*
 * Gallery item click handler: opens PhotoActivity on the slide adapter's photos at the tapped
 * position, using the three-argument start overload rather than the four-argument one the grid
 * uses.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.teach.teacher.fragment.photo.PhotoActivity;

class TeacherPhotoFragment$2 implements AdapterView.OnItemClickListener {
	final TeacherPhotoFragment fragment;

	TeacherPhotoFragment$2(TeacherPhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PhotoActivity.start(fragment, fragment.slideAdapter.photos, position);
	}
}
