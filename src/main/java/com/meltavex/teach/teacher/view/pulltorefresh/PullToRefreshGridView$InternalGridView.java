package com.meltavex.teach.teacher.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that sends empty-view handling through its owner and reports every overscroll to
 * OverscrollHelper.
 */
class PullToRefreshGridView$InternalGridView extends GridView implements EmptyViewMethodAccessor {

	final PullToRefreshGridView owner;

	public PullToRefreshGridView$InternalGridView(PullToRefreshGridView owner, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.owner = owner;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
				scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
		OverscrollHelper.overScrollBy(owner, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
		return returnValue;
	}

	@Override
	public void setEmptyView(View emptyView) {
		owner.setEmptyView(emptyView);
	}

	@Override
	public void setEmptyViewInternal(View emptyView) {
		super.setEmptyView(emptyView);
	}
}
