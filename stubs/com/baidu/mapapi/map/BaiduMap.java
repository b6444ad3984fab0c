// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * The map shown by a MapView. It keeps the centre and zoom level the app sets and turns a tap on
 * the view into the point under it (a plain projection: 360 / (256 * 2^zoom) degrees a pixel, the
 * centre of the view at the map's centre), which goes to the click listener. The stand-in view
 * draws no tiles, overlays or "my location" point; the info window's view is shown as a child of
 * the MapView. The loaded callback runs after the view's first layout.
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

    private final MapView view;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapClickListener mapClickListener;
    /** The SDK's own start: Beijing at zoom 12. */
    private LatLng center = new LatLng(39.915, 116.404);
    private float zoom = 12f;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        return options.createOverlay();
    }

    /** Removes the overlays and the info window. */
    public void clear() {
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow window) {
        view.showInfoWindow(window.view);
    }

    public void hideInfoWindow() {
        view.showInfoWindow(null);
    }

    public void setMyLocationData(MyLocationData data) {
    }

    void onLoaded() {
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoaded();
        }
    }

    /** A tap dx, dy pixels right of and below the view's centre. */
    void onTap(float dx, float dy) {
        if (mapClickListener != null) {
            double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, zoom));
            mapClickListener.onMapClick(new LatLng(center.latitude - dy * degreesPerPixel,
                    center.longitude + dx * degreesPerPixel));
        }
    }
}
