/*
 * Receives playback statistics: a numeric state code and play-start notices.
 */
package com.meltavex.mobile.android.audio.base;

public interface VoiceStatusStatiticsListener {
	
	public void onStatistics(int state);
	public void onPlayStarted();
}
