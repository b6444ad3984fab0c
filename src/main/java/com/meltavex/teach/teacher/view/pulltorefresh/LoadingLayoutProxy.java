package com.meltavex.teach.teacher.view.pulltorefresh;

import java.util.HashSet;

/**
 * Sends one change to several loading layouts at once: the owner's header and footer and any
 * copies a subclass keeps inside its refreshable view.
 */
public class LoadingLayoutProxy {

	private final HashSet<LoadingLayout> mLoadingLayouts = new HashSet<LoadingLayout>();

	/**
	 * A null layout is ignored.
	 */
	public void addLayout(LoadingLayout layout) {
		if (layout != null) {
			mLoadingLayouts.add(layout);
		}
	}

	public void setLastUpdatedLabel(CharSequence label) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setLastUpdatedLabel(label);
		}
	}
}
