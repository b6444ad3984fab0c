/*
 * Callback that AudioMediaBinder invokes while playback is in progress.
 */
package com.meltavex.teach.teacher.service;

/**
 * 播放器相关状态订阅
 * 
 */
public interface AudioMediaBinder$OnPlayingListener{
	void onPlaying();
}
