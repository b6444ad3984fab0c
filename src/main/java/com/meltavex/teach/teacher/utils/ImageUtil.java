package com.meltavex.teach.teacher.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.meltavex.teach.teacher.fragment.gallery.PhotoInfoModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Decoding, rotating and saving of local pictures for the gallery, the crop screen and uploads.
 * Sample sizes are powers of two, as BitmapFactory rounds other values down to one.
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";

    /**
     * Longer side of a picture decoded for upload.
     */
    private static final int MAX_UPLOAD_SIDE = 1280;

    /**
     * JPEG quality of uploaded pictures.
     */
    private static final int UPLOAD_QUALITY = 80;

    /**
     * JPEG quality of pictures saved to files.
     */
    private static final int SAVE_QUALITY = 90;

    /**
     * Reads only the picture's size: outWidth and outHeight are set (-1 when the file cannot be
     * read) and no pixels are decoded.
     */
    public static BitmapFactory.Options getImageOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Decodes the picture at path keeping about percent percent of each side (100 keeps the
     * whole picture). With compress true it is also sampled down until its longer side is at
     * most MAX_UPLOAD_SIDE. Null when the file is not a picture.
     */
    public static Bitmap decodeFile(String path, int percent, boolean compress) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = getImageOptions(path);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        if (percent > 0 && percent < 100) {
            // Doubles while the next size still keeps percent percent: 25 gives 4, 30 gives 2.
            while (2 * sampleSize * percent <= 100) {
                sampleSize *= 2;
            }
        }
        if (compress) {
            while (Math.max(width, height) / sampleSize > MAX_UPLOAD_SIDE) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes the picture at path sampled down as far as it goes while both sides stay at least
     * reqWidth and reqHeight. Null when the file is not a picture.
     */
    public static Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = getImageOptions(path);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes a stored thumbnail file. It is sampled down while its shorter side stays at least
     * minSideLength, and further until it has at most maxNumOfPixels pixels. Null for an empty
     * path, a missing file or a file that is not a picture.
     */
    public static Bitmap decodeThumbnail(String path, int minSideLength, int maxNumOfPixels) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = getImageOptions(path);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.min(width, height) / (sampleSize * 2) >= minSideLength) {
            sampleSize *= 2;
        }
        while ((long) (width / sampleSize) * (height / sampleSize) > maxNumOfPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Turns bitmap upright as the EXIF orientation of the file at path says. Returns bitmap itself
     * when there is nothing to do or the EXIF cannot be read; otherwise a new bitmap, and the old
     * one is recycled.
     */
    public static Bitmap processExifTransform(String path, Bitmap bitmap) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return bitmap;
        }
        int orientation;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            Log.w(TAG, "cannot read exif of " + path, e);
            return bitmap;
        }
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }
        Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        if (transformed != bitmap) {
            bitmap.recycle();
        }
        return transformed;
    }

    /**
     * The bitmap as JPEG bytes for upload; null for a null bitmap.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, out);
        return out.toByteArray();
    }

    /**
     * Writes bitmap to path as a JPEG, making the parent folder when needed. With recycle true the
     * bitmap is recycled afterwards, whether or not writing worked. Returns true once the file is
     * written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, boolean recycle) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        boolean saved = false;
        FileOutputStream out = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, SAVE_QUALITY, out);
            out.flush();
        } catch (IOException e) {
            Log.w(TAG, "cannot save bitmap to " + path, e);
            saved = false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    saved = false;
                }
            }
            if (recycle) {
                bitmap.recycle();
            }
        }
        return saved;
    }

    /**
     * Index in photos of the first selected photo whose title holds this media id, or -1. A
     * selected photo's title is its media id as decimal text.
     */
    public static int indexOfPhoto(String photoId, List photos) {
        if (photoId == null || photos == null) {
            return -1;
        }
        for (int i = 0; i < photos.size(); i++) {
            PhotoInfoModel photo = (PhotoInfoModel) photos.get(i);
            if (photo != null && photoId.equals(photo.title)) {
                return i;
            }
        }
        return -1;
    }
}
