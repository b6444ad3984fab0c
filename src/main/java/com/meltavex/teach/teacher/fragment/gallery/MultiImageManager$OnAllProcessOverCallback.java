/*
 * Receives the single overall result of a batch image compression run, called on the main thread
 * by MultiImageManager$1.
 */
package com.meltavex.teach.teacher.fragment.gallery;

public interface MultiImageManager$OnAllProcessOverCallback{
	void onAllProcessSucceeded();
	void onAllProcessFailed();
}
