package com.meltavex.teach.teacher.view.pulltorefresh;

/**
 * Lets a fling that runs past the refreshable view's edge show a little of the loading layout and
 * spring back, using the overScrollBy values the refreshable view receives (API 9 and later).
 */
public final class OverscrollHelper {

	private OverscrollHelper() {
	}

	/**
	 * For views whose scroll range is 0 at the end as well as the start, as AbsListView reports
	 * overscroll deltas relative to its edge.
	 */
	public static void overScrollBy(final PullToRefreshBase<?> view, final int deltaX, final int scrollX,
			final int deltaY, final int scrollY, final boolean isTouchEvent) {
		overScrollBy(view, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
	}

	/**
	 * scrollRange is the largest normal scroll offset of the refreshable view. A fling (not a
	 * touch) that would go below 0 moves the owner to show the header by the overshoot; one that
	 * would go past scrollRange shows the footer. Landing back inside the range, or a touch while
	 * overscrolling, resets the owner, which scrolls it home.
	 */
	public static void overScrollBy(final PullToRefreshBase<?> view, final int deltaX, final int scrollX,
			final int deltaY, final int scrollY, final int scrollRange, final boolean isTouchEvent) {
		final int deltaValue, currentScrollValue, scrollValue;
		switch (view.getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				deltaValue = deltaX;
				scrollValue = scrollX;
				currentScrollValue = view.getScrollX();
				break;
			case VERTICAL:
			default:
				deltaValue = deltaY;
				scrollValue = scrollY;
				currentScrollValue = view.getScrollY();
				break;
		}

		if (!view.isPullToRefreshOverScrollEnabled() || view.isRefreshing()) {
			return;
		}

		final PullToRefreshBase$Mode mode = view.getMode();
		if (mode.permitsPullToRefresh() && !isTouchEvent && deltaValue != 0) {
			final int newScrollValue = deltaValue + scrollValue;

			if (newScrollValue < 0) {
				if (mode.showHeaderLoadingLayout()) {
					if (currentScrollValue == 0) {
						view.setState(PullToRefreshBase$State.OVERSCROLLING);
					}
					view.setHeaderScroll(currentScrollValue + newScrollValue);
				}
			} else if (newScrollValue > scrollRange) {
				if (mode.showFooterLoadingLayout()) {
					if (currentScrollValue == 0) {
						view.setState(PullToRefreshBase$State.OVERSCROLLING);
					}
					view.setHeaderScroll(currentScrollValue + newScrollValue - scrollRange);
				}
			} else if (newScrollValue == 0 || newScrollValue == scrollRange) {
				view.setState(PullToRefreshBase$State.RESET);
			}
		} else if (isTouchEvent && view.getState() == PullToRefreshBase$State.OVERSCROLLING) {
			view.setState(PullToRefreshBase$State.RESET);
		}
	}
}
