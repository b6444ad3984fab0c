/*
 * Binds activity.galleryItems to the photo grid cells. Whether a cell shows a checkmark, an order
 * number or the camera overlay depends only on whether the item's id is found in
 * activity.selectedPhotos. Because the adapter keeps no selection of its own, notifyDataSetChanged
 * redraws every cell correctly after the selection changes. The view ids of the image and overlay
 * are overwritten with the row position. The click listener reads an overlay id of -1 as "cannot
 * select", and an image id that does not match the position marks a recycled cell. Thumbnails load
 * through activity.imageWorker at activity.thumbnailSize.
 */
package com.meltavex.teach.teacher.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.gallery.GalleryItem;
import com.meltavex.teach.teacher.fragment.gallery.MultiImageManager;
import com.meltavex.teach.teacher.fragment.gallery.PhotoInfoModel;
import com.meltavex.teach.teacher.utils.ImageUtil;

// 图片网格的适配器类
public class GalleryActivity$ImageAdapter extends BaseAdapter {

    final GalleryActivity activity;

    private LayoutInflater mInflater;

    public GalleryActivity$ImageAdapter(GalleryActivity activity,
            GalleryActivity$SelectPictureCallback selectPictureCallback) {
        this.activity = activity;

        // The inflater is fetched once and reused for every new cell.
        mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        // Reads the activity's list directly, so a refill of that list shows up after
        // notifyDataSetChanged.
        return activity.galleryItems.size();
    }

