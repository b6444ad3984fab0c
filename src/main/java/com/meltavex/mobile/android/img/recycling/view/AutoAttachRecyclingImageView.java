/*
 * An image view that remembers its last source, either one URI or a list of fallback URIs with
 * options and a listener, so it can cancel loading on detach and load again on the next attach.
 * loadImage and loadImages store the source and cancel any running load. reload replays whichever
 * source is stored, and falls back to the placeholder resource when there is none. Setting a
 * resource that is neither the source's loading image nor its fail image clears the stored source.
 */
package com.meltavex.mobile.android.img.recycling.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meltavex.mobile.android.img.recycling.ImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mobile.android.img.recycling.RecyclingMultiImageLoader;
import com.meltavex.mobile.renren_framework.R;

import java.util.concurrent.Future;

public class AutoAttachRecyclingImageView extends RecyclingImageView
{
  String uri;
  String[] uris;
  LoadOptions options;
  ImageLoadingListener listener;
  Future loadFuture;
  /**
   * Set on detach and cleared on attach or by a new source, so a view that is reattached after
   * detaching reloads once.
   */
  boolean pendingReload = false;
  /**
   * The last resource passed to setImageResource; reload falls back to it when no URI is stored.
   */
  int placeholderResId = 0;

  public AutoAttachRecyclingImageView(Context context)
  {
    super(context);
  }

  public AutoAttachRecyclingImageView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public AutoAttachRecyclingImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // Index 0 of the styleable array is read as a resource to show at inflation, and 0 means none.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoRecyclingImageView, defStyle, 0);
    int resourceId = typedArray.getResourceId(0, 0);
    if (resourceId > 0)
      setImageResource(resourceId);
    typedArray.recycle();
  }

  private void setSource(String uri, LoadOptions options, ImageLoadingListener listener)
  {
    this.pendingReload = false;
    this.uri = uri;
    this.uris = null;
    this.options = options;
    this.listener = listener;
  }

  private void setSource(String[] uris, LoadOptions options, ImageLoadingListener listener)
  {
    this.pendingReload = false;
    this.uri = null;
    this.uris = uris;
    this.options = options;
    this.listener = listener;
  }

  public Future loadImage(String uri, LoadOptions options, ImageLoadingListener listener)
  {
    setSource(uri, options, listener);
    if (this.loadFuture != null)
    {
      // cancel(false) does not interrupt a load that is already running; the old future is dropped
      // before the new one is stored.
      this.loadFuture.cancel(false);
      this.loadFuture = null;
    }
    this.loadFuture = RecyclingImageLoader.loadImage(this, uri, options, listener);
    return this.loadFuture;
  }

  public Future loadImages(String[] uris, LoadOptions options, ImageLoadingListener listener)
  {
    setSource(uris, options, listener);
    if (this.loadFuture != null)
    {
      this.loadFuture.cancel(false);
      this.loadFuture = null;
    }
    RecyclingMultiImageLoader.loadWithFallback(this, uris, options, listener);
    // The multi-URI loader returns no future, so loadFuture stays null and a later detach has
    // nothing to cancel.
    return null;
  }

  public void loadUri(String uri)
  {
    loadImage(uri, null, null);
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    if (this.pendingReload)
    {
      reload();
      // Reloading through loadImage or loadImages already clears the flag; clearing it here also
      // covers the placeholder case and the case where nothing is stored.
      this.pendingReload = false;
    }
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    this.pendingReload = true;
    if (this.loadFuture != null)
    {
      this.loadFuture.cancel(false);
      this.loadFuture = null;
    }
  }

  public void reload()
  {
    if (this.loadFuture != null)
    {
      this.loadFuture.cancel(false);
      this.loadFuture = null;
    }
    if (!TextUtils.isEmpty(this.uri))
    {
      // A non-empty single URI is tried first; setSource leaves at most one of uri and uris set.
      this.loadFuture = loadImage(this.uri, this.options, this.listener);
      return;
    }
    if (this.uris != null)
    {
      this.loadFuture = loadImages(this.uris, this.options, this.listener);
      return;
    }
    if (this.placeholderResId > 0)
    {
      setImageResource(this.placeholderResId);
      return;
    }
  }

  @Override
  public void setImageResource(int resId)
  {
    this.placeholderResId = resId;
    // The loader itself sets the source's loading and fail images; any other resource replaces
    // the stored source.
    if ((this.options == null) || ((resId != this.options.loadingResId) && (resId != this.options.failResId)))
    {
      this.uri = null;
      this.uris = null;
      if (this.loadFuture != null)
      {
        this.loadFuture.cancel(false);
        this.loadFuture = null;
      }
    }
    super.setImageResource(resId);
  }
}
