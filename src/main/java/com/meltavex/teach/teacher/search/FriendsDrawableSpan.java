/*
 * Renders a View as an inline image inside styled text. getDrawable measures the view with no size
 * limits and lays it out at that size. It then wraps the view's drawing cache in a BitmapDrawable.
 * draw passes to DynamicDrawableSpan but catches any Exception it throws, printing the stack
 * trace.
 */
package com.meltavex.teach.teacher.search;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

public class FriendsDrawableSpan extends DynamicDrawableSpan {
	private Resources rs;
	private View view;
	/**
	 * Used for both width and height, so the view reports its natural size rather than one fitted
	 * to a parent.
	 */
	private static final int unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(
			0, View.MeasureSpec.UNSPECIFIED);

	public FriendsDrawableSpan(Resources rs, View view) {
		super();
		this.rs = rs;
		this.view = view;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		try {
			super.draw(canvas, text, start, end, x, top, y, bottom, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Drawable getDrawable() {
		int widthMeasureSpec = unspecifiedMeasureSpec;
		int heightMeasureSpec = unspecifiedMeasureSpec;

		view.measure(widthMeasureSpec, heightMeasureSpec);

		final int width = view.getMeasuredWidth();
		final int height = view.getMeasuredHeight();

		// Places the view at the origin with exactly its measured size, so the cached bitmap
		// covers the whole view.
		view.layout(0, 0, width, height);

		Bitmap bm = view.getDrawingCache();
		BitmapDrawable drawable = new BitmapDrawable(rs, bm);

		// The span takes its width and line height from these bounds, which come from the bitmap's
		// intrinsic size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		return drawable;
	}
}
