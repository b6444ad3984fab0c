// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of the map's centre or zoom; made by MapStatusUpdateFactory. */
public final class MapStatusUpdate {
    /** The new centre, or null to keep it. */
    final LatLng target;
    /** The new zoom level, or NaN to keep it. */
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
