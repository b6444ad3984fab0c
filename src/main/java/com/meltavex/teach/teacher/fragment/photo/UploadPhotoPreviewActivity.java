/*
 * Shows one selected photo full screen with a check toggle. The photo arrives in the "photo_info"
 * extra set by start. Each toggle sets the result to RESULT_OK with the photo and its checked
 * state, which UploadPhotoFragment reads to drop unchecked photos. onCreate toggles once, so the
 * screen opens checked with a result already set. Tapping the photo finishes the activity, and
 * finish is overridden to slide the screen down.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.FailReason;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.RecyclingUtils;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.BaseActivity;
import com.meltavex.teach.teacher.fragment.gallery.PhotoInfoModel;
import com.meltavex.teach.teacher.view.photo.PhotoViewAttacher$OnPhotoTapListener;
import com.meltavex.teach.teacher.view.photo.RenrenPhotoBaseView;

public class UploadPhotoPreviewActivity extends BaseActivity {
    @InjectView(R.id.preview_rpbv)
    RenrenPhotoBaseView mPreviewRpbv;
    @InjectView(R.id.preview_cb_cb)
    ImageView mCheckIv;

    PhotoInfoModel photoInfo = null;
    /**
     * Starts false so that the toggle in onCreate turns it true.
     */
    private boolean checked = false;

    /**
     * Launches through the fragment's startActivityForResult, so the result goes to that
     * fragment's onActivityResult. The screen then slides in from the bottom.
     */
    public static void start(Fragment fragment, PhotoInfoModel photoInfoModel, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), UploadPhotoPreviewActivity.class);
        intent.putExtra("photo_info", photoInfoModel);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, 0);
    }

    private void loadPhotoInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        photoInfo = intent.getParcelableExtra("photo_info");
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one triggered by a photo tap, uses the slide-down exit
        // animation.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_photo_preview_layout);
        // Must run before toggleChecked, which uses mCheckIv.
        ButterKnife.inject(this);
        loadPhotoInfo();
        // Flips false to true, so leaving without touching the icon returns isChecked true and the
        // photo stays selected.
        toggleChecked();
        mPreviewRpbv.setOnPhotoTapListener(new PhotoViewAttacher$OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
        LoadOptions options = new LoadOptions();
        options.loadingResId = R.drawable.common_default_image_background_large;
        options.failResId = R.drawable.common_default_image_background_large;
        // Tries filePath first and skips the memory cache. If that load fails, it retries with key
        // through the file scheme; when filePath is empty, key is loaded directly.
        if (!TextUtils.isEmpty(photoInfo.filePath)) {
            options.ignoreMemoryCache = true;
            mPreviewRpbv.loadImage(RecyclingUtils.Scheme.FILE.wrap(photoInfo.filePath), options, new BaseImageLoadingListener() {
                @Override
                public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions options, FailReason failCause) {
                    super.onLoadingFailed(uri, view, options, failCause);
                    String imageUrl = RecyclingUtils.Scheme.FILE.wrap(photoInfo.key);
                    // The retry passes no listener, so a second failure does not trigger another
                    // retry.
                    mPreviewRpbv.loadImage(imageUrl, options, null);
                }
            });
        } else {
            mPreviewRpbv.loadImage(RecyclingUtils.Scheme.FILE.wrap(photoInfo.key), options, null);
        }
    }

    @OnClick(R.id.preview_cb_cb)
    protected void toggleChecked() {
        // The icon shows the new state: a checked photo gets the unchecked icon before the flag
        // flips.
        if (checked) {
            mCheckIv.setImageResource(R.drawable.photo_single_no_check);
        } else {
            mCheckIv.setImageResource(R.drawable.photo_single_checked);
        }
        checked = !checked;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("photo_info", photoInfo);
        bundle.putBoolean("isChecked", checked);
        intent.putExtras(bundle);
        // The result is overwritten on each toggle, so only the last state counts; for example,
        // two taps after opening leave isChecked true.
        setResult(Activity.RESULT_OK, intent);
    }
}
