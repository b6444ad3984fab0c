package com.meltavex.teach.teacher.view.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meltavex.teach.teacher.R;

/**
 * A layout that holds one scrolling view (the refreshable view) between a header and a footer
 * LoadingLayout. When the refreshable view is at its start and the user drags further, the whole
 * layout scrolls to uncover the header; released past the header's size it starts a refresh and
 * calls the OnRefreshListener, and stays open until refreshComplete.
 *
 * The loading layouts are kept out of sight with negative padding, each as tall as the largest
 * pull, and scrolling this layout shows them. Views added from XML go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * The layout moves half as far as the finger.
	 */
	static final float FRICTION = 2.0f;
	static final int SMOOTH_SCROLL_DURATION_MS = 200;

	private int mTouchSlop;
	private float mLastMotionX, mLastMotionY;
	private float mInitialMotionX, mInitialMotionY;
	private boolean mIsBeingDragged = false;

	private PullToRefreshBase$State mState = PullToRefreshBase$State.RESET;
	private PullToRefreshBase$Mode mMode = PullToRefreshBase$Mode.getDefault();
	private PullToRefreshBase$Mode mCurrentMode;
	private PullToRefreshBase$AnimationStyle mLoadingAnimationStyle = PullToRefreshBase$AnimationStyle.getDefault();

	protected T mRefreshableView;
	private FrameLayout mRefreshableViewWrapper;

	private boolean mShowViewWhileRefreshing = true;
	private boolean mScrollingWhileRefreshingEnabled = false;
	private boolean mOverScrollEnabled = true;
	private boolean mLayoutVisibilityChangesEnabled = true;

	private LoadingLayout mHeaderLayout;
	private LoadingLayout mFooterLayout;

	private PullToRefreshBase$OnRefreshListener mOnRefreshListener;
	private PullToRefreshBase$SmoothScrollRunnable mCurrentSmoothScrollRunnable;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, PullToRefreshBase$Mode mode) {
		super(context);
		mMode = mode;
		init(context, null);
	}

	public PullToRefreshBase(Context context, PullToRefreshBase$Mode mode, PullToRefreshBase$AnimationStyle animStyle) {
		super(context);
		mMode = mode;
		mLoadingAnimationStyle = animStyle;
		init(context, null);
	}

	/**
	 * Children declared in XML belong to the refreshable view, which must then be a ViewGroup.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		final T refreshableView = getRefreshableView();
		if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
		}
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final PullToRefreshBase$Mode getMode() {
		return mMode;
	}

	/**
	 * The edge being pulled, or refreshed, now.
	 */
	public final PullToRefreshBase$Mode getCurrentMode() {
		return mCurrentMode;
	}

	public final PullToRefreshBase$State getState() {
		return mState;
	}

	public final boolean isRefreshing() {
		return mState == PullToRefreshBase$State.REFRESHING || mState == PullToRefreshBase$State.MANUAL_REFRESHING;
	}

	public final boolean getShowViewWhileRefreshing() {
		return mShowViewWhileRefreshing;
	}

	public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
		mScrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
	}

	/**
	 * A different mode rebuilds which loading layouts are attached.
	 */
	public final void setMode(PullToRefreshBase$Mode mode) {
		if (mode != mMode) {
			mMode = mode;
			updateUIForMode();
		}
	}

	public final void setOnRefreshListener(PullToRefreshBase$OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * Shows the refreshing header (the footer for MANUAL_REFRESH_ONLY and PULL_FROM_END) and calls
	 * the OnRefreshListener, as if the user had pulled. Nothing happens while a refresh is running.
	 */
	public final void autoRefresh() {
		if (!isRefreshing()) {
			setState(PullToRefreshBase$State.MANUAL_REFRESHING, true);
		}
	}

	/**
	 * Ends the running refresh: the loading layout scrolls back out of sight and its sub label
	 * shows the time of this update. Call it on the UI thread. Without a running refresh it does
	 * nothing.
	 */
	public final void refreshComplete() {
		if (isRefreshing()) {
			createLoadingLayoutProxy(true, true).setLastUpdatedLabel(DateUtils.formatDateTime(getContext(),
					System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL));
			setState(PullToRefreshBase$State.RESET);
		}
	}

	/**
	 * VERTICAL pulls down and up, HORIZONTAL pulls right and left.
	 */
	public abstract PullToRefreshBase$Orientation getPullToRefreshScrollDirection();

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * True when the refreshable view shows its very start, so a further drag is a pull.
	 */
	protected abstract boolean isReadyForPullStart();

	/**
	 * True when the refreshable view shows its very end.
	 */
	protected abstract boolean isReadyForPullEnd();

	/**
	 * For subclasses to read more of the PullToRefresh styleable; called once from the
	 * constructor after the refreshable view and loading layouts exist.
	 */
	protected void handleStyledAttributes(TypedArray attrs) {
	}

	protected LoadingLayout createLoadingLayout(Context context, PullToRefreshBase$Mode mode, TypedArray attrs) {
		LoadingLayout layout = new LoadingLayout(context, mode, getPullToRefreshScrollDirection(),
				mLoadingAnimationStyle, attrs);
		layout.setVisibility(View.INVISIBLE);
		return layout;
	}

	/**
	 * A proxy over the loading layouts of the requested sides that the current mode shows.
	 */
	protected LoadingLayoutProxy createLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		LoadingLayoutProxy proxy = new LoadingLayoutProxy();
		if (includeStart && mMode.showHeaderLoadingLayout()) {
			proxy.addLayout(mHeaderLayout);
		}
		if (includeEnd && mMode.showFooterLoadingLayout()) {
			proxy.addLayout(mFooterLayout);
		}
		return proxy;
	}

	protected final LoadingLayout getHeaderLayout() {
		return mHeaderLayout;
	}

	protected final LoadingLayout getFooterLayout() {
		return mFooterLayout;
	}

	protected final int getHeaderSize() {
		return mHeaderLayout.getContentSize();
	}

	protected final int getFooterSize() {
		return mFooterLayout.getContentSize();
	}

	protected FrameLayout getRefreshableViewWrapper() {
		return mRefreshableViewWrapper;
	}

	/**
	 * Stops setHeaderScroll from showing and hiding the loading layouts until the next reset, for
	 * subclasses that show a copy of the layout elsewhere.
	 */
	protected final void disableLoadingLayoutVisibilityChanges() {
		mLayoutVisibilityChangesEnabled = false;
	}

	/**
	 * Pulled less than the loading layout's size.
	 */
	protected void onPullToRefresh() {
		switch (mCurrentMode) {
			case PULL_FROM_END:
				mFooterLayout.pullToRefresh();
				break;
			case PULL_FROM_START:
				mHeaderLayout.pullToRefresh();
				break;
			default:
				break;
		}
	}

	/**
	 * Pulled past the loading layout's size: releasing now refreshes.
	 */
	protected void onReleaseToRefresh() {
		switch (mCurrentMode) {
			case PULL_FROM_END:
				mFooterLayout.releaseToRefresh();
				break;
			case PULL_FROM_START:
				mHeaderLayout.releaseToRefresh();
				break;
			default:
				break;
		}
	}

	/**
	 * With doScroll the loading layout scrolls fully into view and the listener is called once it
	 * is there; without, the listener is called at once.
	 */
	protected void onRefreshing(final boolean doScroll) {
		if (mMode.showHeaderLoadingLayout()) {
			mHeaderLayout.refreshing();
		}
		if (mMode.showFooterLoadingLayout()) {
			mFooterLayout.refreshing();
		}

		if (doScroll) {
			if (mShowViewWhileRefreshing) {
				Runnable listener = new Runnable() {
					@Override
					public void run() {
						callRefreshListener();
					}
				};
				switch (mCurrentMode) {
					case MANUAL_REFRESH_ONLY:
					case PULL_FROM_END:
						smoothScrollTo(getFooterSize(), listener);
						break;
					default:
					case PULL_FROM_START:
						smoothScrollTo(-getHeaderSize(), listener);
						break;
				}
			} else {
				smoothScrollTo(0);
			}
		} else {
			callRefreshListener();
		}
	}

	/**
	 * Back to rest: layouts reset and the layout scrolls home.
	 */
	protected void onReset() {
		mIsBeingDragged = false;
		mLayoutVisibilityChangesEnabled = true;

		mHeaderLayout.reset();
		mFooterLayout.reset();

		smoothScrollTo(0);
	}

	/**
	 * Scrolls this layout to show value pixels of the header (negative) or footer (positive),
	 * clamped to the largest pull.
	 */
	protected final void setHeaderScroll(int value) {
		final int maximumPullScroll = getMaximumPullScroll();
		value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));

		if (mLayoutVisibilityChangesEnabled) {
			if (value < 0) {
				mHeaderLayout.setVisibility(View.VISIBLE);
			} else if (value > 0) {
				mFooterLayout.setVisibility(View.VISIBLE);
			} else {
				mHeaderLayout.setVisibility(View.INVISIBLE);
				mFooterLayout.setVisibility(View.INVISIBLE);
			}
		}

		switch (getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				scrollTo(value, 0);
				break;
			case VERTICAL:
			default:
				scrollTo(0, value);
				break;
		}
	}

	protected final void smoothScrollTo(int scrollValue) {
		smoothScrollTo(scrollValue, null);
	}

	private void smoothScrollTo(int newScrollValue, Runnable finishedListener) {
		if (mCurrentSmoothScrollRunnable != null) {
			mCurrentSmoothScrollRunnable.stop();
		}

		final int oldScrollValue = getPullToRefreshScrollDirection() == PullToRefreshBase$Orientation.HORIZONTAL
				? getScrollX() : getScrollY();

		if (oldScrollValue != newScrollValue) {
			mCurrentSmoothScrollRunnable = new PullToRefreshBase$SmoothScrollRunnable(this, oldScrollValue,
					newScrollValue, SMOOTH_SCROLL_DURATION_MS, finishedListener);
			post(mCurrentSmoothScrollRunnable);
		} else if (finishedListener != null) {
			finishedListener.run();
		}
	}

	/**
	 * Over-scroll pulls (from flings) need the ptrOverScroll option on and the refreshable view
	 * allowing over-scroll.
	 */
	final boolean isPullToRefreshOverScrollEnabled() {
		return mOverScrollEnabled && mRefreshableView.getOverScrollMode() != View.OVER_SCROLL_NEVER;
	}

	final void setState(PullToRefreshBase$State state, final boolean... params) {
		mState = state;

		switch (mState) {
			case RESET:
				onReset();
				break;
			case PULL_TO_REFRESH:
				onPullToRefresh();
				break;
			case RELEASE_TO_REFRESH:
				onReleaseToRefresh();
				break;
			case REFRESHING:
			case MANUAL_REFRESHING:
				onRefreshing(params.length > 0 && params[0]);
				break;
			case OVERSCROLLING:
			default:
				break;
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mMode.permitsPullToRefresh()) {
			return false;
		}

		final int action = event.getAction();

		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			return false;
		}

		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}

		switch (action) {
			case MotionEvent.ACTION_MOVE: {
				// While refreshing, touches go nowhere unless scrolling is allowed.
				if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
					return true;
				}

				if (isReadyForPull()) {
					final float y = event.getY(), x = event.getX();
					final float diff, oppositeDiff, absDiff;

					switch (getPullToRefreshScrollDirection()) {
						case HORIZONTAL:
							diff = x - mLastMotionX;
							oppositeDiff = y - mLastMotionY;
							break;
						case VERTICAL:
						default:
							diff = y - mLastMotionY;
							oppositeDiff = x - mLastMotionX;
							break;
					}
					absDiff = Math.abs(diff);

					// A pull starts only when the move is past the touch slop and mostly along the
					// pull direction.
					if (absDiff > mTouchSlop && absDiff > Math.abs(oppositeDiff)) {
						if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
							mLastMotionY = y;
							mLastMotionX = x;
							mIsBeingDragged = true;
							mCurrentMode = PullToRefreshBase$Mode.PULL_FROM_START;
						} else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
							mLastMotionY = y;
							mLastMotionX = x;
							mIsBeingDragged = true;
							mCurrentMode = PullToRefreshBase$Mode.PULL_FROM_END;
						}
					}
				}
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				if (isReadyForPull()) {
					mLastMotionY = mInitialMotionY = event.getY();
					mLastMotionX = mInitialMotionX = event.getX();
					mIsBeingDragged = false;
				}
				break;
			}
			default:
				break;
		}

		return mIsBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mMode.permitsPullToRefresh()) {
			return false;
		}

		if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
			return true;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE: {
				if (mIsBeingDragged) {
					mLastMotionY = event.getY();
					mLastMotionX = event.getX();
					pullEvent();
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				if (isReadyForPull()) {
					mLastMotionY = mInitialMotionY = event.getY();
					mLastMotionX = mInitialMotionX = event.getX();
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				if (mIsBeingDragged) {
					mIsBeingDragged = false;

					// Released far enough: refresh, if anyone listens.
					if (mState == PullToRefreshBase$State.RELEASE_TO_REFRESH && mOnRefreshListener != null) {
						setState(PullToRefreshBase$State.REFRESHING, true);
						return true;
					}

					// Released while a refresh runs: go back to showing the loading layout.
					if (isRefreshing()) {
						smoothScrollTo(0);
						return true;
					}

					setState(PullToRefreshBase$State.RESET);
					return true;
				}
				break;
			}
			default:
				break;
		}

		return false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		refreshLoadingViewsSize();

		// The wrapper takes this layout's full size, so the loading layouts lie outside it.
		final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableViewWrapper.getLayoutParams();
		switch (getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				if (lp.width != w) {
					lp.width = w;
				}
				break;
			case VERTICAL:
			default:
				if (lp.height != h) {
					lp.height = h;
				}
				break;
		}

		// Layout changes are not allowed inside onSizeChanged, so they are posted.
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}

	/**
	 * Attaches the header and footer the mode shows, and hides them with padding.
	 */
	protected void updateUIForMode() {
		final LinearLayout.LayoutParams lp = getLoadingLayoutLayoutParams();

		if (this == mHeaderLayout.getParent()) {
			removeViewInLayout(mHeaderLayout);
		}
		if (mMode.showHeaderLoadingLayout()) {
			addViewInternal(mHeaderLayout, 0, lp);
		}

		if (this == mFooterLayout.getParent()) {
			removeViewInLayout(mFooterLayout);
		}
		if (mMode.showFooterLoadingLayout()) {
			addViewInternal(mFooterLayout, -1, lp);
		}

		refreshLoadingViewsSize();

		mCurrentMode = mMode;
	}

	private void init(Context context, AttributeSet attrs) {
		switch (getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				setOrientation(LinearLayout.HORIZONTAL);
				break;
			case VERTICAL:
			default:
				setOrientation(LinearLayout.VERTICAL);
				break;
		}
		setGravity(Gravity.CENTER);

		ViewConfiguration config = ViewConfiguration.get(context);
		mTouchSlop = config.getScaledTouchSlop();

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);

		// ptrMode (6) and ptrAnimationStyle (14)
		if (a.hasValue(6)) {
			mMode = PullToRefreshBase$Mode.mapIntToValue(a.getInteger(6, 0));
		}
		if (a.hasValue(14)) {
			mLoadingAnimationStyle = PullToRefreshBase$AnimationStyle.mapIntToValue(a.getInteger(14, 0));
		}

		mRefreshableView = createRefreshableView(context, attrs);
		addRefreshableView(context, mRefreshableView);

		mHeaderLayout = createLoadingLayout(context, PullToRefreshBase$Mode.PULL_FROM_START, a);
		mFooterLayout = createLoadingLayout(context, PullToRefreshBase$Mode.PULL_FROM_END, a);

		// ptrRefreshableViewBackground (0)
		if (a.hasValue(0)) {
			Drawable background = a.getDrawable(0);
			if (background != null) {
				mRefreshableView.setBackgroundDrawable(background);
			}
		}
		// ptrOverScroll (11) and ptrScrollingWhileRefreshingEnabled (15)
		if (a.hasValue(11)) {
			mOverScrollEnabled = a.getBoolean(11, true);
		}
		if (a.hasValue(15)) {
			mScrollingWhileRefreshingEnabled = a.getBoolean(15, false);
		}

		handleStyledAttributes(a);
		a.recycle();

		updateUIForMode();
	}

	private void addRefreshableView(Context context, T refreshableView) {
		mRefreshableViewWrapper = new FrameLayout(context);
		mRefreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addViewInternal(mRefreshableViewWrapper, -1,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
	}

	private LinearLayout.LayoutParams getLoadingLayoutLayoutParams() {
		switch (getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
			case VERTICAL:
			default:
				return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * Half this layout's size (a full-size drag moves it that far).
	 */
	private int getMaximumPullScroll() {
		switch (getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				return Math.round(getWidth() / FRICTION);
			case VERTICAL:
			default:
				return Math.round(getHeight() / FRICTION);
		}
	}

	/**
	 * Makes each shown loading layout a little larger than the largest pull and moves it out of
	 * sight with negative padding of the same size.
	 */
	private void refreshLoadingViewsSize() {
		final int maximumPullScroll = (int) (getMaximumPullScroll() * 1.2f);

		int pLeft = getPaddingLeft();
		int pTop = getPaddingTop();
		int pRight = getPaddingRight();
		int pBottom = getPaddingBottom();

		switch (getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				if (mMode.showHeaderLoadingLayout()) {
					mHeaderLayout.setWidth(maximumPullScroll);
					pLeft = -maximumPullScroll;
				} else {
					pLeft = 0;
				}
				if (mMode.showFooterLoadingLayout()) {
					mFooterLayout.setWidth(maximumPullScroll);
					pRight = -maximumPullScroll;
				} else {
					pRight = 0;
				}
				break;
			case VERTICAL:
			default:
				if (mMode.showHeaderLoadingLayout()) {
					mHeaderLayout.setHeight(maximumPullScroll);
					pTop = -maximumPullScroll;
				} else {
					pTop = 0;
				}
				if (mMode.showFooterLoadingLayout()) {
					mFooterLayout.setHeight(maximumPullScroll);
					pBottom = -maximumPullScroll;
				} else {
					pBottom = 0;
				}
				break;
		}

		setPadding(pLeft, pTop, pRight, pBottom);
	}

	private boolean isReadyForPull() {
		switch (mMode) {
			case PULL_FROM_START:
				return isReadyForPullStart();
			case PULL_FROM_END:
				return isReadyForPullEnd();
			default:
				return false;
		}
	}

	/**
	 * Follows the finger: the scroll is the drag distance over FRICTION, and the state turns to
	 * RELEASE_TO_REFRESH once it passes the loading layout's size.
	 */
	private void pullEvent() {
		final int newScrollValue;
		final int itemDimension;
		final float initialMotionValue, lastMotionValue;

		switch (getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				initialMotionValue = mInitialMotionX;
				lastMotionValue = mLastMotionX;
				break;
			case VERTICAL:
			default:
				initialMotionValue = mInitialMotionY;
				lastMotionValue = mLastMotionY;
				break;
		}

		switch (mCurrentMode) {
			case PULL_FROM_END:
				newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
				itemDimension = getFooterSize();
				break;
			case PULL_FROM_START:
			default:
				newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
				itemDimension = getHeaderSize();
				break;
		}

		setHeaderScroll(newScrollValue);

		if (newScrollValue != 0 && !isRefreshing()) {
			float scale = Math.abs(newScrollValue) / (float) Math.max(itemDimension, 1);
			switch (mCurrentMode) {
				case PULL_FROM_END:
					mFooterLayout.onPull(scale);
					break;
				case PULL_FROM_START:
				default:
					mHeaderLayout.onPull(scale);
					break;
			}

			if (mState != PullToRefreshBase$State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
				setState(PullToRefreshBase$State.PULL_TO_REFRESH);
			} else if (mState == PullToRefreshBase$State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
				setState(PullToRefreshBase$State.RELEASE_TO_REFRESH);
			}
		}
	}

	private void callRefreshListener() {
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		}
	}
}
