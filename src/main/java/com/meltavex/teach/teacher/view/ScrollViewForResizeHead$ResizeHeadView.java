/*
 * Animates the owning scroll view's head from a start height toward an end height over a set
 * duration, one step per posted run. Each run eases the elapsed fraction through a decelerate
 * curve and sets new layout params on the head view. It then reposts itself on that view until the
 * duration has passed. The last step sets the height to the owner's headDefaultHeight.
 */
package com.meltavex.teach.teacher.view;

import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

/**
 * 复原head的任务
 * 
 */
class ScrollViewForResizeHead$ResizeHeadView implements Runnable {
	final ScrollViewForResizeHead scrollView;
	int endHeight;
	int startHeight;
	long mStartTime;
	int mDuration;
	DecelerateInterpolator interpolator;

	boolean started;

	ScrollViewForResizeHead$ResizeHeadView(ScrollViewForResizeHead scrollView, int startHeight, int endHeight, int duration) {
		this.scrollView = scrollView;
		started = false;
		interpolator = new DecelerateInterpolator(1);
		this.startHeight = startHeight;
		this.endHeight = endHeight;
		this.mDuration = duration;
	}

	@Override
	public void run() {
		// The clock starts on the first run rather than at construction, so any delay before the
		// first post does not shorten the animation.
		if (!started) {
			mStartTime = System.currentTimeMillis();
			started = true;
		}
		long now = System.currentTimeMillis();
		long useTime = now - mStartTime;
		if (useTime < mDuration) {
			// Example: duration 200, start 600, end 500; at 100 ms the fraction 0.5 eases to 0.75
			// (1 - (1 - 0.5)²), which gives a height of 525.
			float percent = interpolator.getInterpolation(((float) useTime)
					/ mDuration);
			Log.d("ResizeHeadView",
					"dis: "
							+ (endHeight - startHeight) * percent + startHeight);
			scrollView.headView.setLayoutParams(new LinearLayout.LayoutParams(scrollView.headView
					.getWidth(), (int) (startHeight + percent
							* (endHeight - startHeight))));

			scrollView.headView.post(this);
		} else {
			scrollView.headView.setLayoutParams(new LinearLayout.LayoutParams(scrollView.headView
					.getWidth(), scrollView.headDefaultHeight));
		}
	}
}
