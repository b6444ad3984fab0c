// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Describes a marker; each setter returns this options object. */
public final class MarkerOptions extends OverlayOptions {
    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    /** Which point of the icon sits on the position, as fractions of its width and height. */
    public MarkerOptions anchor(float anchorX, float anchorY) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(position);
    }
}
