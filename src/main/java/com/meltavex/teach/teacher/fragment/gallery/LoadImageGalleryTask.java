/*
 * Builds the gallery's data from MediaStore images larger than 10 * 1024 bytes. queryImages, run
 * through doInBackground, can first read one row per bucket into AlbumItems. It then queries
 * images newest first, either all of them or only the chosen buckets, and turns each row into a
 * GalleryItem after dropping missing files, duplicates and excluded photos, marking items found in
 * mPhotoInfos as checked. notifyLoaded, run from onPostExecute, closes the cursor and passes the
 * albums and items to the listener; the setters are read during queryImages, so they must be
 * called before the task runs.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.Log;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.utils.AsyncTask;
import com.meltavex.teach.teacher.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;

public class LoadImageGalleryTask extends AsyncTask {

    /**
     * Shared by the album and image queries; closed after each and checked again in notifyLoaded.
     */
    private Cursor mCursor = null;

    /**
     * Bucket ids used as the image filter when mLoadType is not 1.
     */
    private ArrayList mBucketIds = new ArrayList();

    private ArrayList mAlbums = new ArrayList();

    /**
     * containsPhoto and the checked-mark step read it, and a matched model gets its thumbnailPath
     * overwritten with the bucket id.
     */
    private ArrayList mPhotoInfos = null; // 当前已经存在的图片路径信息

    private ArrayList mExcludedPhotos = null; // 要排除的图片

    // 1 加载全部图片，2 加载指定相册
    private int mLoadType = 1;

    private static final String TAG = LoadImageGalleryTask.class.getSimpleName();

    /**
     * When false, no album query runs, leaving mAlbums and mAllBucketIds empty.
     */
    private boolean mLoadAlbums = true;

    /**
     * Filled in step with mAlbums, one bucket id per album at the same index, which indexOfAlbum
     * relies on.
     */
    private ArrayList mAllBucketIds = new ArrayList();

    private LoadImageGalleryTask$LoadImageListener mListener;

    /**
     * The result list, in date-taken descending order, handed to onLoadFinished.
     */
    LinkedList mImageItems = new LinkedList();

    public LoadImageGalleryTask() {
    }

    /**
     * Packs the date, in the default time zone, into a sortable number: day d, month m and year y
     * give y * 10000 + m * 100 + d.
     */
    private long formatDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);

        return (day + (month * 100) + (year * 10000L));
    }

    /**
     * True when some model has this file path but a title other than the item's id as text;
     * queryImages skips such items.
     */
    private boolean containsPhoto(GalleryItem item) {
        if (mPhotoInfos != null && mPhotoInfos.size() > 0) {
            Iterator<PhotoInfoModel> iterator = mPhotoInfos.iterator();
            while (iterator.hasNext()) {
                PhotoInfoModel model = iterator.next();
                if (model.filePath.equals(item.getFilePath()) && !model.title.equals(item.getId() + ""))
                    return true;
            }
        }
        return false;
    }

    /**
     * Walks the length of mAlbums but matches against mAllBucketIds, whose entries line up by
     * index. Returns -1 for an empty id, no albums or no match.
     */
    private int indexOfAlbum(String albumId) {
        if (TextUtils.isEmpty(albumId))
            return -1;
        if (mAlbums == null || mAlbums.size() == 0)
            return -1;
        int i = 0;
        for (; i < mAlbums.size(); ++i) {
            if (albumId.equals(mAllBucketIds.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null list keeps the previous filter; otherwise the ids are copied, so later changes to the
     * caller's list do not reach the query.
     */
    public void setBucketFilter(int type, ArrayList bucketIds) {
        mLoadType = type;
        if (bucketIds != null) {
            mBucketIds = new ArrayList();
            mBucketIds.addAll(bucketIds);
        }
    }

    public void setListener(LoadImageGalleryTask$LoadImageListener listener) {
        mListener = listener;
    }

    /**
     * Closes any cursor still open, then gives the listener the same list objects the task filled.
     */
    protected final void notifyLoaded(Void result) {
        super.onPostExecute(result);
        if (mCursor != null && !mCursor.isClosed())
            mCursor.close();
        if (mListener != null) {
            mListener.onLoadFinished(mAlbums, mImageItems);
        }
    }

    public void setLoadAlbums(boolean loadAlbums) {
        mLoadAlbums = loadAlbums;
    }

    protected final Void queryImages(Void... params) {
        if (mListener != null) {
            mListener.onLoadStart();
        }
        Log.v(TAG, "开始加载相册信息");
        ContentResolver contentResolver = AppInfo.getContext().getContentResolver();
        if (mLoadAlbums) {
            try {
                String[] projections = {
                        "count(*)", MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media._ID
                };

                // The selection closes the WHERE expression, appends group by bucket_id and
                // comments out the rest. Each row is then one bucket with its count(*) of images,
                // plus the DATA and _ID of one of its images.
                mCursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI,
                        projections, "_size> 10 * 1024) group by bucket_id-- (", null, null);

                while (mCursor.moveToNext()) {
                    int countIndex = mCursor.getColumnIndexOrThrow("count(*)");
                    int bucketNameIndex = mCursor
                            .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                    int bucketIdIndex = mCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID);
                    int dataIndex = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int id = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);

                    int count = mCursor.getInt(countIndex);
                    String bucketName = mCursor.getString(bucketNameIndex);
                    String bucketId = mCursor.getString(bucketIdIndex);

                    String imagePath = mCursor.getString(dataIndex);
                    int albumBottonItemId = mCursor.getInt(id);

                    mAllBucketIds.add(bucketId);
                    Log.v(TAG, "albumId is " + bucketId + ", albumName is " + bucketName + ", count is " + count);

                    // 相册名
                    String ablumName;
                    ablumName = bucketName;

                    // The album's folder is the parent directory of that image's path.
                    File file = new File(imagePath);
                    AlbumItem albumItem = new AlbumItem(bucketId, ablumName, file.getParent(), albumBottonItemId,
                            imagePath, count);
                    mAlbums.add(albumItem);

                }

            } catch (Exception e) {
                // A failed album query is only logged; image loading continues with whatever
                // albums were read.
                e.printStackTrace();
            } finally {
                if (mCursor != null && !mCursor.isClosed())
                    mCursor.close();
            }
        }

        // 查找全部图片还是制定图片
        boolean findAllPhotos = false;

        // Type 1 loads all images. Type 2 with no buckets also loads all and takes the album
        // query's bucket ids as the filter list.
        if (mLoadType == 1) {
            findAllPhotos = true;
        } else if (mLoadType == 2
                && (mBucketIds == null || mBucketIds.size() == 0)) {
            findAllPhotos = true;
            mBucketIds = mAllBucketIds;
        }

        String[] imageColumns = {
                Media._ID, Media.DATA, Media.DATE_TAKEN, "bucket_id"
        };

        if (findAllPhotos) {
            mCursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI,
                    imageColumns, "(_size> 10 * 1024)", null, Media.DATE_TAKEN + " desc");
        } else {
            // 拼接sql语句，格式=((bucket_id = ?) OR (bucket_id = ?))
            String selection = "(((";
            // For buckets A and B the loop builds (((bucket_id = ?) OR (bucket_id = ?)) AND
            // (_size> 10 * 1024)) with args "A,B", which is split on commas into one argument per
            // placeholder.
            String selectionArgs = "";
            for (int i = 0; i < mBucketIds.size(); i++) {
                String bucketId = (String) mBucketIds.get(i);
                if (i != mBucketIds.size() - 1) {
                    selection += MediaStore.Images.ImageColumns.BUCKET_ID + " = ?) OR (";
                    selectionArgs += bucketId + ",";
                } else {
                    selection += MediaStore.Images.ImageColumns.BUCKET_ID + " = ?))";
                    selection += " AND (_size> 10 * 1024))";
                    selectionArgs += bucketId;
                }
            }
            try {
                mCursor = contentResolver
                        .query(Media.EXTERNAL_CONTENT_URI, imageColumns, selection, selectionArgs.split(","),
                                Media.DATE_TAKEN + " desc");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            int progress = 0;
            while (mCursor != null && mCursor.moveToNext()) {
                if (mListener != null) {
                    // The counter rises by one per row, plus one more for each checked item
                    // further down.
                    mListener.onProgress(0, progress++);
                }
                int id = mCursor.getColumnIndexOrThrow(Media._ID);
                int data = mCursor.getColumnIndexOrThrow(Media.DATA);
                int datetaken = mCursor.getColumnIndexOrThrow(Media.DATE_TAKEN);
                int bucketId = mCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID);

                int imgId = mCursor.getInt(id);
                String absPath = mCursor.getString(data);
                long dateTime = mCursor.getLong(datetaken);
                String albumId = mCursor.getString(bucketId);

                // Rows without a path, or whose file is gone, are skipped.
                if (TextUtils.isEmpty(absPath)) {
                    Log.v(TAG, "absPath is empty, imgId is " + imgId);
                    continue;
                }

                if (!new File(absPath).exists()) {
                    Log.v(TAG, "file not exist, imgId is " + imgId);
                    continue;
                }

                GalleryItem item = new GalleryItem();

                // A -1 id gets a second lookup by path; if it is still -1 the row is dropped.
                if (imgId == -1) {
                    Log.v(TAG, "item.getId() == -1, imgId is " + imgId);
                    imgId = MultiImageManager.getImageIdByPath(AppInfo.getContext(), absPath);
                }

                if (imgId == -1) {
                    Log.v(TAG, "getview   item.getId() == -1, imgId is " + imgId);
                    continue;
                }

                item.setId(imgId);
                Log.v(TAG, "albumId is " + albumId + ", imgId is " + imgId + ", imgPath is " + absPath);
                item.setDateTaken(dateTime);
                // The file size field holds the formatDate day key, and the url field holds the
                // bucket id.
                item.setFileSize(formatDate(dateTime));
                if (albumId != null) {
                    item.setUrl(albumId);
                }

                item.setFilePath(absPath);

                // Skips rows matched by containsPhoto, then rows whose path is in mExcludedPhotos.
                if (containsPhoto(item))
                    continue;

                // process for excluding media preview item
                boolean continueAction = false;
                if (mExcludedPhotos != null && mExcludedPhotos.size() > 0) {
                    Iterator<PhotoInfoModel> iterator = mExcludedPhotos.iterator();
                    while (iterator.hasNext()) {
                        PhotoInfoModel model = iterator.next();
                        if (model != null && model.filePath != null && model.filePath.equals(absPath)) {
                            continueAction = true;
                            break;
                        }
                    }
                }

                if (continueAction)
                    continue;

                if (mPhotoInfos != null && mPhotoInfos.size() > 0) {
                    // A model with a matching id marks the item checked and replaces its path with
                    // the model's path, and the model's thumbnailPath is set to the bucket id.
                    int index = ImageUtil.indexOfPhoto(String.valueOf(imgId), mPhotoInfos);
                    if (index != -1) {
                        String path = ((PhotoInfoModel) mPhotoInfos.get(index)).filePath;
                        Log.v(TAG, "absPath=" + absPath + " path=" + path);

                        item.setChecked(true);
                        item.setFilePath(path);
                        ((PhotoInfoModel) mPhotoInfos.get(index)).thumbnailPath = albumId;
                    }
                }

                // Each checked item raises its album's selected count, found through indexOfAlbum.
                if (item.isChecked()) {
                    progress++;
                    if (mAlbums.size() > 0) {
                        int index = indexOfAlbum(albumId);
                        if (index != -1) {
                            ((AlbumItem) mAlbums.get(index)).incrementSelected();
                        }
                    }
                }

                mImageItems.add(item);

            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor if an exception left it open.
            if (mCursor != null && !mCursor.isClosed())
                mCursor.close();
        }
        // The return value is always null; results are read from mAlbums and mImageItems in
        // notifyLoaded.
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryImages((Void[]) params);
    }

    public void setPhotoInfos(ArrayList listPhotoModels) {
        mPhotoInfos = listPhotoModels;
    }

    public void setExcludedPhotos(ArrayList excludedPhotos) {
        mExcludedPhotos = excludedPhotos;
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyLoaded((Void) result);
    }

}
