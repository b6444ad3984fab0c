/*
 * Holds a slide row's container layout and its image view, so a recycled row can be resized and
 * reloaded without looking either up again.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.widget.LinearLayout;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;

class SlideImageAdapter$ViewHolder {
    final LinearLayout layout;
    final AutoAttachRecyclingImageView imageView;

    SlideImageAdapter$ViewHolder(LinearLayout layout, AutoAttachRecyclingImageView imageView) {
        this.layout = layout;
        this.imageView = imageView;
    }
}
