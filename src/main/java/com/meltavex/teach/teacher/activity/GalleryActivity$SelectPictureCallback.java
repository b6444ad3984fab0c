/*
 * Receives the selection size once a grid tap is handled.
 */
package com.meltavex.teach.teacher.activity;

public interface GalleryActivity$SelectPictureCallback {
    void onSelectionChanged(int selectedCount);
}
