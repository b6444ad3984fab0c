package com.meltavex.teach.teacher;

import android.app.WallpaperManager;
import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names a class that SDK 35 lacks and fails to
 * load; this one answers the desired wallpaper size (the screen's) that ShareActivity sizes its
 * menu with.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {

    @Implementation
    protected int getDesiredMinimumWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Implementation
    protected int getDesiredMinimumHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
