/*
 * Double-tap listener for a full-screen photo that closes the viewer on any double tap and ignores
 * the tap coordinates and the action-down flag.
 */
package com.meltavex.teach.teacher.fragment.photo;

import com.meltavex.teach.teacher.view.photo.PhotoViewAttacher$OnDoubleTapListener;

class PhotoActivity$PhotoAdapter$3 implements
		PhotoViewAttacher$OnDoubleTapListener {
	final PhotoActivity$PhotoAdapter adapter;

	PhotoActivity$PhotoAdapter$3(PhotoActivity$PhotoAdapter photoAdapter) {
		this.adapter = photoAdapter;
	}

	// closes the viewer on a double tap
	@Override
	public void onDoubleTap(float x, float y, boolean actionDown) {
		this.adapter.activity.finish();
	}
}
