/*
 * Pull-to-refresh wrapper whose refreshable view is a vertical ObservableScrollView.
 * createRefreshableView builds that scroll view, choosing the overscroll-reporting subclass on API
 * 9 and up. The readiness checks tell the base class when a pull may begin: at the top for a pull
 * from the start, and at the bottom for a pull from the end.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$AnimationStyle;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$Mode;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$Orientation;

/**
 * PullToRefresScollView实现类。
 *
 */
public class PullToRefreshScrollView extends PullToRefreshBase {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshScrollView(Context context, PullToRefreshBase$Mode mode) {
		super(context, mode);
	}

	public PullToRefreshScrollView(Context context, PullToRefreshBase$Mode mode, PullToRefreshBase$AnimationStyle animStyle) {
		super(context, mode, animStyle);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		ObservableScrollView scrollView = createScrollView(context,attrs);
		return scrollView;
		
	}

	protected ObservableScrollView createScrollView(Context context, AttributeSet attrs) {
		final ObservableScrollView scrollView;
		// overScrollBy exists only from API 9, so older platforms get the plain
		// ObservableScrollView with no overscroll reporting.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			scrollView = new PullToRefreshScrollView$InternalScrollViewSDK9(this, context, attrs);
		} else {
			scrollView = new ObservableScrollView(context, attrs);
		}

		// The framework saves view state only for views with an id, so this id lets the scroll
		// position be restored.
		scrollView.setId(R.id.scrollview);
		return scrollView;
	}

	@Override
	public final PullToRefreshBase$Orientation getPullToRefreshScrollDirection() {
		return PullToRefreshBase$Orientation.VERTICAL;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return ((ObservableScrollView) getRefreshableView()).getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {

		View scrollViewChild = ((ObservableScrollView) getRefreshableView()).getChildAt(0);
		if (scrollViewChild != null) {
			// Compares the scroll offset with the child's height minus this wrapper's height; for
			// example, with a 2000px child and an 800px wrapper it is ready once scrollY is at
			// least 1200. With no child it is never ready.
			return ((ObservableScrollView) getRefreshableView()).getScrollY() >= (scrollViewChild
					.getHeight() - getHeight());
		}

		return false;
	}
}
