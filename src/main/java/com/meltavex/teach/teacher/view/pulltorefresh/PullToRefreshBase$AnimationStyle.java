package com.meltavex.teach.teacher.view.pulltorefresh;

/**
 * How the loading layout's arrow follows the pull. The int values are those of the
 * ptrAnimationStyle attribute.
 */
public enum PullToRefreshBase$AnimationStyle {

	/**
	 * The arrow turns with the pull distance, one half turn per header height.
	 */
	ROTATE,

	/**
	 * The arrow points along the pull and flips over once releasing would refresh.
	 */
	FLIP;

	static PullToRefreshBase$AnimationStyle getDefault() {
		return FLIP;
	}

	/**
	 * 0 is ROTATE, 1 is FLIP; anything else gives the default.
	 */
	static PullToRefreshBase$AnimationStyle mapIntToValue(int modeInt) {
		switch (modeInt) {
			case 0x0:
				return ROTATE;
			case 0x1:
				return FLIP;
			default:
				return getDefault();
		}
	}
}
