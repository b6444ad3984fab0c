/*
 * Callback fired once the record time counter passes its limit.
 */
package com.meltavex.teach.teacher.fragment.chat;

/**
 * 当录制时间达到上限时 , 我们将不再可以继续录音了
 */
public interface AudioChatRecordTimeListener {
	
	public void onRecordTimeUp();
}
