/*
 * Collects a name and a category for a chosen video and returns them to the calling activity as a
 * result. onCreateView binds the views, registers the fragment as the title bar's listener and
 * reads the VideoItem from the arguments. onViewCreated then shows its cover and sets up the name
 * field. The category dialog and the gallery launch let the user change videoCategory and
 * videoItem. The right title-bar button validates the input and finishes the activity with
 * RESULT_OK and the three values as extras; the left button finishes with RESULT_CANCELED.
 */
package com.meltavex.teach.teacher.fragment.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.view.TeachDialog;

public class EditVideoUploadInfoFragment extends Fragment implements ITitleBar {

    @InjectView(R.id.btn_select_video_category)
    TextView mBtnSelectVideoCategory;

    @InjectView(R.id.et_video_name)
    EditText mVideoNameEditView;

    @InjectView(R.id.video_topbar)
    TitleBar mTitleBar;

    @InjectView(R.id.video_cover)
    AutoAttachRecyclingImageView mVideoCover;

    /**
     * Built on the first category click and then reused, so the list is read from resources once.
     */
    private TeachDialog categoryDialog;

    /**
     * Set from the arguments and replaced whenever the gallery returns a new item; the cover and
     * the result intent both read it.
     */
    VideoItem videoItem;
    String videoName;
    /**
     * Stays null until a category is picked in the dialog, and validateInput rejects the form
     * while it is empty.
     */
    String videoCategory;

    private void initView() {
        loadCover();
        // Keeps the soft keyboard in step with focus: it is shown when the name field gains focus
        // and hidden when it loses it.
        mVideoNameEditView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    AppMethods.showSoftInput(mVideoNameEditView);
                } else {
                    view.clearFocus();
                    AppMethods.hideSoftInput(mVideoNameEditView);
                }
            }
        });
    }

    private void loadVideoItem() {
        videoItem = (VideoItem) getArguments().getSerializable("video_item");
        // With no item there is nothing to show. The activity is finished and videoItem stays
        // null, which is why onViewCreated skips initView.
        if (videoItem == null) {
            getActivity().finish();
        }
    }

    private void loadCover() {
        Bitmap bitmap = VideoCoverWorkerTask.getCachedBitmap(videoItem.getDataPath());
        // On a cache hit the cover is set at once. On a miss a transparent placeholder is shown
        // and the background task fills the view in later.
        if (bitmap != null) {
            mVideoCover.setImageBitmap(bitmap);
        } else {
            mVideoCover.setImageResource(R.drawable.transparent_background);
            new VideoCoverWorkerTask(getActivity().getContentResolver()).execute(mVideoCover, videoItem.getDataPath());
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown as a toast. The category is
     * checked first, then an empty name, then a name over 10 characters. For example, "
     * abcdefghijk " trims to 11 characters and is reported as too long.
     */
    final boolean validateInput() {
        boolean valid = false;

        // The trimmed text is saved in videoName so the result intent sends the same value that
        // was checked.
        videoName = mVideoNameEditView.getText().toString().trim();
        if (TextUtils.isEmpty(videoCategory)) {
            AppMethods.showToast(getString(R.string.choose_video_category));
        } else if (TextUtils.isEmpty(videoName)) {
            AppMethods.showToast(getString(R.string.input_video_name));
        } else if (videoName.length() > 10) {
            AppMethods.showToast(getString(R.string.video_name_too_long));
        } else {
            valid = true;
        }

        return valid;
    }

    @Override
    public View createLeftView(Context context, ViewGroup titleBar) {
        ImageView backView = TitleBarUtils.createIconView(context);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back discards the edits and sends no data with the cancelled result.
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        });
        return backView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup titleBar) {
        TextView titleView = TitleBarUtils.createTitleTextView(context);
        titleView.setText("上传视频");
        return titleView;
    }

    @Override
    public View createRightView(Context context, ViewGroup titleBar) {
        TextView rightView = TitleBarUtils.createButton(context, getString(R.string.yes));
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is set only after validation passes, so videoName and videoCategory
                // are non-empty when the activity finishes with RESULT_OK.
                if (validateInput()) {
                    Intent result = new Intent();
                    result.putExtra("video_name", videoName);
                    result.putExtra("video_category", videoCategory);
                    result.putExtra("video_item", videoItem);
                    getActivity().setResult(Activity.RESULT_OK, result);
                    getActivity().finish();
                }
            }
        });
        return rightView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup titleBar) {

    }

    @Override
    public void onRightViewAttached(ViewGroup titleBar) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // result of the video gallery opened by openVideoGallery()
            case 1000: {
                // Request code 1000 matches the code passed by openVideoGallery. A cancelled pick,
                // missing data or a null item leaves the current video and cover as they were.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    VideoItem item = (VideoItem) data.getSerializableExtra("video_item");
                    if (item != null) {
                        Log.d("EditVideoUploadInfoFragment", "seletevideo videoitem" + item.toString());
                        videoItem = item;
                        loadCover();
                    }
                }
                break;
            }

            default: {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_video_upload_info, container, false);
        // The views must be injected before the title bar listener is set, since mTitleBar is one
        // of the injected fields.
        ButterKnife.inject(this, root);
        mTitleBar.setTitleBarListener(this);
        loadVideoItem();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guards initView, because loadCover dereferences videoItem and it is still null when the
        // arguments had no item.
        if (videoItem != null) {
            initView();
        }
    }

    @OnClick(R.id.btn_select_video_category)
    void showCategoryDialog() {
        if (categoryDialog == null) {
            final String[] categories = getResources().getStringArray(R.array.video_categories);
            categoryDialog = new TeachDialog.Builder(getActivity())
                    .setListItems(categories, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView parent, View view, int position, long id) {
                            // The position indexes the same array the dialog shows, so the stored
                            // category is the label the user tapped.
                            videoCategory = categories[position];
                            mBtnSelectVideoCategory.setText(videoCategory);
                        }
                    })
                    .setCanceledOnTouchOutside(true)
                    .setSingleButtonMode(false)
                    .build();
        }
        categoryDialog.show();
    }

    @OnClick(R.id.btn_select_video)
    void openVideoGallery() {
        Bundle args = new Bundle();
        // Passes the current video's path to the gallery under "selected_video_path".
        args.putString("selected_video_path", videoItem.getDataPath());
        VideoGalleryFragment.launch(this, 1000, args);
    }
}
