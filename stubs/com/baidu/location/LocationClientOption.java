// Stands in for the Baidu location SDK (com.baidu.location), which no registry serves.
package com.baidu.location;

/** How a LocationClient locates. */
public class LocationClientOption {
    /** Under 1000 ms the client answers once per start; from 1000 ms on it answers every span. */
    int scanSpan;

    public void setOpenGps(boolean openGps) {
    }

    /** Coordinate system of the answers: "gcj02", "bd09" or "bd09ll". */
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
