/*
 * Backs the upload grid with one cell per selected photo, plus a trailing add cell while the count
 * is below GalleryFragment.defaultMaxCount. getView reuses cells through a ViewHolder kept in the
 * view tag. It makes each cell a square sized from the screen's short side, then loads the photo
 * file or shows the add icon. setItems copies the given list and refreshes the grid.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.RecyclingUtils;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.gallery.GalleryFragment;
import com.meltavex.teach.teacher.fragment.gallery.PhotoInfoModel;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览上传照片
 *
 */
public class UploadPhotoImageAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * The adapter's own copy of the list, so changes to the caller's list show only after the next
     * setItems call.
     */
    private List items = new ArrayList();
    /**
     * -1 means not yet computed. The size is worked out once, on the first getView call.
     */
    private int itemSize = -1;

    public UploadPhotoImageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    private int getItemCount() {
       // Below the limit the count is size plus one for the add cell. At or above the limit it
       // equals size, so no add cell appears.
       return items.size() < GalleryFragment.defaultMaxCount ? items.size() + 1 : items.size();
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item and yields null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.upload_photo_image_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        if (itemSize <= 0) {
            // Three columns across the short side, minus two 2dp gaps. For example, a 1080 px
            // short side with 2dp at 3 px gives (1080 - 6) / 3 = 358.
            itemSize = (AppInfo.shortSide - Methods.dipToPx(AppInfo.getContext(), 2.0f) * 2) / 3;
        }

        if (itemSize != -1) {
            ViewGroup.LayoutParams groupLayoutParams = holder.mUploadPhotoImageItemLl.getLayoutParams();
            groupLayoutParams.width = itemSize;
            groupLayoutParams.height = itemSize;
            holder.mUploadPhotoImageItemLl.setLayoutParams(groupLayoutParams);
        }
        // The position just past the last photo is the add cell.
        if (position == items.size()) {
            holder.mUploadPhotoImageItemAiv.setImageResource(R.drawable.photo_add_btn_drawable_uploadphoto);
        } else {
            PhotoInfoModel item = (PhotoInfoModel) items.get(position);
            LoadOptions options = new LoadOptions();
            // The request is sized to the square cell, with the default picture shown while
            // loading and on failure, and it skips the memory cache.
            options.setTargetSize(itemSize, itemSize);
            options.loadingResId = R.drawable.photo_default_picture;
            options.failResId = R.drawable.photo_default_picture;
            options.ignoreMemoryCache = true;
            // filePath is wrapped as a file-scheme URI for the image loader.
            String path = RecyclingUtils.Scheme.FILE.wrap(item.filePath);
            holder.mUploadPhotoImageItemAiv.loadImage(path, options, null);
        }
        return view;
    }

    public void setItems(List list) {
        if (items == null) {
            items = new ArrayList();
        }
        items.clear();
        if (list != null) {
            // A null list leaves the adapter with no photos, so only the add cell can show.
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Stored as the cell's tag so recycled cells skip the view lookup.
     */
    static class ViewHolder {
        @InjectView(R.id.upload_photo_image_item_aiv)
        AutoAttachRecyclingImageView mUploadPhotoImageItemAiv;
        @InjectView(R.id.upload_photo_image_item_ll)
        LinearLayout mUploadPhotoImageItemLl;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
