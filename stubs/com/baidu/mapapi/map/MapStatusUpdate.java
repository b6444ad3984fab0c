// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

/** A change of the map's centre or zoom; made by MapStatusUpdateFactory. */
public final class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
