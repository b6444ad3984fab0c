/*
 * Callback that AudioMediaBinder invokes when playback reports an error, without details.
 */
package com.meltavex.teach.teacher.service;

public interface AudioMediaBinder$OnPlayErrorListener{
	void onPlayError();
}
