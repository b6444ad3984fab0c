// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Describes a marker; each setter returns this options object. */
public final class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;
    float anchorX = 0.5f;
    float anchorY = 1.0f;
    int zIndex;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /** Which point of the icon sits on the position, as fractions of its width and height. */
    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(position);
    }
}
