// Stands in for the Baidu location SDK (com.baidu.location), which no registry serves.
package com.baidu.location;

/**
 * One answer to a location request. getLocType tells whether it holds a fix (61 GPS, 65 cache, 66
 * offline, 161 network) or why not; the other values mean something only with a fix.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private int locType;
    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String addrStr;

    /** An answer without a fix, for the given reason. */
    BDLocation(int locType) {
        this.locType = locType;
    }

    /** A fix of the given kind at a point, with its accuracy and, when asked for, its address. */
    BDLocation(int locType, double latitude, double longitude, float radius, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Heading in degrees. */
    public float getDirection() {
        return direction;
    }

    /** The address of the fix, when the option asked for it. */
    public String getAddrStr() {
        return addrStr;
    }
}
