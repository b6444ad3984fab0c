/*
 * Toggles a photo in activity.selectedPhotos when its grid cell is tapped. Cells the adapter
 * marked unusable, or whose image failed to load, are refused with a toast. Otherwise the tap
 * either deselects a checked photo (multi-select only) or selects a new one if canSelectMore
 * allows. It updates the tapped cell's views directly and adjusts the album's selected counter.
 * Afterwards the callback reports the new selection size, and the activity uses it to refresh the
 * count label, the confirm button and canSelectMore.
 */
package com.meltavex.teach.teacher.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.gallery.AlbumItem;
import com.meltavex.teach.teacher.fragment.gallery.GalleryItem;
import com.meltavex.teach.teacher.fragment.gallery.PhotoInfoModel;
import com.meltavex.teach.teacher.utils.ImageUtil;
import com.meltavex.teach.teacher.utils.Methods;

class GalleryActivity$MyOnItemClickListener implements AdapterView.OnItemClickListener {
    final GalleryActivity activity;

    private GalleryActivity$SelectPictureCallback callback;

    public GalleryActivity$MyOnItemClickListener(GalleryActivity activity,
            GalleryActivity$SelectPictureCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView parentView, View v, int position,
            long id) {

        // The tag is the ViewHolder that ImageAdapter.getView attached to the cell.
        GalleryActivity$ViewHolder holder = (GalleryActivity$ViewHolder) v.getTag();

        // Positions outside the current list are ignored, which covers taps that land while the
        // list is being replaced.
        if (position >= 0 && position < activity.galleryItems.size()) {
            GalleryItem item = (GalleryItem) activity.galleryItems
                    .get(position);

            String imageId = String.valueOf(item.getId());

            ImageView overlay = holder.overlayView;

            // The adapter sets an overlay id of -1 when the photo's id could not be resolved or
            // its thumbnail failed to load.
            if (overlay.getId() == -1) {
                AppMethods.showToast(activity.getString(R.string.cannot_select),
                        false, true);
                return;
            }

            // 加载图片出错
            if (holder.imageView.getDrawable() == null) {
                AppMethods.showToast(activity.getString(R.string.cannot_select),
                        false, true);
                return;
            }

            // The item's url serves as its album id; reloadImages matches the same value when it
            // drops an album's items.
            String albumId = item.getUrl();

            // An album that isn't loaded gives -1, and its counters are then left alone.
            int albumIndex = activity.findAlbumIndex(albumId);

            if (item.isChecked()) {

                // 找到已选定的照片的索引
                int indx = ImageUtil.indexOfPhoto(
                        imageId, activity.selectedPhotos);

                boolean is_cancel_last_selected = false;

                // In single mode a checked photo stays selected; only picking another photo
                // replaces it.
                if (activity.singlePhoto) { // 单选
                    // 只能选取一张照片，不能取消选择
                } else {
                    if (indx >= 0) {
                        // Removing the last-ranked photo shifts no other rank, so only this cell
                        // is redrawn. Removing an earlier one changes the ranks after it (removing
                        // rank 2 of 4 turns 3 and 4 into 2 and 3), so the whole grid redraws.
                        if (indx + 1 == activity.selectedPhotos.size()) { // 取消的是最后一张照片
                            is_cancel_last_selected = true;
                        }

                        // 已选定的照片中删除这张照片
                        Methods.removeListItem(activity.selectedPhotos,
                                indx);

                        item.setChecked(false);

                        if (is_cancel_last_selected) {
                            overlay.setImageResource(R.drawable.feed_camera_normal);
                            overlay.setVisibility(View.VISIBLE);
                            holder.orderView.setVisibility(View.GONE);
                            if (holder.checkView.getVisibility() == View.VISIBLE) {
                                holder.checkView.setVisibility(View.GONE);
                            }
                        } else {
                            activity.imageAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // In single mode the album count is set to 1, not decremented, since a tap on the
                // checked photo keeps it selected.
                if (albumIndex >= 0
                        && albumIndex < activity.albums.size()) {
                    if (activity.singlePhoto) {
                        ((AlbumItem) activity.albums.get(albumIndex)).selectedCount = 1;
                    } else {
                        ((AlbumItem) activity.albums.get(albumIndex))
                                .decrementSelected();
                    }
                }
            } else {
                // updateSelectedCount changes canSelectMore only in multi-select mode, so in
                // single mode it stays true and every tap replaces the previous pick.
                if (activity.canSelectMore) {
                    if (activity.singlePhoto) {
                        // The single previous pick is dropped, and its cell is unchecked and
                        // redrawn so it loses the mark.
                        activity.selectedPhotos.clear();
                        // 复原上次一选定的单元格的背景色和图标
                        if (activity.lastSelectedPosition >= 0
                                && activity.lastSelectedPosition < activity.galleryItems
                                        .size()) {
                            ((GalleryItem) activity.galleryItems
                                    .get(activity.lastSelectedPosition))
                                    .setChecked(false);
                            if (activity.imageAdapter != null) {
                                activity.imageAdapter
                                        .notifyDataSetChanged();
                            }
                        }

                        activity.lastSelectedPosition = position;
                    }

                    // The new entry records the photo id string and file path; because it is
                    // appended, its rank is the new list size shown below.
                    PhotoInfoModel pim = new PhotoInfoModel(imageId,
                            item.getFilePath());
                    pim.thumbnailPath = item.getUrl();

                    activity.selectedPhotos.add(pim);

                    overlay.setVisibility(View.GONE);

                    holder.orderView
                            .setText(String
                                    .valueOf(activity.selectedPhotos
                                            .size()));
                    holder.orderView.setVisibility(View.VISIBLE);

                    if (holder.checkView.getVisibility() == View.GONE) {
                        holder.checkView.setVisibility(View.VISIBLE);
                    }

                    item.setChecked(true);

                    if (albumIndex >= 0
                            && albumIndex < activity.albums.size()) {
                        if (activity.singlePhoto) {
                            ((AlbumItem) activity.albums.get(albumIndex)).selectedCount = 1;
                        } else {
                            ((AlbumItem) activity.albums.get(albumIndex))
                                    .incrementSelected();
                        }
                    }
                } else {
                    // 达到了选择数量上限
                    AppMethods.showToast(String.format(
                            activity.getString(R.string.max_select),
                            activity.maxCount),
                            false, true);
                }
            }

            // Reported after every handled tap, even one refused at the limit, so the header
            // always reflects the current size.
            if (callback != null) {
                callback.onSelectionChanged(activity.selectedPhotos.size());
            }
        }
    }
}
