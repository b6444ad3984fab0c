package com.meltavex.teach.teacher.view.pulltorefresh;

/**
 * Where a PullToRefreshBase is in one pull: RESET (at rest), PULL_TO_REFRESH (pulled less than
 * the header size), RELEASE_TO_REFRESH (pulled far enough), REFRESHING (started by a release),
 * MANUAL_REFRESHING (started from code) and OVERSCROLLING (moved by a fling past the edge).
 */
public enum PullToRefreshBase$State {
	RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING;
}
