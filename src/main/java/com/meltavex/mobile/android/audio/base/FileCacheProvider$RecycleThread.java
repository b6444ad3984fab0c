/*
 * A thread whose run calls the owner's cleanup, so owner must be set before start.
 */
package com.meltavex.mobile.android.audio.base;

class FileCacheProvider$RecycleThread extends Thread {

	FileCacheProvider owner;

	@Override
	public void run() {
		owner.cleanup();
	}
}
