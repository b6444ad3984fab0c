/*
 * Per-request loading settings: placeholder and failure resources, a size-based cache key, crop
 * type, cache switches, fade flags and an offline flag. The no-arg constructor checks the network
 * when it runs. The copy constructor copies every field, including offline. Setters return this so
 * calls chain.
 */
package com.meltavex.mobile.android.img.recycling;

import android.text.TextUtils;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;

public class LoadOptions {
	public int loadingResId = 0;
	public int failResId = 0;
	public String cacheKey = ImageLoaderUtils.getDefaultSizeKey();
	public RecyclingUtils.CropType cropType = RecyclingUtils.CropType.CROP_NOTHING;
	public boolean forceReload = false;
	public boolean memoryCacheEnabled = true;
	public boolean diskCacheEnabled = true;
	private boolean offline = false;// 默认是联网状态
	public boolean ignoreMemoryCache = false;
	public boolean skipFade = false;// 无渐隐
	public boolean fadeInEnabled = true;// 默认打开渐隐效果

	public LoadOptions() {
		updateOfflineState(true);
	}

	public LoadOptions(LoadOptions options) {
		loadingResId = options.loadingResId;
		failResId = options.failResId;
		cacheKey = options.cacheKey;
		cropType = options.cropType;
		forceReload = options.forceReload;
		memoryCacheEnabled = options.memoryCacheEnabled;
		diskCacheEnabled = options.diskCacheEnabled;
		offline = options.offline;
		ignoreMemoryCache = options.ignoreMemoryCache;
		skipFade = options.skipFade;
		fadeInEnabled = options.fadeInEnabled;
	}

	public static LoadOptions newDefault() {
		return new LoadOptions();
	}

	/**
	 * false marks the options online without checking. true sets offline from
	 * AppMethods.isNetworkAvailable using the application context.
	 */
	public LoadOptions updateOfflineState(boolean mayCheckNetwork) {
		if (!mayCheckNetwork) {
			offline = false;
		} else {
			if (!AppMethods.isNetworkAvailable(AppInfo.getContext())) {
				offline = true;
			} else {
				offline = false;
			}
		}
		return this;
	}

	public boolean isOffline() {
		return offline;
	}

	public LoadOptions setDefaultCacheKey() {
		cacheKey = ImageLoaderUtils.getSizeKey(0, 0);
		return this;
	}

	public boolean isDefaultCacheKey() {
		// A null or empty key gives false. Otherwise the key is compared with the key for size
		// 0x0, which setDefaultCacheKey stores.
		return !TextUtils.isEmpty(cacheKey)
				&& cacheKey.equals(ImageLoaderUtils.getSizeKey(0, 0));
	}

	/**
	 * Joins the size key, cropType's string form and both cache switches with "*". Options that
	 * differ only in fade, forceReload, offline or resource ids therefore get the same key.
	 */
	public String buildCacheKey() {
		return new StringBuilder(cacheKey).append("*").append(cropType)
				.append("*").append(memoryCacheEnabled).append("*")
				.append(diskCacheEnabled).toString();
	}

	public LoadOptions setTargetSize(int width, int height) {
		cacheKey = ImageLoaderUtils.getSizeKey(width, height);
		return this;
	}
}
