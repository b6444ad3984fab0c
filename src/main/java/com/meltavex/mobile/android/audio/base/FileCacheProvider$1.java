/*
 * Declares an empty package-private class with no members.
 */
package com.meltavex.mobile.android.audio.base;

class FileCacheProvider$1 {}
