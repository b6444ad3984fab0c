/*
 * Contract for drawables that carry a source URI, report their validity and memory size, and are
 * recycled through view and cache reference counts.
 */
package com.meltavex.mobile.android.img.recycling.drawable;

public abstract interface IRecyclingDrawable
{
  public abstract void setViewRef(boolean referenced);

  public abstract void setCacheRef(boolean referenced);

  public abstract void setUri(String uri);

  public abstract String getUri();

  public abstract boolean isValid();

  public abstract boolean isBitmapBacked();

  public abstract int getSizeKb();

  public abstract void recycle();
}
