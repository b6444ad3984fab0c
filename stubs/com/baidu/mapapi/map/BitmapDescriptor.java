// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

/** An image for a marker; made by BitmapDescriptorFactory. */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
