/*
 * Callbacks for one image load into a RecyclingImageView: start, progress, completion with the
 * drawable and whether it came from cache, failure with a FailReason, and cancellation.
 */
package com.meltavex.mobile.android.img.recycling;

import android.graphics.drawable.Drawable;

import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;

public interface ImageLoadingListener {
	void onLoadingStarted(String imageUri, RecyclingImageView view,
						  LoadOptions options);

	void onLoadingComplete(String imageUri, RecyclingImageView view,
						   LoadOptions options, Drawable drawable, boolean isCache);

	void onLoadingFailed(String imageUri, RecyclingImageView view,
						 LoadOptions options, FailReason failReason);

	void onLoadingCancelled(String imageUri, RecyclingImageView view,
							LoadOptions options);

	void onProgressUpdate(int current, int total);

	boolean isCancelled();
}
