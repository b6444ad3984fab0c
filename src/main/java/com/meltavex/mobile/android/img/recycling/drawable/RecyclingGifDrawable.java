/*
 * A GIF drawable built from a file path, a resource or a byte array, which joins the same view and
 * cache reference counting as bitmap drawables. Each constructor runs init() after the superclass
 * is built, so the counter exists before any reference call.
 */
package com.meltavex.mobile.android.img.recycling.drawable;

import android.content.res.Resources;

import pl.droidsonroids.gif.GifDrawable2;

public class RecyclingGifDrawable extends GifDrawable2
  implements IRecyclingDrawable
{
  private String uri;
  private IRecyclingDrawable$CountRef refCount;

  public RecyclingGifDrawable(String path)
  {
    super(path);
    init();
  }

  public RecyclingGifDrawable(Resources resources, int resId)
  {
    super(resources, resId);
    init();
  }

  public RecyclingGifDrawable(byte[] data)
  {
    super(data);
    init();
  }

  private void init()
  {
    this.refCount = new IRecyclingDrawable$CountRef(this);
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
    return this.aLC > 0;
  }

  @Override
  public boolean isBitmapBacked()
  {
    return false;
  }

  @Override
  public int getSizeKb()
  {
    // The element count is multiplied by four, divided by 1024 and rounded down; for example,
    // 1,000 elements give 3, and a null array gives 0.
    return this.aLE != null ? 4 * this.aLE.length / 1024 : 0;
  }
}
