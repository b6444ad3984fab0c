/*
 * A bitmap drawable whose counter calls recycle() once no view or cache holds it. Recycling either
 * hands the bitmap to the loader's shared reuse pool or frees it. It counts as valid while its
 * bitmap exists and is not yet recycled.
 */
package com.meltavex.mobile.android.img.recycling.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.meltavex.mobile.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mobile.android.img.recycling.RecyclingUtils;
import com.meltavex.mobile.android.img.recycling.RecyclingUtils.CropType;

import java.lang.ref.SoftReference;

public class RecyclingBitmapDrawable extends BitmapDrawable
  implements IRecyclingDrawable
{
  private static boolean DEBUG = true;
  /**
   * One counter per drawable, created in the constructor and given this drawable so that it can
   * call recycle().
   */
  private IRecyclingDrawable$CountRef refCount;
  public CropType cropType = CropType.CROP_NOTHING;
  public int sampleSize;
  public int targetWidth;
  public int targetHeight;
  private String uri;

  public RecyclingBitmapDrawable(Resources resources, Bitmap bitmap)
  {
    super(resources, bitmap);
    this.refCount = new IRecyclingDrawable$CountRef(this);
  }

  private synchronized boolean hasLiveBitmap()
  {
    Bitmap bitmap = getBitmap();
    return (bitmap != null) && (!bitmap.isRecycled());
  }

  @Override
  public void setViewRef(boolean referenced)
  {
    this.refCount.setViewRef(referenced);
  }

  @Override
  public void setCacheRef(boolean referenced)
  {
    this.refCount.setCacheRef(referenced);
  }

  @Override
  public void setUri(String uri)
  {
    this.uri = uri;
  }

  @Override
  public String getUri()
  {
    return this.uri;
  }

  @Override
  public boolean isValid()
  {
    return hasLiveBitmap();
  }

  @Override
  public boolean isBitmapBacked()
  {
    return true;
  }

  @Override
  public int getSizeKb()
  {
    // Integer division rounds down, so a bitmap under 1024 bytes gives 0 and is reported as 1; for
    // example, 700 bytes becomes 1 KB.
    int i = RecyclingUtils.getSizeInBytes(this) / 1024;
    if (i == 0)
      i = 1;
    return i;
  }

  @Override
  public void recycle()
  {
    if (hasLiveBitmap())
    {
      // Hand the bitmap to the reuse pool instead of recycling it when reuse is enabled.
      if (RecyclingUtils.isBitmapReuseEnabled())
      {
        // The pool list is shared across threads, so each add locks on it, and a soft reference
        // still lets the collector reclaim the bitmap under memory pressure.
        synchronized (RecyclingImageLoader.reusableBitmaps)
        {
          RecyclingImageLoader.reusableBitmaps.add(new SoftReference<>(getBitmap()));
        }
      }
      else
      {
        getBitmap().recycle();
      }
    }
  }
}
