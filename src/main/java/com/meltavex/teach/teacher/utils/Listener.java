/*
 * Single-method callback, invoked through onComplete when work has finished.
 */
package com.meltavex.teach.teacher.utils;

public interface Listener{
	void onComplete();
}
