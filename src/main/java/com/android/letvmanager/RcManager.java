/*
 * Exposes the native rcmanager_jni library through static calls: reading a named property (time,
 * version), setting one from a single string, and starting an upgrade from a file path. Every
 * result comes straight from native code.
 */
package com.android.letvmanager;

import android.content.Context;

public class RcManager {
    
    // native methods
    private static native String _getProperty(String property);
    
    private static native boolean _startUpgrade(String path);
    
    private static native boolean _setProperty(String property);
    
    private static final String TAG = "RcManager";
    private final Context mContext;
    
    static {
        // Loaded at class initialization, so any static call first triggers loading.
        System.loadLibrary("rcmanager_jni");
    }
    
    public RcManager(Context context) {
        mContext = context;
    }
    
    public static String getProperty(String property) {
        return _getProperty(property);
    }
    
    public static String getTime() {
        return getProperty("time");
    }
    
    public static String getVersion() {
        return getProperty("version");
    }
    
    private static String hexByte(byte data) {
        String temp = "000000" + Integer.toHexString(data);
        String res = temp.substring(temp.length() - 2);
        return res;
    }
    
    /**
     * Takes a single string, so any name and value must both be encoded in it.
     */
    public static boolean setProperty(String property) {
        return _setProperty(property);
    }
    
    public static boolean startUpgrade(String path) {
        return _startUpgrade(path);
    }
}
