/*
 * Shows the photos chosen for upload in a grid, lets the user preview each one or open a gallery
 * picker to change the choice, and hands the final list back to the calling activity. The list
 * comes in through the fragment arguments under "photo_info_list" in onCreate and is kept in
 * photoList. Each change to the list is pushed into UploadPhotoImageAdapter with setItems. Results
 * from the preview (request code 43981) and the gallery (request code 43997) change the list in
 * onActivityResult. The title bar's left icon and the back key both go through back(), while the
 * right button returns the list with RESULT_OK.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.fragment.gallery.GalleryFragment;
import com.meltavex.teach.teacher.fragment.gallery.PhotoInfoModel;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.util.ArrayList;

/**
 * 选择照片预览
 *
 */
public class UploadPhotoFragment extends SmartFragment implements ITitleBar {
    /**
     * Created in onCreateView, so onActivityResult, which calls setItems on it, depends on the
     * view having been built first.
     */
    private UploadPhotoImageAdapter photoAdapter;
    /**
     * Holds PhotoInfoModel items. It is replaced whole by loadPhotoList and by the gallery result,
     * so it becomes null when those bundles lack the key; openPhotoPreview and the preview-result
     * branch check for that.
     */
    ArrayList photoList = new ArrayList();

    @InjectView(R.id.upload_photo_tb)
    TitleBar mUploadPhotoTb;
    @InjectView(R.id.upload_photo_gv)
    GridView mUploadPhotoGv;

    /**
     * Leaving with at least one photo selected goes through a confirmation dialog. With none
     * selected, the activity finishes at once with RESULT_CANCELED and no data.
     */
    final void back() {
        if (photoList.size() > 0) {
            showExitDialog();
            return;
        }
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    private void loadPhotoList(Bundle extras) {
        if (extras != null) {
            // getParcelableArrayList returns null when the key is absent, which replaces the
            // default empty list.
            photoList = extras.getParcelableArrayList("photo_info_list");
        }
    }

    /**
     * 提示用户选择的图片还未上传
     */
    private void showExitDialog() {
        // The right button discards the selection and finishes with RESULT_CANCELED. The left
        // button's handler does nothing, so the user stays on this screen.
        new TeachDialog.Builder(getActivity()).setMessageResId(R.string.photo_exit_tips)
                .setRightButtonResId(R.string.photo_exit_btn_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        photoList.clear();
                        getActivity().finish();
                    }
                })
                .setLeftButtonResId(R.string.photo_continue_btn_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).build().show();
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        // The left title-bar icon goes through back(), the same path as the back key.
        ImageView cancelIv = TitleBarUtils.createIconView(context);
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        return cancelIv;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView titleTv = TitleBarUtils.createTitleTextView(context);
        titleTv.setText("上传照片");
        return titleTv;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {
    }

    /**
     * 打开预览
     *
     * @param position
     */
    public void openPhotoPreview(int position) {
        if (photoList == null || photoList.size() <= 0) {
            return;
        }
        // Positions at or past the list size are ignored, which covers the trailing add cell. The
        // request code makes the preview's result land in the 43981 branch of onActivityResult.
        if (position < photoList.size()) {
            UploadPhotoPreviewActivity.start(this, (PhotoInfoModel) photoList.get(position),
                    43981);
        }
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        // Returns the current photoList, even when it is empty, under the same key the fragment
        // reads on input, so the caller gets back the edited selection.
        TextView doneTv = TitleBarUtils.createButton(context, "确定");
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("photo_info_list", photoList);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        return doneTv;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 43981:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    // The preview reports the photo and whether it is still checked. Only an
                    // unchecked photo is removed; for example, unchecking the third of five photos
                    // leaves four and refreshes the grid.
                    PhotoInfoModel info = extras.getParcelable("photo_info");
                    boolean isChecked = extras.getBoolean("isChecked");
                    if (isChecked || photoList == null || info == null) {
                        return;
                    }
                    // Matching uses PhotoInfoModel.equals and removes only the first equal entry.
                    for (int i = 0; i < photoList.size(); i++) {
                        if (info.equals(photoList.get(i))) {
                            photoList.remove(i);
                            break;
                        }
                    }
                    photoAdapter.setItems(photoList);
                }
                break;
            case 43997:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    // The gallery returns the complete new selection, which replaces the list
                    // rather than merging with it.
                    photoList.clear();
                    photoList = extras.getParcelableArrayList("photo_info_list");
                    photoAdapter.setItems(photoList);
                }

                break;
            default:
                // Request codes this fragment did not issue go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        back();
        // back() decides whether to leave or to ask first, and true is returned in every case.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read here, before onCreateView hands photoList to the adapter.
        loadPhotoList(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_upload_photo, null);
        // Fills mUploadPhotoTb and mUploadPhotoGv, so it must come before the title bar and grid
        // setup below.
        ButterKnife.inject(this, contentView);
        // Passes this fragment, which implements ITitleBar, as the title bar's listener.
        mUploadPhotoTb.setTitleBarListener(this);
        photoAdapter = new UploadPhotoImageAdapter(getActivity());
        photoAdapter.setItems(photoList);
        mUploadPhotoGv.setAdapter(photoAdapter);
        mUploadPhotoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // 最后一项是添加按钮
                if (position == photoList.size()) {
                    // The adapter adds this cell only while the count is below the gallery limit;
                    // for example, with three photos, position 3 opens the gallery.
                    openGallery();
                    return;
                }
                if (position <= photoList.size()) {
                    // Because the add-cell position returned above, only positions below the list
                    // size reach this point.
                    PhotoInfoModel model = (PhotoInfoModel) photoList.get(position);
                    if (model != null) {
                        openPhotoPreview(position);
                    }
                    if (view != null) {
                        // Looks up the image view inside the tapped cell. The cast and the
                        // drawable access are inside try blocks, so any exception is only printed
                        // and the click still completes.
                        AutoAttachRecyclingImageView itemContent = (AutoAttachRecyclingImageView) view
                                .findViewById(R.id.upload_photo_image_item_aiv);
                        try {
                            Drawable drawable = itemContent.getDrawable();
                            if (drawable != null && drawable instanceof IRecyclingDrawable) {
                                IRecyclingDrawable recyclingDrawable = (IRecyclingDrawable) drawable;
                                recyclingDrawable.setUri("");
                            }
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        return contentView;
    }

    public void openGallery() {
        // The gallery opens only when external storage reports MEDIA_MOUNTED; otherwise a toast is
        // shown.
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            AppMethods.showToast(R.string.photo_no_access_tips);
        } else {
            Bundle bundle = new Bundle();
            // Sends the current selection to the gallery under the same key that the 43997 result
            // branch reads back.
            bundle.putParcelableArrayList("photo_info_list", photoList);
            TerminalActivity.startFragmentForResult(this, GalleryFragment.class, bundle,
                    43997);
        }
    }
}
