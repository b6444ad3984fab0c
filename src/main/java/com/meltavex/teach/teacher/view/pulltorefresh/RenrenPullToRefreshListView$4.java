/*
 * Posted by finishLoadMore; it clears the loading flag and puts the footer text back in place of
 * the progress bar.
 */
package com.meltavex.teach.teacher.view.pulltorefresh;

import android.view.View;

class RenrenPullToRefreshListView$4 implements Runnable {
		
	final RenrenPullToRefreshListView owner;
	
	RenrenPullToRefreshListView$4(RenrenPullToRefreshListView owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.autoLoadMoreLoading = false;
		owner.footerText.setVisibility(View.VISIBLE);
		owner.footerProgress.setVisibility(View.INVISIBLE);
	}
}
