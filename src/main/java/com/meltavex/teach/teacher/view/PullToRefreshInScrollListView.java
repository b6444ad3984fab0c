/*
 * Keeps every PullToRefreshListView constructor as it is and overrides only the method that
 * creates the inner ListView, so the pull-to-refresh wrapper holds an InScrollListView instead of
 * a plain list.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$AnimationStyle;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase$Mode;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshListView;

/**
 * PullToRefreshListView around an InScrollListView, the list that measures all its rows so it can
 * sit inside a ScrollView.
 */
public class PullToRefreshInScrollListView extends PullToRefreshListView {

	public PullToRefreshInScrollListView(Context context) {
		super(context);
	}

	public PullToRefreshInScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshInScrollListView(Context context, PullToRefreshBase$Mode mode) {
		super(context, mode);
	}

	public PullToRefreshInScrollListView(Context context, PullToRefreshBase$Mode mode, PullToRefreshBase$AnimationStyle style) {
		super(context, mode, style);
	}

	/**
	 * The layout's attrs go to the inner list too, so list attributes set on this view reach the
	 * InScrollListView.
	 */
	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new InScrollListView(context, attrs);
		// The platform id android.R.id.list is the id looked up with
		// findViewById(android.R.id.list).
		lv.setId(android.R.id.list);
		return lv;
	}
}
