package com.meltavex.teach.teacher.view.pulltorefresh;

/**
 * Called on the UI thread when a refresh starts: after a pull is released far enough, or from
 * autoRefresh. The refresh ends when the listener's side calls refreshComplete.
 */
public interface PullToRefreshBase$OnRefreshListener {

	void onRefresh(PullToRefreshBase refreshView);
}
