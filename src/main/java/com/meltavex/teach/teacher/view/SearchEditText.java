/*
 * An EditText whose rightmost 80 pixels act as a clear button: a down there calls the registered
 * Listener and does not pass the touch to the text field. resetDrawables keeps only the optional
 * left icon and drops the listener. To clear again, a caller must set a listener again.
 */
package com.meltavex.teach.teacher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.meltavex.teach.teacher.utils.Listener;

// 有删除按钮的editText
public class SearchEditText extends EditText {
	private boolean showLeftIcon;
	private Listener clearListener;
	private BitmapDrawable leftIconDrawable;
	boolean iconTouched;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = true;
		// Once no right drawable remains and a touch has been seen, every event goes straight to
		// EditText without the clear-zone check.
		if (getCompoundDrawables()[2] == null && iconTouched) {
			consumed = super.onTouchEvent(event);
		} else {
			float x = event.getX();
			// Fixed clear zone at the right edge; with a width of 400, x must lie strictly between
			// 320 and 400.
			float left = getWidth() - 80;
			// Actions other than down and up reach no case and return true, so EditText never sees
			// them.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				iconTouched = true;
				if (x > left && x < getWidth()) {
					if (clearListener != null) {
						clearListener.onComplete();
					}
				} else {
					consumed = super.onTouchEvent(event);
				}
				break;
			case MotionEvent.ACTION_UP:
				iconTouched = true;
				// An up inside the zone is consumed with no action, matching the down that
				// cleared.
				if (x > left && x < getWidth()) {
				} else {
					consumed = super.onTouchEvent(event);
				}
				break;
			}
		}
		return consumed;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void resetDrawables() {
		if (showLeftIcon) {
			setCompoundDrawables(leftIconDrawable, null, null, null);
		} else {
			setCompoundDrawables(null, null, null, null);
		}
		// Without a listener, a later down in the zone is consumed and does nothing.
		setListener(null);
	}

	public void setIsShowLeftIcon(boolean isShowLeftIcon) {
		this.showLeftIcon = isShowLeftIcon;
	}

	public void setLeftIcon(int res) {
		// The resource must be a BitmapDrawable for the cast; bounds are set to the bitmap's pixel
		// size because setCompoundDrawables draws with the bounds as given.
		this.leftIconDrawable = (BitmapDrawable) this.getResources()
				.getDrawable(res);
		Bitmap bitmap = leftIconDrawable.getBitmap();
		this.leftIconDrawable.setBounds(0, 0, bitmap.getWidth(),
				bitmap.getHeight());
		this.setCompoundDrawables(leftIconDrawable, null, null, null);
	}

	public void setListener(Listener listener) {
		clearListener = listener;
	}

	protected SearchEditText() {
		super(null);
	}

	public SearchEditText(Context context) {
		super(context);
	}

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
