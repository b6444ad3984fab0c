// Stands in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** The image of a Weibo post, held as JPEG bytes. */
public class ImageObject {
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
        imageData = os.toByteArray();
    }
}
