package com.meltavex.teach.teacher.view.pulltorefresh;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Moves the owner's header scroll from one value to another over a fixed time, one step per
 * animation frame, then runs the optional finished callback.
 */
final class PullToRefreshBase$SmoothScrollRunnable implements Runnable {

	private final PullToRefreshBase owner;
	private final Interpolator mInterpolator = new DecelerateInterpolator();
	private final int mScrollToY;
	private final int mScrollFromY;
	private final long mDuration;
	private final Runnable mFinishedListener;

	private boolean mContinueRunning = true;
	private long mStartTime = -1;
	private int mCurrentY = -1;

	PullToRefreshBase$SmoothScrollRunnable(PullToRefreshBase owner, int fromY, int toY, long duration, Runnable finishedListener) {
		this.owner = owner;
		mScrollFromY = fromY;
		mScrollToY = toY;
		mDuration = duration;
		mFinishedListener = finishedListener;
	}

	@Override
	public void run() {
		if (mStartTime == -1) {
			mStartTime = System.currentTimeMillis();
		} else {
			// Fraction of the time used, scaled by 1000 and clamped to 0..1000.
			long normalizedTime = (1000 * (System.currentTimeMillis() - mStartTime)) / mDuration;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
			final int deltaY = Math.round((mScrollFromY - mScrollToY)
					* mInterpolator.getInterpolation(normalizedTime / 1000f));
			mCurrentY = mScrollFromY - deltaY;
			owner.setHeaderScroll(mCurrentY);
		}

		if (mContinueRunning && mScrollToY != mCurrentY) {
			owner.postOnAnimation(this);
		} else if (mFinishedListener != null) {
			mFinishedListener.run();
		}
	}

	void stop() {
		mContinueRunning = false;
		owner.removeCallbacks(this);
	}
}
