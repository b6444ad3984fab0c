// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * The map shown by a MapView. The stand-in view draws no map, overlays, info window or "my
 * location" point and takes no touches, so those calls change nothing and the click and drag
 * listeners are never called; the loaded callback runs after the view's first layout.
 */
public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        /** True when the tap on a point of interest was handled. */
        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    private OnMapLoadedCallback mapLoadedCallback;

    BaiduMap() {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public Overlay addOverlay(OverlayOptions options) {
        return options.createOverlay();
    }

    public void clear() {
    }

    public void showInfoWindow(InfoWindow window) {
    }

    public void hideInfoWindow() {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    void onLoaded() {
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoaded();
        }
    }
}
