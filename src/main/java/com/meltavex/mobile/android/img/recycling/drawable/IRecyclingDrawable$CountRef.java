/*
 * Counts how many views and cache entries hold one drawable, and recycles it once both counts fall
 * to zero after it has been shown at least once. Each count change runs under this object's lock,
 * and the recycle check then takes the same lock again.
 */
package com.meltavex.mobile.android.img.recycling.drawable;

public class IRecyclingDrawable$CountRef
{
  private IRecyclingDrawable drawable = null;
  private int cacheRefCount = 0;
  private int viewRefCount = 0;
  /**
   * Set by the first view reference and never cleared, so a drawable that was only cached and
   * never shown is not recycled here.
   */
  private boolean wasViewed;

  IRecyclingDrawable$CountRef(IRecyclingDrawable drawable)
  {
    this.drawable = drawable;
  }

  // Recycles the drawable once it has been shown and neither a view nor the cache holds it any more.
  private synchronized void recycleIfUnused()
  {
    if ((this.cacheRefCount <= 0) && (this.viewRefCount <= 0) && (this.wasViewed) && (this.drawable.isValid()))
      this.drawable.recycle();
  }

  public void setViewRef(boolean referenced)
  {
    synchronized (this)
    {
      if (referenced)
      {
        this.viewRefCount = (1 + this.viewRefCount);
        this.wasViewed = true;
      }
      else
        this.viewRefCount--;
    }
    recycleIfUnused();
  }

  public void setCacheRef(boolean referenced)
  {
    synchronized (this)
    {
      if (referenced)
        this.cacheRefCount = (1 + this.cacheRefCount);
      else
        this.cacheRefCount--;
    }
    recycleIfUnused();
  }
}
