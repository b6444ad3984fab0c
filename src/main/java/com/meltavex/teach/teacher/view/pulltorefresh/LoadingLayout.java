package com.meltavex.teach.teacher.view.pulltorefresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

/**
 * The indicator shown in the space uncovered by a pull: an arrow, a progress wheel, a label and
 * an optional sub label (the last update time). The owner makes it as tall as the largest pull and
 * keeps its content at the edge next to the refreshable view, so the content comes into sight
 * first.
 */
public class LoadingLayout extends FrameLayout {

	private static final int FLIP_DURATION_MS = 150;

	private final FrameLayout mInnerLayout;
	private final ImageView mHeaderImage;
	private final ProgressBar mHeaderProgress;
	private final TextView mHeaderText;
	private final TextView mSubHeaderText;

	private final PullToRefreshBase$Mode mMode;
	private final PullToRefreshBase$Orientation mScrollDirection;
	private final PullToRefreshBase$AnimationStyle mAnimationStyle;

	private final CharSequence mPullLabel;
	private final CharSequence mRefreshingLabel;
	private final CharSequence mReleaseLabel;

	private final Animation mFlipAnimation;
	private final Animation mResetFlipAnimation;

	public LoadingLayout(Context context, PullToRefreshBase$Mode mode, PullToRefreshBase$Orientation scrollDirection,
			PullToRefreshBase$AnimationStyle animationStyle, TypedArray attrs) {
		super(context);
		mMode = mode;
		mScrollDirection = scrollDirection;
		mAnimationStyle = animationStyle;

		if (scrollDirection == PullToRefreshBase$Orientation.HORIZONTAL) {
			LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_horizontal, this);
		} else {
			LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
		}
		mInnerLayout = (FrameLayout) findViewById(R.id.fl_inner);
		mHeaderText = (TextView) mInnerLayout.findViewById(R.id.pull_to_refresh_text);
		mSubHeaderText = (TextView) mInnerLayout.findViewById(R.id.pull_to_refresh_sub_text);
		mHeaderImage = (ImageView) mInnerLayout.findViewById(R.id.pull_to_refresh_image);
		mHeaderProgress = (ProgressBar) mInnerLayout.findViewById(R.id.pull_to_refresh_progress);

		// The content sits at the edge that faces the refreshable view: the bottom (or right) of a
		// header, the top (or left) of a footer.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInnerLayout.getLayoutParams();
		boolean vertical = scrollDirection == PullToRefreshBase$Orientation.VERTICAL;
		if (mode == PullToRefreshBase$Mode.PULL_FROM_START) {
			lp.gravity = vertical ? Gravity.BOTTOM : Gravity.RIGHT;
			mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
			mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
			mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
		} else {
			lp.gravity = vertical ? Gravity.TOP : Gravity.LEFT;
			mPullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
			mRefreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
			mReleaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
		}

		// ptrHeaderBackground (1), ptrHeaderTextColor (2), ptrHeaderSubTextColor (3), ptrDrawable (8)
		if (attrs != null) {
			if (attrs.hasValue(1)) {
				Drawable background = attrs.getDrawable(1);
				if (background != null) {
					setBackgroundDrawable(background);
				}
			}
			if (attrs.hasValue(2)) {
				ColorStateList colors = attrs.getColorStateList(2);
				if (colors != null) {
					mHeaderText.setTextColor(colors);
				}
			}
			if (attrs.hasValue(3)) {
				ColorStateList colors = attrs.getColorStateList(3);
				if (colors != null) {
					mSubHeaderText.setTextColor(colors);
				}
			}
			if (attrs.hasValue(8)) {
				Drawable drawable = attrs.getDrawable(8);
				if (drawable != null) {
					mHeaderImage.setImageDrawable(drawable);
				}
			}
		}

		// A footer's arrow points the other way from a header's; reset sets that as the view rotation,
		// and the flip animation adds to it.
		float baseRotation = 0f;
		mFlipAnimation = new RotateAnimation(baseRotation, baseRotation - 180f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mFlipAnimation.setDuration(FLIP_DURATION_MS);
		mFlipAnimation.setFillAfter(true);
		mResetFlipAnimation = new RotateAnimation(baseRotation - 180f, baseRotation, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mResetFlipAnimation.setDuration(FLIP_DURATION_MS);
		mResetFlipAnimation.setFillAfter(true);

		reset();
	}

	/**
	 * The owner sets the whole layout to the largest pull distance.
	 */
	public final void setHeight(int height) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = height;
		requestLayout();
	}

