// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

/** Something drawn on the map; BaiduMap.addOverlay returns it. */
public abstract class Overlay {
}
