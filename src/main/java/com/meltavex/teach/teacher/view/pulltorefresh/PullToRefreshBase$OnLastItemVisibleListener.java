package com.meltavex.teach.teacher.view.pulltorefresh;

/**
 * Called when a list stops scrolling with its last item on screen.
 */
public interface PullToRefreshBase$OnLastItemVisibleListener {

	void onLastItemVisible();
}
