package com.meltavex.teach.teacher.view.pulltorefresh;

import android.view.View;

/**
 * For refreshable AdapterViews whose setEmptyView goes to the PullToRefresh owner: the owner
 * places the empty view in its wrapper and then hands it back through setEmptyViewInternal,
 * which reaches AdapterView's own setEmptyView.
 */
public interface EmptyViewMethodAccessor {

	void setEmptyViewInternal(View emptyView);
}
