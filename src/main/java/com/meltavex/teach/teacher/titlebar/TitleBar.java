/*
 * Custom view group that lays out three horizontal containers (left, middle, right) and a bottom
 * shadow image across a fixed-height bar. A listener supplies the content views through
 * setTitleBar, which clears the containers, asks the listener for each view, notifies it before
 * and after the views are placed, and requests a new layout. onMeasure sizes the side containers
 * first and gives the middle the width that stays symmetric around the centre. onLayout pins the
 * sides to the edges and centres the middle, and the leftView, middleView and rightView fields
 * decide which containers get measured.
 */
package com.meltavex.teach.teacher.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.meltavex.teach.teacher.R;

/**
 * The title bar container.
 * 
 */
public class TitleBar extends ViewGroup {
	
	/**
	 * Current content provider; setTitleBar compares it by reference, so setting the same listener
	 * again does nothing unless forced.
	 */
	private ITitleBar titleBarListener;
	
	private LinearLayout leftContainer;
	private LinearLayout rightContainer;
	private LinearLayout middleContainer;
	private ImageView backgroundImage;
	
	private View leftView;
	private View middleView;
	private View rightView;
	
	/**
	 * Bar height in pixels; initViews replaces the 100 default with the titlebar_height dimension,
	 * truncated to int, and it is both the measured height and the layout bottom of every child.
	 */
	public int titleBarHeight = 100;
	
	public TitleBar(Context context) {
		this(context, null);
	}
	
	public TitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	/**
	 * Non-forced apply: passing the listener already held returns early and keeps the existing
	 * views.
	 */
	public void setTitleBarListener(ITitleBar listener) {
		this.setTitleBar(listener, false);
	}
	
	private void initViews(Context context) {
		this.titleBarHeight = (int)context.getApplicationContext().getResources().getDimension(R.dimen.titlebar_height);
		
		this.leftContainer = new LinearLayout(context);
		this.middleContainer = new LinearLayout(context);
		this.rightContainer = new LinearLayout(context);
		this.backgroundImage = new ImageView(context);
		
		leftContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		middleContainer.setGravity(Gravity.CENTER);
		rightContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		backgroundImage.setScaleType(ScaleType.CENTER_CROP);
		backgroundImage.setImageDrawable(this.getResources().getDrawable(R.drawable.titlebar_bg));
		addView(leftContainer);
		addView(middleContainer);
		addView(rightContainer);
		// Added last, so with the default child drawing order the shadow image is drawn above the
		// three containers.
		addView(backgroundImage);
		
		if (this.titleBarListener != null) {
			this.leftView = this.titleBarListener.createLeftView(context, leftContainer);
			this.middleView = this.titleBarListener.createCenterView(context, middleContainer);
			this.rightView = this.titleBarListener.createRightView(context, rightContainer);
		}
	}
	
	/**
	 * Replaces the bar content. With forceApply false and the same listener nothing changes;
	 * otherwise the containers are emptied and the stored views reset to null, and a null listener
	 * leaves the bar empty.
	 */
	public void setTitleBar(ITitleBar listener, boolean forceApply) {
		if (!forceApply && titleBarListener == listener) {
			return;
		}
		
		this.leftContainer.removeAllViews();
		this.middleContainer.removeAllViews();
		this.rightContainer.removeAllViews();
		
		this.titleBarListener = listener;
		
		Context context = this.getContext();
		this.leftView = null;
		this.middleView = null;
		this.rightView = null;
		
		if (this.titleBarListener != null) {
			this.leftView = this.titleBarListener.createLeftView(context, leftContainer);
			this.middleView = this.titleBarListener.createCenterView(context, middleContainer);
			this.rightView = this.titleBarListener.createRightView(context, rightContainer);
		}
		
		// Called before the returned views are put into their containers, and with this TitleBar
		// as root rather than the middle container.
		if (this.titleBarListener != null){
			this.titleBarListener.onCenterViewAttached(this);
		}
		
		// Each container is emptied again before adding, because the create methods receive the
		// container and could already have put views in it; this leaves only the returned view
		// there.
		if (this.leftView != null) {
			this.leftContainer.removeAllViews();
			this.leftContainer.addView(leftView);
		}
		if (this.middleView != null) {
			this.middleContainer.removeAllViews();
			this.middleContainer.addView(middleView);
		}
		if (this.rightView != null) {
			this.rightContainer.removeAllViews();
			this.rightContainer.addView(rightView);
		}
		if (this.titleBarListener != null){
			this.titleBarListener.onRightViewAttached(this);
		}
		// New content changes which containers onMeasure measures, so a fresh measure and layout
		// pass is requested.
		requestLayout();
	}
	
