package com.meltavex.teach.teacher.view.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;

/**
 * An image view for one full-screen photo: it loads through the recycling image loader and can be
 * zoomed, panned and tapped through its PhotoViewAttacher.
 */
public class RenrenPhotoBaseView extends AutoAttachRecyclingImageView {

	private PhotoViewAttacher mAttacher;

	public RenrenPhotoBaseView(Context context) {
		super(context);
		mAttacher = new PhotoViewAttacher(this);
	}

	public RenrenPhotoBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mAttacher = new PhotoViewAttacher(this);
	}

	/**
	 * Every new image (placeholder, loaded photo or failure image) is fitted afresh.
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The ImageView constructor may set an image before the attacher exists.
		if (mAttacher != null) {
			mAttacher.update();
		}
	}

	@Override
	public void setImageResourceInner(int resId) {
		super.setImageResourceInner(resId);
		if (mAttacher != null) {
			mAttacher.update();
		}
	}

	public void setOnPhotoTapListener(PhotoViewAttacher$OnPhotoTapListener listener) {
		mAttacher.setOnPhotoTapListener(listener);
	}

	public void setOnDoubleTapListener(PhotoViewAttacher$OnDoubleTapListener listener) {
		mAttacher.setOnDoubleTapListener(listener);
	}
}
