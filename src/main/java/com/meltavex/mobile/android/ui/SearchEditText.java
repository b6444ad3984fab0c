/*
 * EditText with an optional left icon and a clear area at its right end. The constructor loads the
 * normal and pressed clear icons from styled attributes, using a default drawable when they are
 * absent, plus the default left icon. It sizes each drawable to its bitmap. onTouchEvent sends
 * touches in the right-hand strip to the listener instead of the text field. resetIcons keeps at
 * most the left icon and drops the listener.
 */
package com.meltavex.mobile.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.meltavex.mobile.renren_framework.R;

public class SearchEditText extends EditText {


	
	private SearchEditText$Listener listener;
	
	private BitmapDrawable leftIcon;
	private BitmapDrawable clearIcon;
	private BitmapDrawable clearIconPressed;
	Context context; 
	private int clearIconResId;
	private int clearIconPressedResId;
	/**
	 * 用来记录editText的touch状态，true表示可以响应事件，false表示不能
	 */
	boolean touchEnabled = true; 
	private boolean showLeftIcon = true;
	
	
	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);		
		this.context = context;
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchEditText);
		// Both lookups use fixed styleable indexes. A missing attribute makes the normal and
		// pressed icons the same default drawable.
		clearIconResId = a.getResourceId(1, R.drawable.edit_search_clear_icon);
		clearIconPressedResId = a.getResourceId(2, R.drawable.edit_search_clear_icon);

		// The casts require bitmap drawable resources. Bounds are set from the bitmap size because
		// setCompoundDrawables draws with the bounds already on the drawable.
		clearIcon = (BitmapDrawable) getResources().getDrawable(clearIconResId);
		Bitmap bitmap = clearIcon.getBitmap();
		clearIcon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		clearIconPressed = (BitmapDrawable) getResources().getDrawable(clearIconPressedResId);
		bitmap = clearIconPressed.getBitmap();
		clearIconPressed.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		
		leftIcon = (BitmapDrawable)getResources().getDrawable(R.drawable.edit_search_icon);
		bitmap = leftIcon.getBitmap();
		leftIcon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());

		this.setHintTextColor(getResources().getColor(
				R.color.common_edit_text_text_hint));
		
		a.recycle();
	}
	
	@Override
	protected void onMeasure(int w, int h) {
		super.onMeasure(w, h);		
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {				
		// Normal text handling applies only when there is no right drawable and touchEnabled is
		// true. Otherwise, touches in the right-hand strip are treated as the clear control.
		if (this.getCompoundDrawables()[2] == null && touchEnabled) {
			return super.onTouchEvent(event);
		} else {
			// The hit strip is the last 80 pixels. On a 400-pixel-wide field, a touch at x 350 is
			// past 320 and counts as a clear tap, while x 300 goes to the EditText.
			int bitmapX = getWidth() - 80;
			float x = event.getX();				
			
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Both down and up turn touchEnabled back on. A down inside the strip fires
					// onClearClick and is consumed, even when no listener is set.
					touchEnabled = true;
					if (x > bitmapX && x < getWidth()) {
						if (listener!= null) {
							listener.onClearClick();
						}
						return true;
					} else {
						return super.onTouchEvent(event);
					}

				case MotionEvent.ACTION_UP:					
					touchEnabled = true;
					// An up inside the strip is consumed without reaching the EditText.
					if (x > bitmapX && x < getWidth()) {
						return true;
					} else {
						return super.onTouchEvent(event);
					}
			}
			// Other actions, such as moves, are consumed here while this branch is active.
			return true;
		}						
	}	
	
	/**
	 * Removes any right drawable and the listener. The left icon is put back only when
	 * showLeftIcon is set.
	 */
	public void resetIcons() {	
		if(showLeftIcon){
			this.setCompoundDrawables(leftIcon, null, null, null);
		}
		else{
			this.setCompoundDrawables(null, null, null, null);
		}	
		this.setListener(null);		
	}
	public void setIsShowLeftIcon(boolean isShow){
		showLeftIcon = isShow;
	}

	/**
	 * Replaces the left icon and shows it right away, which also removes any right drawable.
	 * showLeftIcon is not changed here.
	 */
	public void setLeftIcon(int resId) {
		leftIcon = (BitmapDrawable)getResources().getDrawable(resId);
		Bitmap bitmap = leftIcon.getBitmap();
		leftIcon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		this.setCompoundDrawables(leftIcon, null, null, null);
	
	}
	
	public void setListener(SearchEditText$Listener newListener) {
		this.listener = newListener;
	}
}
