/*
 * Shows local videos as a grid of square thumbnails with at most one selected. getView sizes each
 * cell, marks the selected item with a checked box and a shadow overlay, and takes the thumbnail
 * from VideoCoverWorkerTask's cache or starts a task to load it. setSelected toggles the selection
 * and reports it through VideoSelectCallback, while findById selects an item by its data path
 * without notifying anyone.
 */
package com.meltavex.teach.teacher.fragment.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class VideoSelectAdapter extends BaseAdapter {
    static class ViewHolder {
        @InjectView(R.id.thumb_image)
        AutoAttachRecyclingImageView mThumbImage;

        /**
         * 蒙版
         */
        @InjectView(R.id.video_item_shadow)
        ImageView mShadowImage;

        /**
         * 选择框
         */
        @InjectView(R.id.video_item_checkbox)
        ImageView mItemCheckBox;

        @InjectView(R.id.video_item_root)
        FrameLayout mVideoItemRoot;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface VideoSelectCallback {
        void onItemSelected(VideoItem item);
    }


    private LayoutInflater mInflater;
    private Context mContext;
    private VideoSelectCallback callback;

    /**
     * Cell side in pixels: the short screen side minus two 2dp gaps, divided over three columns.
     * Example: with a short side of 1080 and dpToPx(2) = 6, (1080 - 12) / 3 = 356.
     */
    private int itemSize;

    /**
     * Compared with equals in getView and setSelected; null means nothing is selected.
     */
    private VideoItem selectedItem = null;
    private LinkedList items = new LinkedList();

    public VideoSelectAdapter(Context context, VideoSelectCallback callback) {
        this.mInflater = LayoutInflater.from(context);
        this.callback = callback;
        this.mContext = context;
        itemSize = (AppInfo.shortSide - AppMethods.dpToPx(2) * 2) / 3;
    }

    /**
     * Returns the first item whose data path equals the given path and makes it the selection,
     * without redrawing or calling the callback. An empty path or no match returns null and keeps
     * the old selection.
     */
    public VideoItem findById(String mCurrentPhotoPath) {
        if (TextUtils.isEmpty(mCurrentPhotoPath)) {
            return null;
        }
        Iterator<VideoItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            VideoItem item = iterator.next();
            if (mCurrentPhotoPath.equals(item.getDataPath())) {
                selectedItem = item;
                return item;
            }
        }
        return null;
    }

    /**
     * Choosing the selected item again clears the selection, so the callback then receives null.
     * The grid is redrawn before the callback runs.
     */
    public void setSelected(VideoItem item) {
        if (item.equals(selectedItem)) {
            selectedItem = null;
        } else {
            selectedItem = item;
        }
        notifyDataSetChanged();
        if (null != callback) {
            callback.onItemSelected(selectedItem);
        }
    }

    public VideoItem getItemAt(int position) {
        return (VideoItem) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the VideoItem itself, not from its position.
        return ((VideoItem) items.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_video_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The thumbnail's view id is reused to record the position it last showed. A recycled
            // cell moving to another position drops its old bitmap, so that bitmap is not briefly
            // shown for the new item.
            if (holder.mThumbImage.getId() != position) {
                holder.mThumbImage.setImageBitmap(null);
            }
        }
        // Every cell is forced to an itemSize square, whatever size the layout declares.
        convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));

        holder.mThumbImage.setId(position);
        VideoItem item = getItemAt(position);
        // The checkbox is visible in both cases; only its drawable and the shadow differ.
        if (item.equals(selectedItem)) {
            holder.mItemCheckBox.setImageResource(R.drawable.icon_checkbox_active);
            holder.mItemCheckBox.setVisibility(View.VISIBLE);
            holder.mShadowImage.setVisibility(View.VISIBLE);
        } else {
            holder.mItemCheckBox.setImageResource(R.drawable.icon_checkbox_normal);
            holder.mItemCheckBox.setVisibility(View.VISIBLE);
            holder.mShadowImage.setVisibility(View.GONE);
        }
        // A null or empty path gets only the placeholder.
        if (null != item.getDataPath() && !item.getDataPath().isEmpty()) {
            Bitmap cover = VideoCoverWorkerTask.getCachedBitmap(item.getDataPath());
            if (null != cover) {
                holder.mThumbImage.setImageBitmap(cover);
            } else {
                holder.mThumbImage.setImageResource(R.drawable.empty_course_cover);
                new VideoCoverWorkerTask(mContext.getContentResolver()).execute(holder.mThumbImage, item.getDataPath());
            }
        } else {
            holder.mThumbImage.setImageResource(R.drawable.empty_course_cover);
        }
        return convertView;
    }

    /**
     * Replaces the items with a copy of the given list. The selection is kept even if its item is
     * no longer present.
     */
    public void setItems(List<VideoItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
