/*
 * Callback that AudioMediaBinder invokes when playback of an item finishes.
 */
package com.meltavex.teach.teacher.service;

public interface AudioMediaBinder$OnPlayCompleteListener{
	void onPlayComplete();
}
