/*
 * Callback that AudioMediaBinder invokes at playback start, receiving the played file path.
 */
package com.meltavex.teach.teacher.service;

public interface AudioMediaBinder$OnPlayStartListener{
	void onStart(String filePath);
}
