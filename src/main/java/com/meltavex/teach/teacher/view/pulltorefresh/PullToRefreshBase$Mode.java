package com.meltavex.teach.teacher.view.pulltorefresh;

/**
 * Which edges of a PullToRefreshBase can be pulled. The int values are those of the ptrMode
 * attribute.
 */
public enum PullToRefreshBase$Mode {

	/**
	 * No pulling at all; the refreshable view behaves as a plain view.
	 */
	DISABLED(0x0),

	/**
	 * Pulling down from the start (top) refreshes.
	 */
	PULL_FROM_START(0x1),

	/**
	 * Pulling up from the end (bottom) refreshes.
	 */
	PULL_FROM_END(0x2),

	/**
	 * No pulling; a refresh is only started from code, and shows the footer layout.
	 */
	MANUAL_REFRESH_ONLY(0x4);

	private final int mIntValue;

	PullToRefreshBase$Mode(int value) {
		mIntValue = value;
	}

	/**
	 * An unknown value gives the default, PULL_FROM_START.
	 */
	static PullToRefreshBase$Mode mapIntToValue(final int modeInt) {
		for (PullToRefreshBase$Mode value : PullToRefreshBase$Mode.values()) {
			if (modeInt == value.getIntValue()) {
				return value;
			}
		}
		return getDefault();
	}

	static PullToRefreshBase$Mode getDefault() {
		return PULL_FROM_START;
	}

	/**
	 * False for DISABLED and MANUAL_REFRESH_ONLY: touches are never taken as a pull.
	 */
	boolean permitsPullToRefresh() {
		return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
	}

	public boolean showHeaderLoadingLayout() {
		return this == PULL_FROM_START;
	}

	public boolean showFooterLoadingLayout() {
		return this == PULL_FROM_END || this == MANUAL_REFRESH_ONLY;
	}

	int getIntValue() {
		return mIntValue;
	}
}
