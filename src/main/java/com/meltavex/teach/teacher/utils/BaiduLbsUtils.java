package com.meltavex.teach.teacher.utils;

import com.baidu.location.BDLocation;

/**
 * Helpers for answers of the Baidu location SDK.
 */
public class BaiduLbsUtils {

    /**
     * True when a location answer's type says it holds a fix: GPS, network, offline or cached.
     * Every other type (no basis to locate, network or server failure, missing key ...) carries no
     * usable coordinates.
     */
    public static boolean isAllowedResultCode(int locType) {
        return locType == BDLocation.TypeGpsLocation
                || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation
                || locType == BDLocation.TypeCacheLocation;
    }
}
