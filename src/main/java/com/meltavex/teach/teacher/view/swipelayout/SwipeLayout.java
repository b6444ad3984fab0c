package com.meltavex.teach.teacher.view.swipelayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose last child (the surface) can be dragged to the left to uncover its first child (the
 * bottom view, e.g. a delete button) lying at the right edge. Released past half the bottom
 * view's width, or flung left, it settles open; otherwise it closes.
 */
public class SwipeLayout extends FrameLayout {

	private final ViewDragHelper mDragHelper;
	private final List<SwipeLayout$SwipeListener> mSwipeListeners = new ArrayList<SwipeLayout$SwipeListener>();
	private boolean mOpen = false;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
			@Override
			public boolean tryCaptureView(View child, int pointerId) {
				return child == getSurfaceView() && getDragDistance() > 0;
			}

			@Override
			public void onViewCaptured(View capturedChild, int activePointerId) {
				// A horizontal drag is ours: the list must not scroll or steal it.
				ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
				if (!mOpen) {
					for (SwipeLayout$SwipeListener l : mSwipeListeners) {
						l.onStartOpen(SwipeLayout.this);
					}
				}
			}

			@Override
			public int getViewHorizontalDragRange(View child) {
				return getDragDistance();
			}

			@Override
			public int clampViewPositionHorizontal(View child, int left, int dx) {
				return Math.max(-getDragDistance(), Math.min(0, left));
			}

			@Override
			public int clampViewPositionVertical(View child, int top, int dy) {
				return 0;
			}

			@Override
			public void onViewReleased(View releasedChild, float xvel, float yvel) {
				int distance = getDragDistance();
				boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -distance / 2);
				mDragHelper.settleCapturedViewAt(open ? -distance : 0, 0);
				setOpenState(open);
				ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
			}
		});
	}

	public void addSwipeListener(SwipeLayout$SwipeListener listener) {
		mSwipeListeners.add(listener);
	}

	public boolean isOpen() {
		return mOpen;
	}

	/**
	 * Uncovers the bottom view, sliding when smooth.
	 */
	public void open(boolean smooth) {
		moveSurfaceTo(-getDragDistance(), smooth);
		setOpenState(true);
	}

	/**
	 * Covers the bottom view again, sliding when smooth.
	 */
	public void close(boolean smooth) {
		moveSurfaceTo(0, smooth);
		setOpenState(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mDragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mDragHelper.processTouchEvent(event);
		return true;
	}

	@Override
	public void computeScroll() {
		if (mDragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	/**
	 * The bottom view is placed against the right edge; the surface fills the row, shifted left by
	 * the bottom view's width while open.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View bottomView = getBottomView();
		View surface = getSurfaceView();
		if (bottomView == null || surface == null) {
			return;
		}
		int width = right - left;
		bottomView.layout(width - bottomView.getMeasuredWidth(), bottomView.getTop(), width, bottomView.getBottom());
		int surfaceLeft = mOpen ? -getDragDistance() : 0;
		surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getMeasuredWidth(), surface.getBottom());
	}

	private View getSurfaceView() {
		return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
	}

	private View getBottomView() {
		return getChildCount() < 2 ? null : getChildAt(0);
	}

	private int getDragDistance() {
		View bottomView = getBottomView();
		return bottomView == null || bottomView.getVisibility() == View.GONE ? 0 : bottomView.getMeasuredWidth();
	}

	private void moveSurfaceTo(int left, boolean smooth) {
		View surface = getSurfaceView();
		if (surface == null) {
			return;
		}
		if (smooth && mDragHelper.smoothSlideViewTo(surface, left, 0)) {
			ViewCompat.postInvalidateOnAnimation(this);
		} else {
			mDragHelper.abort();
			surface.offsetLeftAndRight(left - surface.getLeft());
		}
	}

	private void setOpenState(boolean open) {
		if (mOpen == open) {
			return;
		}
		mOpen = open;
		for (SwipeLayout$SwipeListener l : mSwipeListeners) {
			if (open) {
				l.onOpen(this);
			} else {
				l.onClose(this);
			}
		}
	}
}
