// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map shown by a MapView: its status (centre, zoom), its overlays, the info window and the
 * "my location" point. The stand-in view draws none of them and takes no touches, so the click and
 * drag listeners are kept but never called; the loaded callback runs after the view's first layout.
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

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private LatLng center;
    private float zoom = 12f;
    private InfoWindow infoWindow;
    private MyLocationData myLocationData;
    private OnMapClickListener mapClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnMapLoadedCallback mapLoadedCallback;

    BaiduMap() {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    /** Moves the map; the stand-in changes the status at once rather than animating. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    /** Shows one info window, replacing the one shown before. */
    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    void onLoaded() {
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoaded();
        }
    }
}
