/*
 * Draws like a plain ImageView, except that a BitmapDrawable whose bitmap is null or already
 * recycled draws nothing; a null drawable also draws nothing, and other drawables draw normally.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RenRenImageView extends ImageView {
    public RenRenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RenRenImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // Returning before super.onDraw avoids the exception Android throws when a canvas
                // draws a recycled bitmap.
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
            }
            super.onDraw(canvas);
        }
    }
}
