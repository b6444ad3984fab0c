/*
 * Declares an empty public interface with no methods.
 */
package com.meltavex.mobile.android.audio.base;

public interface FileCacheProvider$CacheTreater {

}
