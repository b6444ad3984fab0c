// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
// The SDK drew map tiles fetched from the maker's servers, which cannot be reached here: this view
// draws no map; it holds the BaiduMap, passes taps to it and shows its info window.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Holds one BaiduMap; the map counts as loaded after the view's first layout. */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private boolean laidOut;
    private View infoWindow;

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

    /** A tap (down and up) on the map goes to the map as the point under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.onTap(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
        }
        return true;
    }

    /** Shows the view above the map's centre, in place of the one before; null hides it. */
    void showInfoWindow(View view) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = view;
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
