/*
 * Image-load listener for grid cells that empties the target view once a load finishes and then
 * passes the result to the base listener's completion handling; it keeps a reference to the
 * adapter that created it.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.graphics.drawable.Drawable;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;

class MyPhotoImageAdapter$1 extends BaseImageLoadingListener {

	final MyPhotoImageAdapter adapter;
	
	MyPhotoImageAdapter$1(MyPhotoImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options,
			Drawable drawable, boolean isFromDisk) {
		
		// The view's old drawable is cleared before the base handling runs with the newly loaded
		// one.
		view.setImageDrawable(null);
		super.onLoadingComplete(imageUri, view, options, drawable, isFromDisk);
	}

}
