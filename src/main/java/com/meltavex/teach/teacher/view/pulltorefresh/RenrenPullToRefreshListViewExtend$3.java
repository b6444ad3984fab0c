/*
 * Footer click handler that starts loading the next page.
 */
package com.meltavex.teach.teacher.view.pulltorefresh;

import android.view.View;

class RenrenPullToRefreshListViewExtend$3 implements View.OnClickListener {
		
	final RenrenPullToRefreshListViewExtend owner;
	
	RenrenPullToRefreshListViewExtend$3(RenrenPullToRefreshListViewExtend owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {				
		// Guarded by the loading flag alone, so a tap starts a load even when autoLoadMoreEnabled
		// is false.
		if (!owner.autoLoadMoreLoading) {					
			owner.autoLoadMoreLoading = true;
			owner.footerText.setVisibility(View.INVISIBLE);
			owner.footerProgress.setVisibility(View.VISIBLE);
			if (owner.onPullDownListener != null) {
				owner.onPullDownListener.onLoadMore();
			}
		}
	}
}
