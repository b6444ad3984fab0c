// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

/** Describes an overlay to add with BaiduMap.addOverlay. */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
