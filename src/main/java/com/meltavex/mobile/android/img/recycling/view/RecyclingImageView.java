/*
 * An image view that keeps recycling drawables' view counts in step with what it shows, and keeps
 * multi-draw GIFs redrawing. It registers with the load engine's state listeners only while it
 * shows a GIF for which JC() returns true. The pause and resume callbacks stop and restart that
 * redraw loop. Detaching clears a recycling drawable so that its count drops.
 */
package com.meltavex.mobile.android.img.recycling.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.meltavex.mobile.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mobile.android.img.recycling.RecyclingLoadImageEngine;
import com.meltavex.mobile.android.img.recycling.RecyclingLoadImageEngine.StateListener;
import com.meltavex.mobile.android.img.recycling.drawable.IRecyclingDrawable;

import pl.droidsonroids.gif.GifDrawable2;

public class RecyclingImageView extends ImageView
  implements StateListener
{
  /**
   * True while the shown GIF needs repeated drawing; it decides whether this view stays registered
   * as a state listener.
   */
  protected boolean hasMultiDrawGif = false;
  /**
   * Cleared on pause; while both flags are set, each onDraw schedules the next frame by
   * invalidating.
   */
  protected boolean needsRedraw = false;

  public RecyclingImageView(Context context)
  {
    super(context);
  }

  public RecyclingImageView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public RecyclingImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  // Updates the view reference count of the drawable, descending into layer drawables.
  private static void updateDrawableRefs(Drawable drawable, boolean referenced)
  {
    if ((drawable instanceof IRecyclingDrawable))
    {
      ((IRecyclingDrawable)drawable).setViewRef(referenced);
      return;
    }
    if ((drawable instanceof LayerDrawable))
    {
      LayerDrawable layerDrawable = (LayerDrawable)drawable;
      int numberOfLayers = layerDrawable.getNumberOfLayers();
      for (int i = 0; i < numberOfLayers; i++)
      {
        updateDrawableRefs(layerDrawable.getDrawable(i), referenced);
      }
    }
  }

  @Override
  public void onPaused()
  {
    this.needsRedraw = false;
  }

  @Override
  public void onResumed()
  {
    if (this.hasMultiDrawGif)
    {
      this.needsRedraw = true;
      invalidate();
    }
  }

  @Override
  protected void onDetachedFromWindow()
  {
    if ((getDrawable() instanceof IRecyclingDrawable))
      setImageDrawable(null);
    super.onDetachedFromWindow();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    try
    {
      super.onDraw(canvas);
      // Invalidating from inside onDraw requests another frame, so the GIF keeps drawing until it
      // is paused or replaced.
      if ((this.hasMultiDrawGif) && (this.needsRedraw))
        invalidate();
    }
    catch (Exception e)
    {
      // Drawing exceptions are printed and swallowed, so a failed frame does not propagate out of
      // onDraw.
      e.printStackTrace();
    }
  }

  @Override
  public void setImageDrawable(Drawable drawable)
  {
    // Read before the super call replaces it, so that it can be released afterwards.
    Drawable oldDrawable = getDrawable();
    super.setImageDrawable(drawable);
    boolean hadMultiDrawGif = this.hasMultiDrawGif;
    this.hasMultiDrawGif = false;
    this.needsRedraw = false;
    if ((drawable instanceof GifDrawable2))
    {
      Log.v("GifDrawable", "setImageDrawable, drawable is GifDrawable2");
      if (((GifDrawable2)drawable).JC())
      {
        this.hasMultiDrawGif = true;
        this.needsRedraw = true;
        RecyclingLoadImageEngine.addStateListener(this);
        Log.v("GifDrawable", "drawable need multi draw, add state listener");
      }
    }
    else
    {
      Log.v("GifDrawable", "setImageDrawable, drawable is not GifDrawable2");
    }
    // Unregisters only when this view was a listener and the new drawable does not need
    // multi-draw.
    if ((!this.hasMultiDrawGif) && (hadMultiDrawGif))
      RecyclingLoadImageEngine.removeStateListener(this);
    // The new drawable is counted before the old one is released, so setting the same drawable
    // again never lets its count pass through zero and recycle it.
    updateDrawableRefs(drawable, true);
    updateDrawableRefs(oldDrawable, false);
  }

  @Override
  public void setImageResource(int resId)
  {
    // Resources go through the image loader instead of being set directly; setImageResourceInner
    // is the direct path.
    RecyclingImageLoader.loadImageResource(this, resId, null);
  }

  public void setImageResourceInner(int resId)
  {
    super.setImageResource(resId);
  }
}
