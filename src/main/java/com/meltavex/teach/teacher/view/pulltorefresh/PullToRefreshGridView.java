package com.meltavex.teach.teacher.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.meltavex.teach.teacher.R;

/**
 * Vertical pull-to-refresh around a GridView. The grid is built from the same XML attributes, so
 * numColumns, spacing and the like set on this view apply to it.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshGridView(Context context, PullToRefreshBase$Mode mode) {
		super(context, mode);
	}

	public PullToRefreshGridView(Context context, PullToRefreshBase$Mode mode, PullToRefreshBase$AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	public final PullToRefreshBase$Orientation getPullToRefreshScrollDirection() {
		return PullToRefreshBase$Orientation.VERTICAL;
	}

	@Override
	protected final GridView createRefreshableView(Context context, AttributeSet attrs) {
		final GridView gv = new PullToRefreshGridView$InternalGridView(this, context, attrs);
		// A fixed id lets the grid save and restore its state.
		gv.setId(R.id.gridview);
		return gv;
	}
}
