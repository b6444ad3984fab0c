/*
 * Last-item callback that starts loading the next page automatically.
 */
package com.meltavex.teach.teacher.view.pulltorefresh;

import android.util.Log;
import android.view.View;

class RenrenPullToRefreshListView$2 implements PullToRefreshBase$OnLastItemVisibleListener {
		
	final RenrenPullToRefreshListView owner;
	
	RenrenPullToRefreshListView$2(RenrenPullToRefreshListView owner) {
		this.owner = owner;
	}

	@Override
	public void onLastItemVisible() {
		Log.i("RenrenPullToRefreshListView", "onLastItemVisible" 
				+ " isAutoLoadMoreEnabled = " + owner.autoLoadMoreEnabled 
				+ " isAutoLoadMoreLoading = " + owner.autoLoadMoreLoading 
				+ " isFillScreenItem = " + owner.isFillScreenItem());
		
		// Needs auto-load on, no load running and more rows than fit on screen; the flag is set
		// before onLoadMore so repeat callbacks skip until finishLoadMore clears it.
		if (owner.autoLoadMoreEnabled && !owner.autoLoadMoreLoading && owner.isFillScreenItem()) {
			// 处理加载下一页
			owner.autoLoadMoreLoading = true;
			owner.footerText.setVisibility(View.INVISIBLE);
			owner.footerProgress.setVisibility(View.VISIBLE);
			if (owner.onPullDownListener != null) {
				owner.onPullDownListener.onLoadMore();
			}
		}
	}
}
