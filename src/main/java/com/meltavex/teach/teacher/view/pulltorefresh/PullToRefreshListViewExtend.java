/*
 * Vertical pull-to-refresh wrapper around a ListViewExtend that can also show loading layouts
 * inside the list, as a header row and a footer row. handleStyledAttributes builds those rows, and
 * the internal list adds the footer on its first setAdapter. onRefreshing swaps the outer header
 * or footer layout for the in-list copy, and onReset swaps it back. When the in-list rows are off,
 * the adapter is empty, or views aren't shown while refreshing, the base class does the work.
 */
package com.meltavex.teach.teacher.view.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.meltavex.teach.teacher.view.calendarGridView.ListViewExtend;

public class PullToRefreshListViewExtend extends PullToRefreshAdapterViewBase<ListViewExtend> { 

	/**
	 * Read in handleStyledAttributes; when false, the in-list layouts are never built and onReset
	 * and createLoadingLayoutProxy keep the base behaviour.
	 */
	private boolean loadingEnabled;

	private LoadingLayout headerLoadingLayout;

	private LoadingLayout footerLoadingLayout;

	/**
	 * Package-private so the internal list can add it in setAdapter; it is null when in-list
	 * loading is off.
	 */
	FrameLayout footerContainer;

	public PullToRefreshListViewExtend(Context context) {
		super(context);
	}

	public PullToRefreshListViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListViewExtend(Context context, PullToRefreshBase$Mode mode) {
		super(context, mode);
	}

	public PullToRefreshListViewExtend(Context context, PullToRefreshBase$Mode mode, PullToRefreshBase$AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	public final PullToRefreshBase$Orientation getPullToRefreshScrollDirection() {
		return PullToRefreshBase$Orientation.VERTICAL;
	}

	@Override
	protected void onRefreshing(boolean b) {
		final ListAdapter adapter = mRefreshableView.getAdapter();

		// A missing or empty adapter takes the base refresh, since there is no first or last row
		// to jump to.
		if (loadingEnabled && getShowViewWhileRefreshing() && null != adapter && !adapter.isEmpty()) {
			super.onRefreshing(false);

			final LoadingLayout originLoadingView, listViewLoadingView, oppositeListViewLoadingView;
			final int selection;
			final int scrollToHeight;

			// MANUAL_REFRESH_ONLY shares the footer branch with PULL_FROM_END; every other mode
			// uses the header branch.
			switch (getCurrentMode()) {
				case MANUAL_REFRESH_ONLY:
				case PULL_FROM_END:
					originLoadingView = getFooterLayout();
					listViewLoadingView = footerLoadingLayout;
					oppositeListViewLoadingView = headerLoadingLayout;
					selection = mRefreshableView.getCount() - 1;
					scrollToHeight = getScrollY() - getFooterSize();
					break;
				case PULL_FROM_START:
				default:
					originLoadingView = getHeaderLayout();
					listViewLoadingView = headerLoadingLayout;
					oppositeListViewLoadingView = footerLoadingLayout;
					selection = 0;
					// Example: scrollY 0 and a header size of 120 give 120; the header scroll is
					// set to 120, the list jumps to row 0, then smoothScrollTo(0) animates back.
					scrollToHeight = getScrollY() + getHeaderSize();
					break;
			}

			// The outer layout is reset and hidden while the in-list copy shows the refreshing
			// state; the opposite in-list row is hidden in case it was left visible.
			originLoadingView.reset();
			originLoadingView.hideAllViews();
			oppositeListViewLoadingView.setVisibility(View.GONE);

			listViewLoadingView.setVisibility(View.VISIBLE);
			listViewLoadingView.refreshing();

			// With b false the layouts are swapped but nothing scrolls.
			if (b) {
				disableLoadingLayoutVisibilityChanges();
				setHeaderScroll(scrollToHeight);
				mRefreshableView.setSelection(selection);
				smoothScrollTo(0);
			}
		} else {
			super.onRefreshing(b);
		}
	}

	@Override
	protected void handleStyledAttributes(TypedArray attrs) {
		super.handleStyledAttributes(attrs);
		// Whether loading layouts are also placed inside the list
		loadingEnabled = attrs.getBoolean(16, true);
		if (loadingEnabled) {
			final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

			FrameLayout frame = new FrameLayout(getContext());
			headerLoadingLayout = createLoadingLayout(getContext(), PullToRefreshBase$Mode.PULL_FROM_START, attrs);
			headerLoadingLayout.setVisibility(View.GONE);
			frame.addView(headerLoadingLayout, lp);
			// Added as a non-selectable header with no data, wrapped in a FrameLayout, while the
			// layout inside starts GONE.
			mRefreshableView.addHeaderView(frame, null, false);

			footerContainer = new FrameLayout(getContext());
			footerLoadingLayout = createLoadingLayout(getContext(), PullToRefreshBase$Mode.PULL_FROM_END, attrs);
			footerLoadingLayout.setVisibility(View.GONE);
			footerContainer.addView(footerLoadingLayout, lp);

			/**
			 * If the value for Scrolling While Refreshing hasn't been explicitly set via XML, enable Scrolling While Refreshing.
			 */
			if (!attrs.hasValue(15)) {
				setScrollingWhileRefreshingEnabled(true);
			}
		}
	}

	@Override
	protected ListViewExtend createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}

