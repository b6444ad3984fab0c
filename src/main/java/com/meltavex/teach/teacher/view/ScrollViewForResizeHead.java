/*
 * A scroll view that lets the user stretch a head view by pulling down while the content is at the
 * top, then shrinks the head back. onInterceptTouchEvent sums horizontal and vertical movement
 * from the down point and leaves mostly horizontal gestures to the children. onTouchEvent grows
 * the head by the pull distance, up to maxPullDistance. On up or cancel it posts a ResizeHeadView
 * task that shrinks the head over 200 ms. The intercepted flag, set from outside, makes this view
 * consume touches without resizing and suppresses onTouchEnded. headView must be assigned before
 * any touch or scroll computation, because it is read without null checks.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.utils.Methods;

public class ScrollViewForResizeHead extends ScrollView {

	private static final String TAG = ScrollViewForResizeHead.class
			.getSimpleName();

	private ScrollViewForResizeHead$ScrollViewStatusListener statusListener = null;

	private ScrollViewForResizeHead$OnScrollListener scrollListener = null;

	/**
	 * Last pointer position; onTouchEvent also overwrites lastY on its moves.
	 */
	float lastX;

	float lastY;

	float totalDeltaX;

	float totalDeltaY;

	float initialX;

	float initialY;

	boolean intercepted = false;

	private boolean overPulled = false;

	private boolean pulling = false;

	/**
	 * Resting head height in pixels; pulls add to it and the shrink animation ends on it.
	 */
	public int headDefaultHeight = 500;

	/**
	 * Largest number of pixels a pull may add to the head height.
	 */
	public int maxPullDistance = 100;

	private float pullStartY;

	public View headView;

	public int headHeightOnDown = 500;

	private Scroller mScroller;

	@Override
	public void computeScroll() {
		// While the head is taller than its default, the inherited scroll computation is skipped,
		// so the content does not scroll during that time.
		if (headView.getHeight() > headDefaultHeight) {
			return;
		}
		super.computeScroll();
	}

	public ScrollViewForResizeHead(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	public ScrollViewForResizeHead(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
	}

	public ScrollViewForResizeHead(Context context) {
		super(context, null);
		mScroller = new Scroller(context);
	}

	public void setOnScrollListener(ScrollViewForResizeHead$OnScrollListener listener) {
		scrollListener = listener;
	}

	public void setScrollViewStatusListener(ScrollViewForResizeHead$ScrollViewStatusListener listener) {
		statusListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// While intercepted is set, moves are never taken from the children here.
			if (intercepted) {
				Log.d(TAG, "inpostion");
				return intercept;
			}
			float x = ev.getX();
			float y = ev.getY();

			// Absolute steps are summed, so a zigzag counts in full; the direction test below
			// compares these path lengths, not the net displacement.
			totalDeltaX += Math.abs(x - lastX);
			totalDeltaY += Math.abs(y - lastY);
			lastX = x;
			lastY = y;
			// The 7 dp threshold is a Manhattan distance from the down point; once it is crossed,
			// onDragStarted fires on every later move, not just once.
			if (statusListener != null
					&& Math.abs(x - initialX) + Math.abs(y - initialY) > Methods
							.dipToPx(AppInfo.getContext(), 7.0F)) {
				statusListener.onDragStarted();
			}
			Log.d(TAG, Math.abs(x - initialX) + "+" + Math.abs(y - initialY));
			// Mostly horizontal gestures return false without asking ScrollView, so they stay with
			// the children.
			if (totalDeltaX > totalDeltaY || intercepted) {
				return intercept;

			}
			break;
		case MotionEvent.ACTION_DOWN:
			totalDeltaY = 0;
			totalDeltaX = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			initialX = lastX;
			initialY = lastY;
			headHeightOnDown = headView.getHeight();
			break;
		default:
			break;
		}
		intercept = super.onInterceptTouchEvent(ev);
		return intercept;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// onTouchEnded is reported before the up reaches children or onTouchEvent, and only when
		// intercepted is not set.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (!intercepted) {
				if (statusListener != null) {
					statusListener.onTouchEnded();
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		//如果child拦截了，这里就不处理
		if (intercepted) {
			return true;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:

			Log.d("getScrolled", "getScrolled: " + this.getScrollY());
			lastY = ev.getY();

			// A pull needs a visible head and content at the top; pullStartY is taken on the first
			// such move, so the stretch is measured from there, not from the down point.
			if (headView.isShown() && getScrollY() <= 0) {
				if (!pulling) {
					pulling = true;
					pullStartY = ev.getY();
				}

				int deltaY = (int) (lastY - pullStartY);
				// With the defaults 500 and 100, the head ranges over 501..600 px. Longer pulls
				// hold the head at that maximum.
				if (deltaY > 0) {
					deltaY = Math.min(deltaY, maxPullDistance);
					Log.d(TAG, "MotionEvent.ACTION_MOVE: " + deltaY + " "
							+ headView.getBottom()
							+ super.onInterceptTouchEvent(ev));
					headView.setLayoutParams(new LinearLayout.LayoutParams(
							headView.getWidth(), headDefaultHeight + deltaY));
					if (scrollListener != null) {
						scrollListener.onHeadHeightChanged(deltaY
								+ headDefaultHeight);
					}
					invalidate();
					// Consuming the move here stops ScrollView from also scrolling the content.
					return true;
				}
				// A zero or upward delta falls through to normal scrolling.
				overPulled = true;
			} else {
				// Leaving the top clears pulling, so the next pull at the top takes a fresh
				// starting point.
				pulling = false;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			// Only a stretched head gets a shrink task; it starts from the current height and runs
			// on the head view's queue.
			if (headView.getHeight() > headDefaultHeight) {
				Log.d(TAG, "scroll back");
				ScrollViewForResizeHead$ResizeHeadView task = new ScrollViewForResizeHead$ResizeHeadView(
						this, headView.getHeight(), headDefaultHeight, 200);
				headView.post(task);
			}
			this.invalidate();
		}
		return super.onTouchEvent(ev);
	}

	public void setIsIntercepted(boolean isintercepted) {
		intercepted = isintercepted;
	}

	public boolean getIsIntercepted() {
		return intercepted;
	}
}
