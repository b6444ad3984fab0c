package com.meltavex.teach.teacher.fragment.photo;

import android.view.View;

import com.meltavex.teach.teacher.view.photo.PhotoViewAttacher$OnPhotoTapListener;

class PhotoActivity$PhotoAdapter$2 implements
		PhotoViewAttacher$OnPhotoTapListener {
	final PhotoActivity$PhotoAdapter adapter;

	PhotoActivity$PhotoAdapter$2(PhotoActivity$PhotoAdapter photoAdapter) {
		this.adapter = photoAdapter;
	}

	// toggles the title bar on a single tap
	@Override
	public void onPhotoTap(View view, float x, float y) {
		// Each tap flips the title bar between shown and gone.
		if (this.adapter.activity.mLayoutPhotoTitle.getVisibility() == View.VISIBLE)
			this.adapter.activity.mLayoutPhotoTitle.setVisibility(View.GONE);
		else
			this.adapter.activity.mLayoutPhotoTitle.setVisibility(View.VISIBLE);
	}
}
