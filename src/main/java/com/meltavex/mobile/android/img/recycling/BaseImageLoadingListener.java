/*
 * Default listener that shows a load's outcome on a RecyclingImageView. On failure it passes a
 * message to AppMethods.showDebugInfo and shows a fallback image. On success it sets the new
 * drawable, cross-fading from the current one when fading is enabled and the image did not come
 * from cache. The other callbacks do nothing, and isCancelled returns false.
 */
package com.meltavex.mobile.android.img.recycling;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;

import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mobile.android.utils.AppMethods;

public class BaseImageLoadingListener implements ImageLoadingListener {

	@Override
	public void onLoadingStarted(String imageUri, RecyclingImageView view,
			LoadOptions options) {

	}

	@Override
	public void onLoadingFailed(String imageUri, RecyclingImageView view,
			LoadOptions options, FailReason failReason) {
		if (view != null) {
			String reason = FailReason.getFailMessage(view.getContext(), failReason, true);
			String info = reason + ", uri:" + imageUri;
			AppMethods.showDebugInfo(info);
			// options must be non-null here. A positive id shows that resource, zero clears the
			// image, and a negative id leaves the view as it is.
			if (options.failResId > 0) {
				view.setImageResource(options.failResId);
			} else if (options.failResId == 0) {
				view.setImageBitmap(null);
			}
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, RecyclingImageView view,
			LoadOptions options, Drawable drawable, boolean isCache) {
		if (view != null) {
			Drawable current = view.getDrawable();
			// Skips the update when this exact drawable is already shown, so the fade is not
			// restarted.
			if (drawable != current) {
				if (options.fadeInEnabled && !isCache && !options.skipFade) {

					Drawable[] drawables = new Drawable[2];
					// A transparent start layer is used when there is nothing shown, or when the
					// shown drawable is a LayerDrawable, which includes an earlier
					// TransitionDrawable, so transitions are not nested.
					drawables[0] = current == null ? new ColorDrawable(
							Color.TRANSPARENT)
							: (current instanceof LayerDrawable) ? new ColorDrawable(
									Color.TRANSPARENT) : current;
					drawables[1] = drawable;
					TransitionDrawable transitionDrawable = new TransitionDrawable(
							drawables);
					view.setImageDrawable(transitionDrawable);
					// The 100 ms transition starts only if the view reports the TransitionDrawable
					// as its drawable.
					Drawable drawable2 = view.getDrawable();
					if (drawable2 instanceof TransitionDrawable) {
						TransitionDrawable transition = (TransitionDrawable) drawable2;
						transition.startTransition(100);
					}
				} else {
					view.setImageDrawable(drawable);
				}
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, RecyclingImageView view,
			LoadOptions options) {

	}

	@Override
	public void onProgressUpdate(int current, int total) {

	}

	@Override
	public boolean isCancelled() {
		return false;
	}

}
