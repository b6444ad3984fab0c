/*
 * Accepts temporary files, those named with a leading "_", last modified at least 24 hours ago:
 * 1000*60*60*24 = 86,400,000 ms before now. Newer temporary files are kept.
 */
package com.meltavex.mobile.android.audio.base;

import java.io.File;
import java.io.FileFilter;

class FileCacheProvider$TemporaryFileFilter implements FileFilter {
    final FileCacheProvider owner;

	FileCacheProvider$TemporaryFileFilter(FileCacheProvider owner) {
		this.owner = owner;
	}

    public boolean accept(File pathname) {
        return pathname != null
                && pathname.lastModified() + 1000 * 60 * 60 * 24 <= System.currentTimeMillis()
                && owner.isTemporaryFile(pathname);
    }
}
