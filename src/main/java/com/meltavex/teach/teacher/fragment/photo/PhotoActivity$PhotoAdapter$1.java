/*
 * Image-load listener for one pager page that drives the page's loading indicator. The indicator
 * is shown when a load starts and hidden when the load completes or fails, each time after the
 * base listener's handling.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.FailReason;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;

class PhotoActivity$PhotoAdapter$1 extends BaseImageLoadingListener {
	final PhotoActivity$PhotoAdapter adapter;
	final View loadingView;

	PhotoActivity$PhotoAdapter$1(PhotoActivity$PhotoAdapter photoAdapter,
			View loadingView) {
		this.adapter = photoAdapter;
		this.loadingView = loadingView;
	}

	@Override
	public void onLoadingComplete(String imageUri,
			RecyclingImageView imageView, LoadOptions options,
			Drawable drawable, boolean isFromDisk) {
		super.onLoadingComplete(imageUri, imageView,
				options, drawable, isFromDisk);
		// Hidden on completion and on failure alike, so either outcome of a load leaves it hidden.
		this.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri,
			RecyclingImageView imageView, LoadOptions options,
			FailReason reason) {
		super.onLoadingFailed(imageUri, imageView,
				options, reason);
		this.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingStarted(String imageUri,
			RecyclingImageView imageView, LoadOptions options) {
		super.onLoadingStarted(imageUri, imageView, options);
		// Made visible after the base start handling; instantiateItem creates it hidden, so it
		// appears only once a load has started.
		this.loadingView.setVisibility(View.VISIBLE);
	}
}
