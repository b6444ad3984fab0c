/*
 * Callbacks for a pull-down refresh and for loading the next page.
 */
package com.meltavex.teach.teacher.view.pulltorefresh;

public interface RenrenPullToRefreshListViewExtend$OnPullDownListener {

	void onPullDownRefresh();
	void onLoadMore();
}
