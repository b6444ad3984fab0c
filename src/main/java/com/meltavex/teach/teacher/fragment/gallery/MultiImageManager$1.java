/*
 * Main-thread Handler that turns a compression outcome code into a callback: arg1 of -1 calls
 * onAllProcessFailed, 0 calls onAllProcessSucceeded, and any other value or a null callback does
 * nothing.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MultiImageManager$1 extends Handler {
	final MultiImageManager manager;

	MultiImageManager$1 (MultiImageManager jobmanager, Looper mainlooper) {
		super(mainlooper);
		manager = jobmanager;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.arg1 == -1) {
			if (manager.callback != null) {
				manager.callback.onAllProcessFailed();
			}
		}

		if(message.arg1 == 0) {
			if (manager.callback != null) {
				manager.callback.onAllProcessSucceeded();
			}
		}
	}
}
