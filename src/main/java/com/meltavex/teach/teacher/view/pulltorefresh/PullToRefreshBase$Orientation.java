package com.meltavex.teach.teacher.view.pulltorefresh;

/**
 * The direction in which a refreshable view scrolls, and so the direction of the pull.
 */
public enum PullToRefreshBase$Orientation {
	VERTICAL, HORIZONTAL;
}
