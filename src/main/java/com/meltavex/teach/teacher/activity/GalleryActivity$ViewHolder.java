/*
 * Keeps a photo cell's image, overlay, order label and check views; ImageAdapter stores it as the
 * cell's tag for reuse.
 */
package com.meltavex.teach.teacher.activity;

import android.widget.ImageView;
import android.widget.TextView;

class GalleryActivity$ViewHolder {
    final GalleryActivity activity;
    ImageView imageView;
    ImageView overlayView;
    TextView orderView;
    ImageView checkView;

    GalleryActivity$ViewHolder(GalleryActivity activity) {
        this.activity = activity;
    }
}
