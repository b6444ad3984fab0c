package com.meltavex.mobile.android.audio.base;

/**
 * Empty class with no fields or methods.
 */
public class FileCacheProvider$SDCardInfo {
}
