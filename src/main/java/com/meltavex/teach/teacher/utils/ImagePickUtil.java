/*
 * Lets a Fragment get an image from the camera or the gallery. startCamera returns the Uri of a
 * timestamped file under imageDir, and the caller keeps it because the camera writes the photo
 * there. pickFromGallery launches a picker, and handleGalleryResult turns its result into a file
 * Uri where it can. Both launch methods show a toast instead when no app handles the intent.
 */
package com.meltavex.teach.teacher.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;

import java.io.File;

public class ImagePickUtil {

    /**
     * Computed once when the class loads, with a slash appended to the Image directory path.
     */
    public static final String imageDir = AppMethods.getDirPath("Image")+"/";

    /**
     * @return 选中图片的 Uri，查询失败时为 null
     */
    public static Uri handleGalleryResult(Context context, Intent dataIntent) {
        // File-scheme Uris are returned unchanged. Other Uris are looked up in the DATA column and
        // replaced by a file Uri of that path.
        Uri uri = dataIntent.getData();
        Log.d("ImagePickUtil",
                "handlePickFromGalleryResult uri = " + uri.toString());
        if (uri.getScheme().equals("file") == false) {
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(uri, proj, null,
                        null, null);
                int column_index = cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA);

                // No row, a null path or any exception yields null, and the cursor is closed in
                // finally either way.
                if (cursor.moveToFirst()) {
                    String imagePath = cursor.getString(column_index);
                    if (imagePath != null) {
                        Log.d("ImagePickUtil",
                                "handlePickFromGalleryResult imagePath = "
                                        + imagePath);
                        uri = Uri.fromFile(new File(imagePath));
                    } else {
                        uri = null;
                        Log.d("ImagePickUtil",
                                "handlePickFromGalleryResult imagePath == null");
                    }
                } else {
                    uri = null;
                    Log.d("ImagePickUtil",
                            "handlePickFromGalleryResult query no result");
                }
            } catch (Exception e) {
                uri = null;
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return uri;
    }

    /**
     * The camera writes its photo to the EXTRA_OUTPUT Uri. That Uri is returned even when no
     * camera app exists and only a toast is shown.
     */
    public static Uri startCaptureIntent(Fragment thiz, String savePath) {
        Log.d("ImagePickUtil", "startCaptureIntent savePath = " + savePath);
        Intent intent;
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Example: a call at 1700 ms produces example_upload_1700.jpg.
        String fileName = "example_upload_" + System.currentTimeMillis() + ".jpg";
        File photoFile = new File(dir, fileName);

        Uri uri = Uri.fromFile(photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if (AppMethods.isIntentAvailable(intent)) {
            // The same request code must be checked in the Fragment's onActivityResult.
            thiz.startActivityForResult(intent, 64730);
        } else {
            AppMethods.showToast(R.string.photo_to_me_no_phone_can_take_picture);
        }
        return uri;
    }

    /**
     * When imageDir is empty, shows a no-storage toast and returns null instead of launching.
     */
    public static Uri startCamera(Fragment thiz) {
        if (TextUtils.isEmpty(imageDir)) {
            AppMethods.showToast(R.string.common_no_sdcard);
            return null;
        } else {
            return ImagePickUtil.startCaptureIntent(thiz, imageDir);
        }
    }

    public static void pickFromGallery(Fragment activity) {
        Intent intent = new Intent();
        // From KitKat on, picks straight from the external images provider. Earlier versions send
        // GET_CONTENT limited to image types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        if (AppMethods.isIntentAvailable(intent)) {
            activity.startActivityForResult(intent,
                    64731);
        } else {
            AppMethods.showToast(R.string.photo_to_me_no_phone_can_take_picture);
        }
    }

    /**
     * Returns null when the intent has no extra_image_uri extra.
     */
    public static Uri getImageUriExtra(Intent intent) {
        return intent.getParcelableExtra("extra_image_uri");
    }
}
