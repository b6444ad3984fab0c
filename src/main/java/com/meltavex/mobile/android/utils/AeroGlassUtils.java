/*
 * Holds only a package-visible log tag string and has no methods.
 */
package com.meltavex.mobile.android.utils;

public class AeroGlassUtils {

    static String TAG = "AeroGlass";
}
