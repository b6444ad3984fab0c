/*
 * Declares an empty public class that extends nothing and has no members.
 */
package com.meltavex.mobile.android.audio.base;

public class FileCacheProvider$FileCacheOutputStream {
}