	@Override
	protected LoadingLayoutProxy createLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		// The in-list layouts join the base proxy only when they exist, and each only if the
		// current mode shows that end.
		LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);

		if (loadingEnabled) {
			final PullToRefreshBase$Mode mode = getMode();

			if (includeStart && mode.showHeaderLoadingLayout()) {
				proxy.addLayout(headerLoadingLayout);
			}
			if (includeEnd && mode.showFooterLoadingLayout()) {
				proxy.addLayout(footerLoadingLayout);
			}
		}

		return proxy;
	}

	protected ListViewExtend createInternalListView(Context context, AttributeSet attrs) {
		final ListViewExtend lv;
		// API 9 (GINGERBREAD) and later get the subclass that overrides overScrollBy.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			lv = new PullToRefreshListViewExtend$InternalListViewSDK9(this, context, attrs);
		} else {
			lv = new PullToRefreshListViewExtend$InternalListView(this, context, attrs);
		}
		return lv;
	}

	protected ListViewExtend createListView(Context context, AttributeSet attrs) {
		final ListViewExtend lv = createInternalListView(context, attrs);
		lv.setId(android.R.id.list);
		return lv;
	}

	@Override
	protected void onReset() {
		if (!loadingEnabled) {
			super.onReset();
			return;
		}

		final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
		final int scrollToY, selectionIndex;
		final boolean scrollToTop;

		switch (getCurrentMode()) {
			case MANUAL_REFRESH_ONLY:
			case PULL_FROM_END:
				originalLoadingLayout = getFooterLayout();
				listViewLoadingLayout = footerLoadingLayout;
				selectionIndex = mRefreshableView.getCount() - 1;
				scrollToY = getFooterSize();
				// True when the end row is within one position of the visible edge; e.g. last
				// visible 18 and index 19 give |18-19| = 1.
				scrollToTop = Math.abs(mRefreshableView.getLastVisiblePosition() - selectionIndex) <= 1;
				break;
			case PULL_FROM_START:
			default:
				originalLoadingLayout = getHeaderLayout();
				listViewLoadingLayout = headerLoadingLayout;
				selectionIndex = 0;
				scrollToY = -getHeaderSize();
				scrollToTop = Math.abs(mRefreshableView.getFirstVisiblePosition() - selectionIndex) <= 1;
				break;
		}

		// Acts only if onRefreshing made the in-list row visible; otherwise only the base reset
		// runs.
		if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {
			originalLoadingLayout.showInvisibleViews();
			listViewLoadingLayout.setVisibility(View.GONE);

			// Realigns only near that end and outside the manual-refreshing state; scrollToY has
			// the opposite sign of the offset used in onRefreshing.
			if (scrollToTop && PullToRefreshBase$State.MANUAL_REFRESHING != getState()) {
				mRefreshableView.setSelection(selectionIndex);
				setHeaderScroll(scrollToY);
			}
		}

		super.onReset();
	}
}
