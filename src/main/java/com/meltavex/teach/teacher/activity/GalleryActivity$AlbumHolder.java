/*
 * Keeps an album row's title and image-count views for reuse.
 */
package com.meltavex.teach.teacher.activity;

import android.widget.TextView;

// 相册列表项的ViewHolder
class GalleryActivity$AlbumHolder {
    TextView titleView;
    TextView countView;
}