	public final void setWidth(int width) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = width;
		requestLayout();
	}

	/**
	 * Size of the visible content along the pull: the pull distance at which releasing refreshes.
	 */
	public final int getContentSize() {
		if (mScrollDirection == PullToRefreshBase$Orientation.HORIZONTAL) {
			return mInnerLayout.getWidth();
		}
		return mInnerLayout.getHeight();
	}

	/**
	 * Hides the content but keeps its space, e.g. while an in-list copy shows the refresh.
	 */
	public final void hideAllViews() {
		if (mHeaderText.getVisibility() == View.VISIBLE) {
			mHeaderText.setVisibility(View.INVISIBLE);
		}
		if (mHeaderProgress.getVisibility() == View.VISIBLE) {
			mHeaderProgress.setVisibility(View.INVISIBLE);
		}
		if (mHeaderImage.getVisibility() == View.VISIBLE) {
			mHeaderImage.setVisibility(View.INVISIBLE);
		}
		if (mSubHeaderText.getVisibility() == View.VISIBLE) {
			mSubHeaderText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Undoes hideAllViews; views that were GONE stay GONE.
	 */
	public final void showInvisibleViews() {
		if (mHeaderText.getVisibility() == View.INVISIBLE) {
			mHeaderText.setVisibility(View.VISIBLE);
		}
		if (mHeaderProgress.getVisibility() == View.INVISIBLE) {
			mHeaderProgress.setVisibility(View.VISIBLE);
		}
		if (mHeaderImage.getVisibility() == View.INVISIBLE) {
			mHeaderImage.setVisibility(View.VISIBLE);
		}
		if (mSubHeaderText.getVisibility() == View.INVISIBLE) {
			mSubHeaderText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * scaleOfLayout is the pull distance over the content size: 1 means released here refreshes.
	 */
	public final void onPull(float scaleOfLayout) {
		if (mAnimationStyle == PullToRefreshBase$AnimationStyle.ROTATE) {
			float base = mMode == PullToRefreshBase$Mode.PULL_FROM_START ? 0f : 180f;
			mHeaderImage.setRotation(base + scaleOfLayout * 180f);
		}
	}

	public final void pullToRefresh() {
		mHeaderText.setText(mPullLabel);
		if (mAnimationStyle == PullToRefreshBase$AnimationStyle.FLIP && mHeaderImage.getAnimation() == mFlipAnimation) {
			mHeaderImage.startAnimation(mResetFlipAnimation);
		}
	}

	public final void releaseToRefresh() {
		mHeaderText.setText(mReleaseLabel);
		if (mAnimationStyle == PullToRefreshBase$AnimationStyle.FLIP) {
			mHeaderImage.startAnimation(mFlipAnimation);
		}
	}

	/**
	 * The arrow gives way to the progress wheel until reset.
	 */
	public final void refreshing() {
		mHeaderText.setText(mRefreshingLabel);
		mHeaderImage.clearAnimation();
		mHeaderImage.setVisibility(View.INVISIBLE);
		mHeaderProgress.setVisibility(View.VISIBLE);
	}

	public final void reset() {
		mHeaderText.setText(mPullLabel);
		mHeaderImage.clearAnimation();
		mHeaderImage.setRotation(mMode == PullToRefreshBase$Mode.PULL_FROM_START ? 0f : 180f);
		mHeaderImage.setVisibility(View.VISIBLE);
		mHeaderProgress.setVisibility(View.GONE);
	}

	/**
	 * Shows the label under the main text; an empty label hides the line.
	 */
	public final void setLastUpdatedLabel(CharSequence label) {
		if (TextUtils.isEmpty(label)) {
			mSubHeaderText.setVisibility(View.GONE);
		} else {
			mSubHeaderText.setText(label);
			if (mSubHeaderText.getVisibility() == View.GONE) {
				mSubHeaderText.setVisibility(View.VISIBLE);
			}
		}
	}
}
