/*
 * Holds the image view and its container for one grid cell; the constructor injects both from the
 * inflated cell, and the adapter keeps the holder in the view's tag for reuse.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;

class MyPhotoImageAdapter$ViewHolder {
	@InjectView(R.id.upload_photo_image_item_aiv)
	AutoAttachRecyclingImageView mUploadPhotoImageItemAiv;
	@InjectView(R.id.upload_photo_image_item_ll)
	LinearLayout mUploadPhotoImageItemLl;

	MyPhotoImageAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