	public ViewGroup getLeftContainer() {
		return this.leftContainer;
	}
	
	/**
	 * Returns the middle child view of this ViewGroup.
	 * 
	 * @return A view.
	 */
	public ViewGroup getMiddleContainer() {
		return this.middleContainer;
	}
	
	
	/**
	 * Returns the right child view of this ViewGroup.
	 * 
	 * @return A view.
	 */
	public ViewGroup getRightContainer() {
		return this.rightContainer;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed in this view's own coordinates, so only the width matters; every
		// child ends at titleBarHeight.
		int width = r - l;
		if (leftContainer != null) {
			leftContainer.layout(0, 0, leftContainer.getMeasuredWidth(), titleBarHeight);
		}
		
		if (rightContainer != null) {
			rightContainer.layout(width - rightContainer.getMeasuredWidth(), 0, width, titleBarHeight);
		}
		
		if (middleContainer != null) {
			// Centres the middle container: with width 1080 and a measured middle width of 600 it
			// spans 240 to 840; an odd measured width loses one pixel to integer division.
			middleContainer.layout(
					width / 2 - middleContainer.getMeasuredWidth() / 2, 0, 
					width / 2 + middleContainer.getMeasuredWidth() / 2, titleBarHeight);
		}
		
		if (backgroundImage != null) {
			// The shadow image spans the full width but only the bottom titlebarshadow_offset
			// pixels of the bar.
			backgroundImage.layout(0, titleBarHeight-(int)getContext().getApplicationContext().getResources().getDimension(R.dimen.titlebarshadow_offset), width, titleBarHeight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the size part of the width spec is used; its mode is ignored and the height spec is
		// not read.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		
		int lr = width;
		if (leftView != null) {
			// OR-ing the mode constant with the size gives the same spec as
			// MeasureSpec.makeMeasureSpec while the size fits in the low bits.
			int newWidthSpec = MeasureSpec.AT_MOST | width;
			int newHeightSpec = MeasureSpec.EXACTLY | titleBarHeight;
			leftContainer.measure(newWidthSpec, newHeightSpec);
			// lr is the width left after the left container and caps the right container; with no
			// left view it stays the full width.
			lr = width - leftContainer.getMeasuredWidth();
		}
		
		if (rightView != null) {
			int newWidthSpec = MeasureSpec.AT_MOST | lr;
			int newHeightSpec = MeasureSpec.EXACTLY | titleBarHeight;
			rightContainer.measure(newWidthSpec, newHeightSpec);
		}
		
		// The middle gets what is left after reserving the wider side container on both sides,
		// which keeps it centred: width 1080 with sides 200 and 150 gives 1080 - 2*200 = 680, and
		// Math.max clamps a negative result to 0. A container skipped in this pass keeps its
		// earlier measured width, which is 0 if it was never measured.
		if (middleView != null) {
			int newWidthSpec = MeasureSpec.EXACTLY 
					+ Math.max(0, width - 2 * Math.max(leftContainer.getMeasuredWidth(), rightContainer.getMeasuredWidth()));
			int newHeightSpec = MeasureSpec.EXACTLY | titleBarHeight;
			middleContainer.measure(newWidthSpec, newHeightSpec);
		}
		
		// The bar always reports the full available width and exactly titleBarHeight, whatever the
		// parent asked for.
		setMeasuredDimension(width, titleBarHeight);
	}

}
