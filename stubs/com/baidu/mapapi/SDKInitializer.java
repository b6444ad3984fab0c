// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi;

import android.content.Context;

/**
 * The SDK had to be initialised once per process before a MapView was made. The stand-in map needs
 * no engine, key check or native library, so there is nothing to set up.
 */
public final class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
