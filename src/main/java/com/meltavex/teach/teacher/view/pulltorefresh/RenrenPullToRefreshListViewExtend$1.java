/*
 * Refresh callback installed by RenrenPullToRefreshListViewExtend's setup; each refresh goes to
 * onPullDownRefresh when a listener is set.
 */
package com.meltavex.teach.teacher.view.pulltorefresh;

class RenrenPullToRefreshListViewExtend$1 implements PullToRefreshBase$OnRefreshListener {
		
	final RenrenPullToRefreshListViewExtend owner;
	
	RenrenPullToRefreshListViewExtend$1(RenrenPullToRefreshListViewExtend owner) {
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
