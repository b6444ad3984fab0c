/*
 * Opened through launch, which packs both addresses into the intent; onCreate reads them back,
 * loads one into the zoomable photo view and arms the fallback. The two loads share one
 * LoadOptions, so the placeholder and failure image are the same on both tries. Tapping the photo
 * ends the activity.
 */
package com.meltavex.teach.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.FailReason;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.BaseActivity;
import com.meltavex.teach.teacher.view.photo.PhotoViewAttacher$OnPhotoTapListener;
import com.meltavex.teach.teacher.view.photo.RenrenPhotoBaseView;

/**
 * Shows one image full-screen, zoomable; a tap closes it. A local copy (an image URI such as a
 * wrapped file path) is shown when given, and the remote URL is loaded when there is none or it
 * fails.
 */
public class SingleIMGViewer extends BaseActivity {
    /**
     * Intent extra keys written by launch and read in onCreate; either value may be null.
     */
    private static final String EXTRA_IMAGE_URL = "image_url";
    private static final String EXTRA_LOCAL_URI = "local_uri";

    private RenrenPhotoBaseView mPhotoView;

    public static void launch(Context context, String imageUrl, String localUri) {
        Intent intent = new Intent(context, SingleIMGViewer.class);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        intent.putExtra(EXTRA_LOCAL_URI, localUri);
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_img_viewer);
        mPhotoView = (RenrenPhotoBaseView) findViewById(R.id.single_img_viewer_rpbv);
        // A tap anywhere on the photo closes the viewer, so it needs no close button.
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher$OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
        // Final because the failure listener below captures it for the fallback load.
        final String imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        String localUri = getIntent().getStringExtra(EXTRA_LOCAL_URI);
        final LoadOptions options = new LoadOptions();
        // Both placeholders are the same drawable, so a failed load keeps the background that
        // showed while loading.
        options.loadingResId = R.drawable.common_default_image_background_large;
        options.failResId = R.drawable.common_default_image_background_large;
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(localUri)) {
            // No listener here, so a failed remote load has no further fallback and only shows
            // failResId.
            mPhotoView.loadImage(imageUrl, options, null);
        } else {
            mPhotoView.loadImage(localUri, options, new BaseImageLoadingListener() {
                @Override
                public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions loadOptions, FailReason failCause) {
                    super.onLoadingFailed(uri, view, loadOptions, failCause);
                    // Without a remote URL the fallback is skipped and the failure drawable stays.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        mPhotoView.loadImage(imageUrl, options, null);
                    }
                }
            });
        }
    }
}
