/*
 * Orders files oldest first by last-modified time. The sign of the long difference is reduced to
 * -1, 0 or 1, not cast to int, which could overflow.
 */
package com.meltavex.mobile.android.audio.base;

import java.io.File;
import java.util.Comparator;

class FileCacheProvider$LastModifyComparator implements Comparator<File> {
    final FileCacheProvider owner;

	FileCacheProvider$LastModifyComparator(FileCacheProvider owner) {
		this.owner = owner;
	}

    public int compare(File lhs, File rhs) {
        long t = lhs.lastModified() - rhs.lastModified();
        return t < 0 ? -1 : t > 0 ? 1 : 0;
    }
}
