/*
 * Callback reporting the head view's new height in pixels during a pull.
 */
package com.meltavex.teach.teacher.view;

public interface ScrollViewForResizeHead$OnScrollListener {
	public void onHeadHeightChanged(int height);
}
