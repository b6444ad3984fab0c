/*
 * Grid that PullToRefreshGridView builds as its refreshable view, whose overscroll hook hands each
 * step to the helper along with that owner.
 */
package com.meltavex.teach.teacher.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that reports every overscroll to OverscrollHelper, so a fling past an edge can move the
 * owner.
 */
class PullToRefreshGridView$InternalGridView extends GridView {

	final PullToRefreshGridView owner;

	public PullToRefreshGridView$InternalGridView(PullToRefreshGridView owner, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.owner = owner;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// The grid's own overscroll handling runs first, and its result is returned unchanged.
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
				scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
		// Arguments go as x delta, x scroll, y delta, y scroll, not in overScrollBy's order.
		OverscrollHelper.overScrollBy(owner, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
		return returnValue;
	}
}
