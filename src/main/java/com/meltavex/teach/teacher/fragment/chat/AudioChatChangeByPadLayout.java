/*
 * Watches its own height changes and tells a registered callback whether the soft keyboard has
 * appeared or gone. onSizeChanged does all the work. When the display is wider than it is tall, it
 * reports hidden. Otherwise it ignores height changes under 70 dp, reports shown when the view
 * shrank and reports hidden when it grew.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.widget.LinearLayout;

/**
 * 裹住AudioChat的线性布局 ，
 * 对AudioChat在横屏显示，和软件盘显示的正常样式的显示，进行适配
 */
public class AudioChatChangeByPadLayout extends LinearLayout{

	public AudioChatChangeByPadLayout(Context context) {
		super(context);
	}

	public AudioChatChangeByPadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	AudioChatChangeByPadLayout$OnSizeChangeCallBack sizeChangeCallBack = null;
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * The context must be an Activity, because it is cast directly. setSizeChangeCallBack must
	 * also be called before the first size change, because the callback is invoked without a
	 * check.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		//获取当前屏幕是水平还是垂直
		Activity activity = (Activity) getContext();
		Display display = activity.getWindowManager().getDefaultDisplay();
		
		// Landscape short-circuits to hidden on every size change, whatever the height did.
		if (display.getWidth() > display.getHeight()) {
			//当前屏幕是水平
			sizeChangeCallBack.onKeyboardHidden();
			return;
		}
		
		// The 70 dp threshold converted to pixels. At density 2.0 it is 140, so a 100 px change
		// returns early, while a 500 px drop counts as the keyboard appearing.
		int diff = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getContext().getResources().getDisplayMetrics());
		int changed = Math.abs(h - oldh);
		
		if (changed < diff) {
			return;
		}
		
		// A shrinking height means the keyboard pushed the layout up. A growing one means it went
		// away.
		if (h < oldh) {
			sizeChangeCallBack.onKeyboardShown();
		} else {
			sizeChangeCallBack.onKeyboardHidden();
		}
	}
	
	public void setSizeChangeCallBack(AudioChatChangeByPadLayout$OnSizeChangeCallBack callback) {
		this.sizeChangeCallBack = callback;
	}
}
