// Stand-in for com.letv.android.sdk.play.utils.UIs of the Letv video SDK (not served by any
// registry): screen size, orientation and sizing helpers of the player views.
package com.letv.android.sdk.play.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class UIs {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int dipToPx(int dip) {
        return (int) (dip * metrics().density + 0.5f);
    }

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static View inflate(LayoutInflater inflater, int layoutId, ViewGroup root, boolean attachToRoot) {
        return inflater.inflate(layoutId, root, attachToRoot);
    }

    /** The view takes the screen width and the height of a width x height box scaled to it. */
    public static void zoomView(int width, int height, View view) {
        if (view == null) {
            return;
        }
        int screenWidth = Math.min(getScreenWidth(), getScreenHeight());
        setSize(view, screenWidth, screenWidth * height / width);
    }

    /** The view fills the parent both ways. */
    public static void zoomViewFull(View view) {
        if (view == null) {
            return;
        }
        setSize(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }
}
