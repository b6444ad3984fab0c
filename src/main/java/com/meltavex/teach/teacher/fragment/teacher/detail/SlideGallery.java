/*
 * Gallery that draws each child shrunk by how far its center sits from the gallery's center: the
 * centered item is full size and far items drop to three quarters. drawChild applies that scale
 * inside a saved canvas state. getScaleFactor supplies a value clamped to -1..1, computed from the
 * two center helpers.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;

/**
 * 按子视图与中心的距离缩放子视图的Gallery
 */
public class SlideGallery extends Gallery {

	public SlideGallery(Context context) {
		super(context);
		this.setStaticTransformationsEnabled(true);
	}

	public SlideGallery(Context context, AttributeSet def) {
		super(context, def);
		this.setStaticTransformationsEnabled(true);
	}

	public SlideGallery(Context context, AttributeSet def, int default_style) {
		super(context, def, default_style);
		this.setStaticTransformationsEnabled(true);
	}
	
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean ret;
		float offset = this.getScaleFactor(child);
		int save = canvas.save(Canvas.ALL_SAVE_FLAG);
		// Items left of center shrink toward their right edge and items right of center toward
		// their left edge, both pivoting at half the gallery height, so shrunk items lean toward
		// the middle. Offset 0.5 gives scale 1 - 0.5/4 = 0.875.
		if(offset < 0) {
			canvas.scale(1 - Math.abs(offset)/4, 1 - Math.abs(offset)/4, child.getRight(),this.getHeight()/2);
		}else {
			canvas.scale(1 - offset/4, 1 - offset/4, child.getLeft(), this.getHeight()/2);
		}
		if (Build.VERSION.SDK_INT >= 11) {
			ret = super.drawChild(canvas, child, drawingTime);
		}else {
			if (!child.isDrawingCacheEnabled()) {
				child.setDrawingCacheEnabled(true);
			}
			Bitmap cache = child.getDrawingCache();
			if (cache != null) {  
	            canvas.drawBitmap(cache, child.getLeft(), child.getTop(), new Paint()); 
	            ret = false;
	        }else {
				ret = super.drawChild(canvas, child, drawingTime);
	        }
		}
		// Restoring to the saved count keeps this child's scale off the next child drawn.
		canvas.restoreToCount(save);
		return ret;
	}

	
	protected int getCenterOfCoverflow() {
		return ((getWidth() - getPaddingLeft() - getPaddingRight()) >> 1) + getPaddingLeft();
	}

	protected int getCenterOfView(View view) {
		return view.getLeft() + (view.getWidth() >> 1);
	}

	protected float getScaleFactor(View view) {
		int coverflowCenter = getCenterOfCoverflow();
		int scaleDiffAdjustment = getCenterOfView(view) - coverflowCenter;
		// Example: width 400 with 20 padding per side puts the center at 180 + 20 = 200, so a
		// child centered at 300 gets 100 / 200 = 0.5; a child centered beyond 400 exceeds 1 and is
		// clamped.
		float scaleFactor = scaleDiffAdjustment / (coverflowCenter * 1.0f);
		scaleFactor = Math.min(scaleFactor, 1f);
		scaleFactor = Math.max(scaleFactor, -1f);
		return scaleFactor;
	}
}
