/*
 * Accepts every non-null file except temporary ones, judged by the owner's isTemporaryFile check
 * for names starting with "_".
 */
package com.meltavex.mobile.android.audio.base;

import java.io.File;
import java.io.FileFilter;

class FileCacheProvider$CacheFileFilter implements FileFilter {
    final FileCacheProvider owner;

	FileCacheProvider$CacheFileFilter(FileCacheProvider owner) {
		this.owner = owner;
	}

    public boolean accept(File pathname) {
        return pathname != null && !owner.isTemporaryFile(pathname);
    }
}
