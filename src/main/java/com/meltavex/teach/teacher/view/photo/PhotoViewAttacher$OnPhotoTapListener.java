package com.meltavex.teach.teacher.view.photo;

import android.view.View;

/**
 * A single tap on the photo. x and y are the tap's place as fractions of the shown photo's width
 * and height (0 to 1 inside the photo, below 0 or above 1 in the space around it).
 */
public interface PhotoViewAttacher$OnPhotoTapListener {

	void onPhotoTap(View view, float x, float y);
}
