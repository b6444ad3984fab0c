/*
 * Callbacks telling a listener when a drag begins and when touch ends.
 */
package com.meltavex.teach.teacher.view;

public interface ScrollViewForResizeHead$ScrollViewStatusListener {
	public void onDragStarted();
	public void onTouchEnded();
}
