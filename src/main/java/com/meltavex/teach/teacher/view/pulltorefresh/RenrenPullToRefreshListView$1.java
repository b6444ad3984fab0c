/*
 * Refresh callback installed by RenrenPullToRefreshListView's setup; each refresh goes to
 * onPullDownRefresh when a listener is set.
 */
package com.meltavex.teach.teacher.view.pulltorefresh;

class RenrenPullToRefreshListView$1 implements PullToRefreshBase$OnRefreshListener {
		
	final RenrenPullToRefreshListView owner;
	
	RenrenPullToRefreshListView$1(RenrenPullToRefreshListView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// 处理刷新
		if (owner.onPullDownListener != null) {
			owner.onPullDownListener.onPullDownRefresh();
		}
	}
}
