/*
 * Callback that AudioMediaBinder invokes when playback is paused.
 */
package com.meltavex.teach.teacher.service;

public interface AudioMediaBinder$OnPlayPauseListener{
	void onPause();
}
