package com.meltavex.teach.teacher.view.swipelayout;

/**
 * Told when the user starts dragging a row open, and when it settles open or closed.
 */
public interface SwipeLayout$SwipeListener {

	void onStartOpen(SwipeLayout layout);

	void onOpen(SwipeLayout layout);

	void onClose(SwipeLayout layout);
}
