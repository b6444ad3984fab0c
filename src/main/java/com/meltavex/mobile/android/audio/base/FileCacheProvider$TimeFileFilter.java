/*
 * Accepts non-temporary files older than the owner's maxFileAge. The current time is read at the
 * first eligible file and then reused, so one listing compares every file against the same
 * instant.
 */
package com.meltavex.mobile.android.audio.base;

import java.io.File;
import java.io.FileFilter;

class FileCacheProvider$TimeFileFilter implements FileFilter {
    private long cachedNow;
    final FileCacheProvider owner;

	FileCacheProvider$TimeFileFilter(FileCacheProvider owner) {
		this.owner = owner;
	}

	public boolean accept(File pathname) {
		if (pathname == null || owner.isTemporaryFile(pathname))
			return false;
		if (cachedNow == 0)
			cachedNow = System.currentTimeMillis();
		return pathname.lastModified() + owner.maxFileAge <= cachedNow;
	}
}
