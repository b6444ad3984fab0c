// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
// The SDK drew map tiles fetched from the maker's servers, which cannot be reached here: this view
// draws no map; it only holds the BaiduMap and any child views.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds one BaiduMap; the map counts as loaded after the view's first layout. */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean laidOut;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    /** Where the scale bar's top-left corner goes, in pixels of this view. */
    public void setScaleControlPosition(Point point) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            map.onLoaded();
        }
    }

    /** The SDK paused and resumed its render thread with the host; there is none here. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
