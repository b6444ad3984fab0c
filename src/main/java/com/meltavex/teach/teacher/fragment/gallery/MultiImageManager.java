/*
 * Gallery helpers that look up an image's MediaStore id from its file path, fill GalleryItem
 * thumbnail paths from the MediaStore thumbnail table, and check free storage. Thumbnail loading
 * uses either one bulk query mapped through a SparseArray or one query per item, depending on how
 * many items and thumbnail rows there are. Each instance owns a main-looper Handler that
 * compression jobs post their outcome to, and that Handler forwards the outcome to the optional
 * callback.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;

import com.meltavex.mobile.android.utils.AppInfo;

import java.io.File;
import java.util.LinkedList;

public class MultiImageManager {
	
	/**
	 * Bound to the main looper so outcome messages from ImageCompressThread reach the callback on
	 * the UI thread.
	 */
	Handler mHandler = new MultiImageManager$1(this, Looper.getMainLooper());
	
	MultiImageManager$OnAllProcessOverCallback callback;
	
	/**
	 * Queries the external images table for a row whose _data column equals path, and returns its
	 * _ID, or -1 when no row matches.
	 */
	public static final int getImageIdByPath(Context context, String path){
		String[] projection = new String[]{MediaStore.Images.Media._ID};
		Uri uri = MediaStore.Images.Media.getContentUri("external");
		String selection = "_data = ? ";
		String[] selectionArgs = new String[]{String.valueOf(path)};
		Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(), uri, projection, selection, selectionArgs, null);
		int id = -1;
		cursor.moveToNext();
		if (cursor.getCount() == 0) {
			cursor.close();
		} else {
			id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
			cursor.close();
		}
		return id;
	}
	
	/**
	 * Under 100 items, one query per item is used. Otherwise the whole thumbnail table is read
	 * once into a SparseArray keyed by image id, and each item takes its path from that map. Items
	 * with no thumbnail row get null.
	 */
	public static void loadThumbnailPaths(LinkedList<GalleryItem> items) {
		if (items.size() < 100) {
			queryItemPaths(items);
			return;
		}

		SparseArray<String> thumbnailPaths = new SparseArray<String>();
		Cursor cursor = null;
		try {
			String[] sthumb = { MediaStore.Images.Thumbnails.IMAGE_ID,
					MediaStore.Images.Thumbnails.DATA };
			String ssort = null;
			cursor = AppInfo.getContext()
					.getContentResolver()
					.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
							sthumb, null, null, ssort);
			if (cursor == null) {
				return;
			}
			// For example, 150 items against 2000 thumbnail rows gives 2000 > 1500, so the
			// per-item path is taken; against 1000 rows the bulk read continues.
			int count = cursor.getCount();
			// Far more thumbnails than items: look each item up on its own instead
			if (items != null && count > items.size() * 10) {
				cursor.close();
				// Cleared so the finally block does not close it a second time.
				cursor = null;
				queryItemPaths(items);
				return;
			}
			int imageColumnIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
			int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
			// If several rows share an image id, the later row's path replaces the earlier one in
			// the map.
			for (int i = 0; i < count; i++) {
				cursor.moveToPosition(i);
				int imageId = cursor.getInt(imageColumnIndex);
				String dataPath = cursor.getString(dataColumnIndex);
				thumbnailPaths.put(imageId, dataPath);
			}
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setThumbPath(
						thumbnailPaths.get(items.get(i).getId()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * Runs one thumbnail query per item, filtered on IMAGE_ID equal to the item's id, and sets the
	 * path from the first row. Items without a row keep their current thumb path. A failure on one
	 * item is logged and the loop moves on to the next item.
	 */
	public static void queryItemPaths(LinkedList<GalleryItem> items) {
		if (items == null) {
			return;
		}
		Cursor cursor = null;
		int dataColumnIndex = -1;
		for (GalleryItem item : items) {
			try {
				String[] sthumb = { MediaStore.Images.Thumbnails.IMAGE_ID,
						MediaStore.Images.Thumbnails.DATA };
				String where = MediaStore.Images.Thumbnails.IMAGE_ID + "="
						+ item.getId();
				cursor = AppInfo
						.getContext()
						.getContentResolver()
						.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
								sthumb, where, null, null);
				if (cursor != null) {
					// Taken from the first non-null cursor and reused, since every query uses the
					// same projection.
					if (dataColumnIndex < 0) {
						dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
					}
					if (cursor.moveToFirst()) {
						item.setThumbPath(cursor
								.getString(dataColumnIndex));
					}
					cursor.close();
					cursor = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
					cursor = null;
				}
			}
		}
	}

	/**
	 * Reports whether free space in megabytes exceeds GalleryFragment.defaultMaxCount plus one. It
	 * also records in useExternalCache whether an external cache directory exists, and it measures
	 * the external storage root in that case, otherwise /data/data.
	 */
	public static final boolean hasEnoughStorage() {
		String path = null;
		File externalDirectory = AppInfo.getContext().getExternalCacheDir();
		File internalDirectory = AppInfo.getContext().getCacheDir();
		if (externalDirectory == null)
			useExternalCache = false;
		else
			useExternalCache = true;

		if (externalDirectory != null)
			path = Environment.getExternalStorageDirectory().toString();
		else if (internalDirectory != null)
			path = "/data/data";
		
		StatFs statFs = new StatFs(path);
		
		long blockSize = statFs.getBlockSize();
		long dataAvailableSize;
		// blockSize is a long, so the product is computed in long arithmetic; for example, 262144
		// blocks of 4096 bytes give 1073741824 bytes, which is 1024 MB.
		dataAvailableSize = statFs.getAvailableBlocks() * blockSize / 1024L / 1024L;

		Log.d("Gallery", "storage size: " + dataAvailableSize);

		return dataAvailableSize > GalleryFragment.defaultMaxCount + 1;
	}
	
	public static boolean useExternalCache = true;
	
	public final String compressImage(long id, String name, boolean compress, boolean forceRefresh)
	{
		return compressImage(id, name, compress, forceRefresh);
	}
}
