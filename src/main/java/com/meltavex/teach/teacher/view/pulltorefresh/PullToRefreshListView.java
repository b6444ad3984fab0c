package com.meltavex.teach.teacher.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Vertical pull-to-refresh around a ListView. The refreshing indicator is the outer header (or
 * footer) layout; the list itself gets no extra rows.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, PullToRefreshBase$Mode mode) {
		super(context, mode);
	}

	public PullToRefreshListView(Context context, PullToRefreshBase$Mode mode, PullToRefreshBase$AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	public final PullToRefreshBase$Orientation getPullToRefreshScrollDirection() {
		return PullToRefreshBase$Orientation.VERTICAL;
	}

	/**
	 * The list gets android.R.id.list and forwards its overscroll to OverscrollHelper.
	 */
	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		final ListView lv = new PullToRefreshListView$InternalListView(this, context, attrs);
		lv.setId(android.R.id.list);
		return lv;
	}
}