    public final Object getItem(int position) {
        return activity.galleryItems.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(final int position, View convertView,
            ViewGroup parent) {
        final GalleryActivity$ViewHolder holder;
        if (convertView == null) {
            holder = new GalleryActivity$ViewHolder(activity);

            convertView = mInflater.inflate(R.layout.photo_selector_item,
                    null);

            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.bg_imgv);
            holder.overlayView = (ImageView) convertView
                    .findViewById(R.id.overlay_imgv);
            holder.orderView = (TextView) convertView
                    .findViewById(R.id.order_txtv);
            holder.checkView = (ImageView) convertView
                    .findViewById(R.id.check_imgv);

            convertView.setTag(holder);

        } else {
            holder = (GalleryActivity$ViewHolder) convertView.getTag();

            // The image view's id holds the position it last showed, so a different id means this
            // recycled cell showed another photo; its bitmap is cleared to avoid flashing the
            // wrong picture.
            if (holder.imageView.getId() != position) {
                Log.v("GalleryActivity", "getview   getId()=" + holder.imageView.getId()
                        + ", position=" + position);
                holder.imageView.setImageBitmap(null);
            }
        }

        // Both ids are set to the position here; the recycling check above and the checks further
        // down compare against them.
        holder.overlayView.setId(position);

        holder.imageView.setId(position);

        GalleryItem item = (GalleryItem) activity.galleryItems
                .get(position);

        // An id of -1 means the item has no media id yet, so one is looked up from its file path.
        if (item.getId() == -1) {
            Log.v("lisi", "getview   item.getId() == -1");
            int id = MultiImageManager
                    .getImageIdByPath(activity, item.getFilePath());
            // If the id still can't be resolved, the overlay id becomes -1 so a tap shows the
            // cannot-select toast. The cell is then returned blank, without sizing or loading.
            if (id == -1) {
                if (holder.imageView.getId() == position) {
                    holder.overlayView.setId(-1);
                    holder.imageView.setImageBitmap(null);
                    Log.v("GalleryActivity",
                            "getview   item.getId() == -1, path is "
                                    + item.getFilePath());
                }
                Log.v("lisi", "getview   item.getId() == -1");
                return convertView;
            }
            // Storing the resolved id means the path lookup runs only once per item before the
            // whole grid is asked to redraw.
            item.setId(id);
            Log.d("Gallery", "refresh view reason: -1");
            activity.imageAdapter.notifyDataSetChanged();
        }

        // Each cell and its image are forced square at thumbnailSize, which onStart derives from
        // the screen width.
        convertView.setLayoutParams(new AbsListView.LayoutParams(activity.thumbnailSize,
                activity.thumbnailSize));
        holder.imageView.setLayoutParams(new FrameLayout.LayoutParams(
                activity.thumbnailSize, activity.thumbnailSize));

        // selPos is the photo's index in selectedPhotos, matched by its id as a string, and is
        // negative when the photo is not selected.
        int selPos = ImageUtil.indexOfPhoto(
                String.valueOf(item.getId()),
                activity.selectedPhotos);

        // The item's checked flag is kept in step with selectedPhotos, because the click listener
        // uses it to choose between deselecting and selecting.
        if (selPos >= 0) {
            item.setChecked(true);
        } else {
            item.setChecked(false);
        }

        if (selPos >= 0) { // 已经被选中
            if (holder.checkView.getVisibility() == View.GONE) {
                holder.checkView.setVisibility(View.VISIBLE);
            }

            // In single mode the label shows the list size, which is 1 once a photo is picked. The
            // position is recorded so the next pick can uncheck this cell.
            if (activity.singlePhoto) { // 单选
                holder.orderView.setText(String
                        .valueOf(activity.selectedPhotos.size()));
                if (holder.orderView.getVisibility() != View.VISIBLE) {
                    holder.orderView.setVisibility(View.VISIBLE);
                }
                holder.overlayView.setVisibility(View.GONE);

                activity.lastSelectedPosition = position;
            } else {
                if (holder.overlayView.getVisibility() != View.GONE) {
                    holder.overlayView.setVisibility(View.GONE);
                }

                // In multi-select the label is the 1-based rank, so the third selected photo shows
                // 3. The selection entry also takes this item's url as its thumbnailPath.
                if (selPos >= 0) {
                    ((PhotoInfoModel) activity.selectedPhotos
                            .get(selPos)).thumbnailPath = item
                            .getUrl();
                    holder.orderView
                            .setText(String.valueOf(selPos + 1));
                    if (holder.orderView.getVisibility() != View.VISIBLE) {
                        holder.orderView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // An unselected cell shows the camera overlay and hides the order label and the
            // checkmark.
            holder.overlayView.setImageResource(R.drawable.feed_camera_normal);
            if (holder.overlayView.getVisibility() != View.VISIBLE) {
                holder.overlayView.setVisibility(View.VISIBLE);
            }

            if (holder.orderView.getVisibility() != View.GONE) {
                holder.orderView.setVisibility(View.GONE);
            }

            if (holder.checkView.getVisibility() == View.VISIBLE) {
                holder.checkView.setVisibility(View.GONE);
            }

        }

        try {
            if (selPos >= 0) { // 已经被选中
                ((PhotoInfoModel) activity.selectedPhotos
                        .get(selPos)).thumbnailPath = item
                        .getUrl();
                // 加载已选的图片
                activity.imageWorker.loadImage(item,
                        holder.imageView, false);
            } else {
                // 加载未选的图片
                activity.imageWorker.loadImage(item,
                        holder.imageView, true);
            }
        } catch (OutOfMemoryError e) {
            // Running out of memory while loading ends the whole screen after a toast instead of
            // leaving a half-drawn grid.
            e.printStackTrace();
            Log.d("GalleryActivity", e.toString());
            AppMethods.showToast(
                    activity.getString(R.string.memory_out),
                    false, true);
            activity.finish();
        } catch (Exception e) {
            // Other load failures blank the cell and set the overlay id to -1 so it can't be
            // selected, but only while the cell still belongs to this position.
            e.printStackTrace();
            Log.d("GalleryActivity", e.toString());
            if (holder.imageView.getId() == position) {
                holder.overlayView.setId(-1);
                holder.imageView.setImageBitmap(null);
                Log.v("GalleryActivity",
                        "refresh view reason: return from publisher1 and exception, item.getId() == -1, path is "
                                + item.getFilePath());
            }
            Log.d("Gallery",
                    "refresh view reason: return from publisher1 and exception");
        }

        return convertView;
    }
}
