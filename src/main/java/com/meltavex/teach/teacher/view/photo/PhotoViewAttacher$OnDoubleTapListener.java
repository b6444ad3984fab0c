package com.meltavex.teach.teacher.view.photo;

/**
 * A double tap on the photo, reported instead of the double-tap zoom: once as the second finger
 * goes down (actionDown true) and once as it lifts (false). x and y are in view pixels.
 */
public interface PhotoViewAttacher$OnDoubleTapListener {

	void onDoubleTap(float x, float y, boolean actionDown);
}
