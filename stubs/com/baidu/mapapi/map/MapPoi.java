// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

/** A point of interest of the base map, handed to BaiduMap.OnMapClickListener.onMapPoiClick. */
public final class MapPoi {

    MapPoi() {
    }
}
