/*
 * Internal list used on API 9 and later, where overScrollBy exists; it passes each overscroll
 * step, together with the owner, to OverscrollHelper.
 */
package com.meltavex.teach.teacher.view.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

@TargetApi(9)
final class PullToRefreshListViewExtend$InternalListViewSDK9 extends PullToRefreshListViewExtend$InternalListView {

		final PullToRefreshListViewExtend owner;

		public PullToRefreshListViewExtend$InternalListViewSDK9(PullToRefreshListViewExtend owner, Context context, AttributeSet attrs) {
			super(owner, context, attrs);
			this.owner = owner;
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
				boolean isTouchEvent) {

			// The ListView result is computed first and returned unchanged, so the helper call
			// only adds a side effect.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Does all of the hard work...
			OverscrollHelper.overScrollBy(owner, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

			return returnValue;
		}
	}
