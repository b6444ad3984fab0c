// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate();
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate();
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate();
    }
}
