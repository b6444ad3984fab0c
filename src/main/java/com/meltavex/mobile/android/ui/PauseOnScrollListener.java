package com.meltavex.mobile.android.ui;

import android.widget.AbsListView;

import com.meltavex.mobile.android.img.recycling.RecyclingLoadImageEngine;

/**
 * Wraps an optional list scroll listener and pauses RecyclingLoadImageEngine while the list
 * scrolls. Every callback is still passed on to the wrapped listener.
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {

	private final boolean pauseOnTouchScroll;
	private final boolean pauseOnFling;

	private AbsListView.OnScrollListener wrappedListener;

	/**
	 * Constructor
	 * 
	 * @param pauseOnTouchScroll
	 *            If image loading will be paused while <b>touch</b> scrolling.
	 * @param pauseOnFling
	 *            If image loading will be paused while <b>fling</b> scrolling
	 */
	public PauseOnScrollListener(boolean pauseOnTouchScroll, boolean pauseOnFling) {
		this(pauseOnTouchScroll, pauseOnFling, null);
	}

	/**
	 * Constructor
	 * 
	 * @param pauseOnTouchScroll
	 *            If image loading will be paused while <b>touch</b> scrolling.
	 * @param pauseOnFling
	 *            If image loading will be paused while <b>fling</b> scrolling
	 * @param customListener
	 *            Your custom OnScrollListener for AbsListView.
	 */
	public PauseOnScrollListener(boolean pauseOnTouchScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
		this.pauseOnTouchScroll = pauseOnTouchScroll;
		this.pauseOnFling = pauseOnFling;
		this.wrappedListener = customListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (wrappedListener != null) {
			wrappedListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			    // Idle always resumes loading, whatever the two flags are, so a pause from either
			    // scroll mode ends when the list stops.
			    RecyclingLoadImageEngine.resume();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				if (pauseOnTouchScroll) {
				    RecyclingLoadImageEngine.pause();
				}
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				if (pauseOnFling) {
				    RecyclingLoadImageEngine.pause();
				}
				break;
		}
		// Forwarded after the engine state has changed, so the wrapped listener already sees
		// loading paused or resumed.
		if (wrappedListener != null) {
			wrappedListener.onScrollStateChanged(view, scrollState);
		}
	}
}
