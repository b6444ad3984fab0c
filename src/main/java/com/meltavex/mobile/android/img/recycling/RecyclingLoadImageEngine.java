/*
 * Loads one image for a RecyclingImageView on a worker thread and reports the result to the
 * listener, on the main thread when the engine was built there. Several engines that share a tag
 * and cache key collapse into one load: the first to run fetches and decodes, then notifies every
 * engine in its group. Static state is shared by all engines: view hash codes mapped to tags, one
 * lock per URI, a pause flag with its listeners, and the pending groups. A result reaches a view
 * only while the view's stored key equals the engine's tag, so that key must be set to the tag
 * before run.
 */
package com.meltavex.mobile.android.img.recycling;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import com.meltavex.mobile.android.img.recycling.FailReason.FailType;
import com.meltavex.mobile.android.img.recycling.RecyclingUtils.ImageLoadException;
import com.meltavex.mobile.android.img.recycling.RecyclingUtils.Scheme;
import com.meltavex.mobile.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mobile.android.utils.AppMethods;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class RecyclingLoadImageEngine implements Runnable {
    
    /**
     * Keyed by the view's boxed hashCode rather than the view, so no view reference is held here;
     * an entry is removed when a success or failure is delivered for that view.
     */
    protected static final Map viewKeys = Collections.synchronizedMap(new HashMap()); // 存放view的hashcode，以及对应的tag
    /**
     * Needs synchronization on itself, as getUrlLock does; a weak key lets an entry vanish once
     * its URI string is unreachable, and a later call then makes a fresh lock.
     */
    protected static final Map urlLocks = new WeakHashMap();
    /**
     * Also serves as the monitor that paused engines wait on and that resume notifies.
     */
    protected static final AtomicBoolean paused = new AtomicBoolean(false);
    /**
     * Maps a load key to the set of engines waiting on one load; only the engine that created the
     * set does the work, and it removes the entry when it has notified the set.
     */
    private static final Map pendingEngines = new WeakHashMap();
    /**
     * Weak keys mean a listener that nothing else references is dropped without
     * removeStateListener.
     */
    private static WeakHashMap stateListeners = new WeakHashMap();
    protected final RecyclingImageView imageView;
    final String uri;
    protected final LoadOptions options;
    protected final ImageLoadingListener listener;
    final String tag;
    private final ReentrantLock lock;
    /**
     * Non-null only when the engine is built on the main thread; when it is null, runOnMainThread
     * runs callbacks inline on the worker thread.
     */
    protected final Handler mainHandler;
    
    public RecyclingLoadImageEngine(RecyclingImageView imageView, String uri, LoadOptions options, ImageLoadingListener listener, String tag) {
        this.imageView = imageView;
        this.uri = uri;
        this.options = options;
        this.listener = listener;
        this.tag = tag;
        // Fetched once here, so every engine for the same URI holds the same lock, even with
        // different options.
        lock = getUrlLock(uri);
        if (AppMethods.isMainThread()) {
            mainHandler = new Handler();
        } else {
            mainHandler = null;
        }
    }
    
    // 根据imageView的hashcode获取对应的key
    static String getViewKey(ImageView imageView) {
        return imageView != null ? (String) viewKeys.get(Integer.valueOf(imageView.hashCode())) : null;
    }
    
    static String buildLoadKey(RecyclingLoadImageEngine engine) {
        // A tag T and cache key K give "T*K", so only engines that agree on both are merged into
        // one load.
        return new StringBuilder(engine.tag).append("*").append(engine.options.buildCacheKey()).toString();
    }
    
    // 为imageView设置key
    static void setViewKey(ImageView imageView, String tag) {
        if (imageView != null) {
            viewKeys.put(Integer.valueOf(imageView.hashCode()), tag);
        }
    }
    
    public static void addStateListener(StateListener listener) {
        if (listener != null) {
            stateListeners.put(listener, Boolean.TRUE);
        }
    }
    
    private static void notifySuccess(final RecyclingLoadImageEngine engine, final Drawable drawable) {
        // Thread.interrupted() clears the worker's interrupt flag as it reads it; an interrupted
        // worker drops the result.
        if (!Thread.interrupted()) {
            engine.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the posted task runs, since the view may be bound to
                    // another tag after posting; isViewReused itself fires onLoadingCancelled.
                    if (!engine.isViewReused()) {
                        // Once removed, getViewKey returns null, so any other engine for this view
                        // now counts as reused.
                        removeViewKey(engine.imageView);
                        // A result of the engine was decoded, not taken from the memory cache.
                        engine.listener.onLoadingComplete(engine.uri, engine.imageView, engine.options, drawable, false);
                    }
                }
            });
        }
    }
    
    private static void notifyFailure(final RecyclingLoadImageEngine engine, final FailReason.FailType type, final Throwable e) {
        if (!Thread.interrupted()) {
            engine.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!engine.isViewReused()) {
                        removeViewKey(engine.imageView);
                        engine.listener.onLoadingFailed(engine.uri, engine.imageView, engine.options, new FailReason(type, e));
                    }
                }
            });
        }
    }
    
    // 获取对应url的可重入锁，如果没有则会新建一个并且保存在map中
    static ReentrantLock getUrlLock(String url) {
        // The lookup and insert happen under one monitor, so two threads asking for the same URI
        // always get the same lock.
        synchronized (urlLocks) {
            ReentrantLock lock = (ReentrantLock) urlLocks.get(url);
            if (lock == null) {
                lock = new ReentrantLock();
                urlLocks.put(url, lock);
            }
            return lock;
        }
    }
    
    static void removeViewKey(ImageView imageView) {
        if (imageView != null) {
            viewKeys.remove(Integer.valueOf(imageView.hashCode()));
        }
    }
    
    public static void removeStateListener(StateListener listener) {
        if (listener != null) {
            stateListeners.remove(listener);
        }
    }
    
    /**
     * 为imageView对象发送任务，解码的图片在runnable的run方法中设置
     */
    private void runOnMainThread(Runnable runnable) {
        if (runnable != null) {
            // Posts only from a worker thread that has a handler; on the main thread, or without a
            // handler, the task runs at once on the calling thread.
            if (!AppMethods.isMainThread() && mainHandler != null) {
                if (mainHandler != null) {
                    mainHandler.post(runnable);
                }
            } else {
                runnable.run();
            }
        }
    }
    
    private static void notifyPaused() {
        for (StateListener listener : (Set<StateListener>)stateListeners.keySet()) {
            listener.onPaused();
        }
    }
    
    private static void notifyResumed() {
        for (StateListener listener : (Set<StateListener>)stateListeners.keySet()) {
            listener.onResumed();
        }
    }
    
    private boolean waitWhilePaused() {
        // Waits at most once; resume's notifyAll wakes it, and an interrupt returns true so the
        // load is skipped.
        synchronized (paused) {
            if (paused.get()) {
                try {
                    paused.wait();// 图片加载被挂起
                } catch (InterruptedException e) {
                    return true;
                }
            }
        }
        // A view rebound to another tag while the engine was paused makes the load skip.
        return isViewReused();
    }
    
    final boolean isViewReused() {
        if (imageView != null) {
            String viewKey = getViewKey(imageView);
            // A missing view key also counts as reused, because tag.equals(null) is false; each
            // call that finds reuse fires onLoadingCancelled again.
            boolean z = !tag.equals(viewKey);
            if (z) {
                listener.onLoadingCancelled(uri, imageView, options);
            }
            return z;
        }
        return false;
    }
    
    private boolean isInterrupted() {
        return Thread.currentThread().isInterrupted();
    }
    
    public static void pause() {
        // Engines already past waitWhilePaused keep loading; only those that check the flag
        // afterwards block.
        paused.set(true);
        notifyPaused();
    }
    
    public static void resume() {
        synchronized (paused) {
            // Setting the flag and notifying under the monitor keeps an engine from missing the
            // wake-up between its check and its wait.
            paused.set(false);
            paused.notifyAll();// 解除因为图片加载挂起造成的等待
        }
        notifyResumed();
    }
    
    @Override
    public void run() {
        if (!waitWhilePaused()) {
            String buildLoadKey = buildLoadKey(this);
            Set set;
            synchronized (pendingEngines) {
                set = (Set) pendingEngines.get(buildLoadKey);
                // 如果已经存在对应key的value
                if (set != null) {
                    set.add(this);
                    return;
                } else {
                    // 把engine添加到列表中
                    set = new HashSet();
                    set.add(this);
                    pendingEngines.put(buildLoadKey, set);
                }
            }
            // Held only around fetch and decode, so a second engine for the same URI but a
            // different load key waits here instead of decoding in parallel.
            lock.lock();
            Drawable drawable = null;
            FailType failType = FailType.SUCCESS;
            Throwable exception = null;
            try {
                Scheme scheme = Scheme.fromUri(uri);
                switch (scheme) {
                    case HTTP:
                    case HTTPS:
                        drawable = RecyclingUtils.downloadImage(uri, options, mainHandler, listener);
                        break;
                    case FILE:
                        drawable = RecyclingUtils.decodeFile(Uri.decode(uri), options);
                        break;
                    case CONTENT:
                        drawable = RecyclingUtils.decodeStream(uri, RecyclingUtils.openContentStream(uri), options);
                        break;
                    case ASSETS:
                        drawable = RecyclingUtils.decodeStream(uri, RecyclingUtils.openAssetStream(uri), options);
                        break;
                    case DRAWABLE:
                        drawable = RecyclingUtils.decodeResource(uri, options);
                        break;
                    default:
                        // Caught below as UnsupportedOperationException and reported as UNKNOWN.
                        throw new UnsupportedOperationException(String.format("UIL doesn't support scheme(protocol) by default [%s]. You should implement this support yourself (BaseImageDownloader.getStreamFromOtherSource(...))", uri));
                }
                
                // The cache insert is run through runOnMainThread under this engine's tag.
                if (drawable != null && (drawable instanceof IRecyclingDrawable)) {
                    final IRecyclingDrawable icon = (IRecyclingDrawable) drawable;
                    runOnMainThread(new Runnable() {
                        public void run() {
                            RecyclingImageLoader.cacheDrawable(tag, icon);
                        }
                    });
                }
            } catch (ImageLoadException e) {
                exception = e;
                // NETWORK_DENIED and UNKNOWN print their traces; DONOT_ALLOW_DOWNLOAD fails
                // silently.
                if (e.errorCode == ImageLoadException.ERROR_NETWORK_DENIED) {
                    exception.printStackTrace();
                    failType = FailType.NETWORK_DENIED;
                } else if (e.errorCode == ImageLoadException.ERROR_DONOT_ALLOW_DOWNLOAD) {
                    failType = FailType.DONOT_ALLOW_DOWNLOAD;
                } else {
                    e.printStackTrace();
                    failType = FailType.UNKNOWN;
                }
            } catch (FileNotFoundException e) {
                exception = e;
                e.printStackTrace();
                failType = FailType.UNKNOWN;
            } catch (IOException e) {
                exception = e;
                e.printStackTrace();
                failType = FailReason.isDiskFull(exception) ? FailType.DISK_NO_SPACE : FailType.IO_ERROR;
            } catch (OutOfMemoryError e) {
                exception = e;
                e.printStackTrace();
                failType = FailType.OUT_OF_MEMORY;
            } catch (UnsupportedOperationException e) {
                exception = e;
                e.printStackTrace();
                failType = FailType.UNKNOWN;
            } catch (Throwable th) {
                exception = th;
                th.printStackTrace();
                failType = FailType.UNKNOWN;
            } finally {
                // Released in finally, so a failed or throwing load never blocks later engines for
                // this URI.
                lock.unlock();
            }
            
            // With the disk cache disabled, a null drawable and no exception stay SUCCESS, and
            // notifySuccess delivers null.
            if (failType == FailType.SUCCESS && drawable == null && options.diskCacheEnabled) {
                failType = FailType.UNKNOWN;
            }
            
            synchronized (pendingEngines) {
                Set sets = (Set) pendingEngines.get(buildLoadKey);
                // Notifying under the monitor means no engine can join between this loop and the
                // removal below; an engine arriving after the removal starts its own load. The set
                // includes this engine.
                for (RecyclingLoadImageEngine engine : (Set<RecyclingLoadImageEngine>)sets) {
                    // isInterrupted reads the current worker thread's flag without clearing it, not
                    // a flag belonging to each engine.
                    if (!(engine.isViewReused() || engine.isInterrupted())) {
                        if (failType != FailType.SUCCESS) {
                            notifyFailure(engine, failType, exception);
                        } else {
                            notifySuccess(engine, drawable);
                        }
                    }
                }
                // Removing the key lets the next request for the same key start a fresh load.
                pendingEngines.remove(buildLoadKey);
            }
        }
    }
    
    /**
     * Receives notice when loading is paused or resumed through the static pause and resume.
     */
    public interface StateListener {
        void onPaused();
        
        void onResumed();
    }
}
