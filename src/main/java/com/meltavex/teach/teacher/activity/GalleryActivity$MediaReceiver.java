/*
 * Handles the media broadcasts that GalleryActivity registers for in onCreate and unregisters in
 * onDestroy. When the media scanner finishes, it redraws the photo grid. When storage is ejected
 * and is no longer reported as mounted, it shows a no-sdcard toast.
 */
package com.meltavex.teach.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;

class GalleryActivity$MediaReceiver extends BroadcastReceiver {
    final GalleryActivity activity;

    GalleryActivity$MediaReceiver(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
            // imageAdapter is null until initViews has run, so a broadcast that arrives earlier is
            // ignored.
            if (activity.imageAdapter != null) {
                // 刷新需要显示的图片

                Log.d("Gallery", "refresh view reason: receive broadcast refresh");
                activity.imageAdapter.notifyDataSetChanged();
            }
        } else {
            if (intent.getAction().equals(Intent.ACTION_MEDIA_EJECT)) {
                // The toast appears only when external storage reports any state other than
                // mounted.
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    AppMethods.showToast(R.string.no_sdcard, true, true);
                }
            }
        }
    }
}
