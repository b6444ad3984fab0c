package com.meltavex.teach.teacher.fragment.photo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;

/**
 * Child views of one grid cell. getView stores the holder as the cell's tag, so a recycled cell
 * reuses it.
 */
class MyPhotoImageAdapter$ViewHolder {
	@InjectView(2131231526)
	AutoAttachRecyclingImageView mUploadPhotoImageItemAiv;
	@InjectView(2131231525)
	LinearLayout mUploadPhotoImageItemLl;

	MyPhotoImageAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
