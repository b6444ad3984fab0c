/*
 * Callback supplying crash title and detail text, which CrashHandler passes on when saving each
 * crash.
 */
package com.meltavex.mobile.android.utils;

public interface CrashInfoInterface {

    public String getCrashTitle();

    public String getCrashDetail();
}
