/*
 * Posted by finishLoadMore; it clears the loading flag and shows the footer text again in place of
 * the progress bar.
 */
package com.meltavex.teach.teacher.view.pulltorefresh;

import android.view.View;

class RenrenPullToRefreshListViewExtend$4 implements Runnable {
		
	final RenrenPullToRefreshListViewExtend owner;
	
	RenrenPullToRefreshListViewExtend$4(RenrenPullToRefreshListViewExtend owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.autoLoadMoreLoading = false;
		owner.footerText.setVisibility(View.VISIBLE);
		owner.footerProgress.setVisibility(View.INVISIBLE);
	}
}
