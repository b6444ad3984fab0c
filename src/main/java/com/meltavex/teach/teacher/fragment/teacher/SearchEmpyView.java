/*
 * Layout whose height setEmpty switches between a precomputed value and zero, while its width
 * follows the parent's measure spec.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.meltavex.teach.teacher.utils.Methods;

public class SearchEmpyView extends LinearLayout {
	int width;
	boolean empty;
	int height;
	int emptyHeight;

	public SearchEmpyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
		int dWidth = outMetrics.widthPixels;
		int dHeight = outMetrics.heightPixels;
		this.width = dWidth;
		// Computed once at construction from the display height. Nothing shown here recomputes it,
		// so a later change in screen size leaves it as it was.
		this.emptyHeight = (dHeight - Methods.dipToPx(context, 110.0F));
		this.height = 0;
	}

	// When empty, fill the screen height minus 110dp; otherwise collapse to zero height
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With 0 as the minimum, getDefaultSize yields the spec's size for AT_MOST and EXACTLY and
		// 0 for UNSPECIFIED. Only the measured width is carried forward.
		this.setMeasuredDimension(
				getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		int width = this.getMeasuredWidth();
		int height;
		// Children are measured against this fixed height whatever the parent offered.
		if (this.empty)
			height = MeasureSpec
					.makeMeasureSpec(this.emptyHeight, MeasureSpec.EXACTLY);
		else
			height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), height);
	}

	public void setEmpty(boolean empty) {
		this.empty = empty;
		// requestLayout makes the next measure pass apply the new height, and invalidate redraws
		// the view.
		requestLayout();
		invalidate();
	}
}
