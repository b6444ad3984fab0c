/*
 * Callback that a size-watching layout uses to report that the soft keyboard has been shown or
 * hidden.
 */
package com.meltavex.teach.teacher.fragment.chat;

/**
 * 当软键盘显示与隐藏Layout的回调
 */
public interface AudioChatChangeByPadLayout$OnSizeChangeCallBack {

	
	public void onKeyboardShown();
	
	public void onKeyboardHidden();
	
}
