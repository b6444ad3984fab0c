/*
 * Shows the queue of photo uploads as a list, one row per queued item, with the local image, a
 * status text, a progress bar and a retry button chosen by the item's upload state. Rows are
 * recycled through a ViewHolder kept in the view's tag. On each bind, getView looks up any running
 * upload for the item in UploadPhotoQueueFragment.uploadResponses and points that upload's
 * listener at the current holder, so progress reaches whichever row now shows the item. Listener
 * callbacks post to the UI thread through the Activity given to the constructor, and they drop
 * updates once the holder shows another item.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.RecyclingUtils;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.module.UploadImageQueueModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadPhotoQueueAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    Context mContext;
    /**
     * Holds UploadImageQueueModel objects in display order, and getView, removeModel and the
     * fragment cast elements back to that type; setItems replaces the contents rather than the
     * list itself.
     */
    private List items = new ArrayList();

    public UploadPhotoQueueAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing, but callers such as getView
        // cast and then dereference the result, so they expect a valid position.
        if (position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so they shift after setItems or removeModel and are not
        // stable per item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the views are not looked up
        // again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.upload_photo_queue_item,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final UploadImageQueueModel item = (UploadImageQueueModel) getItem(position);
        // The holder records its item before any listener is made below, so those listeners
        // capture this item as their owner and ignore callbacks once the row is rebound.
        holder.boundItem = item;
        LoadOptions options = new LoadOptions();
        options.loadingResId = R.drawable.feed_photo_default_icon;
        options.failResId = R.drawable.feed_photo_default_icon;
        options.ignoreMemoryCache = true;
        // The image comes from the local file path, with the same placeholder drawable shown while
        // loading and on failure.
        holder.mUploadPhotoImageItemAiv
                .loadImage(
                        RecyclingUtils.Scheme.FILE.wrap(item.uploadImagePath),
                        options, null);
        // UPLOADING leaves the progress bar untouched; it is set below from the live response when
        // one is found.
        switch (item.uploadImageStatus) {
            case UPLOADING:
                holder.mUploadImageUploadingTv
                        .setText(ImageUploadState.UPLOADING.mState);
                holder.mUploadImageReuploadIv.setVisibility(View.GONE);
                break;
            case UPLOADED:
                holder.mUploadImageUploadingTv
                        .setText(ImageUploadState.UPLOADED.mState);
                holder.mUploadImageUploadingPb.setProgress(0);
                holder.mUploadImageReuploadIv.setVisibility(View.GONE);
                break;
            case UPLOAD_FAILED:
                holder.mUploadImageUploadingTv
                        .setText(ImageUploadState.UPLOAD_FAILED.mState);
                holder.mUploadImageUploadingPb.setProgress(0);
                holder.mUploadImageReuploadIv.setVisibility(View.VISIBLE);
                break;
        }

        // Attach this row to an upload that is still running
        // The key must be built exactly as in UploadPhotoQueueFragment.queryQueue, path then
        // id, for example "/a.jpg" + 5 gives "/a.jpg5".
        UploadPhotoResponse response = (UploadPhotoResponse) UploadPhotoQueueFragment.uploadResponses.get(item.uploadImagePath + item.getId());
        // Without a response the row keeps the state stored in the model.
        if (response != null) {
            holder.mUploadImageUploadingPb.setProgress(response.progress);
            // Every getView rebinds the response's listener to the holder now showing this item.
            response.setListener(createUploadListener(holder));
            // Only the in-memory model is marked here; nothing is saved to the database.
            item.uploading = true;
        }

        // The click listener is replaced on every bind, so a retry always acts on the item the row
        // shows now, starting a fresh upload whose callbacks update this holder.
        holder.mUploadImageReuploadIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UploadPhotoQueueFragment.startUpload(item, createUploadListener(holder));
                item.uploading = true;

            }
        });
        return convertView;
    }

    /**
     * Builds callbacks that drive the holder's views; onSuccess changes nothing, so the row keeps
     * the look set by the last onStart or onProgress.
     */
    private UploadPhotoListener createUploadListener(final ViewHolder holder) {
        // The item the holder showed when the listener was made; updates stop once it is recycled.
        final UploadImageQueueModel owner = holder.boundItem;
        return new UploadPhotoListener() {

            @Override
            public void onSuccess() {
            }

            // Each callback casts mContext to Activity to reach runOnUiThread, so the adapter must
            // be built with an Activity context.
            @Override
            public void onStart() {

                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (holder.boundItem != owner) {
                            return;
                        }

                        holder.mUploadImageUploadingTv
                                .setText(ImageUploadState.UPLOADING.mState);
                        holder.mUploadImageUploadingPb.setProgress(0);
                        holder.mUploadImageReuploadIv
                                .setVisibility(View.GONE);
                    }
                });
            }

            // Keeps the retry button hidden on every progress step, so a row that showed a failure
            // switches back once a retry reports progress.
            @Override
            public void onProgress(final int progress) {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (holder.boundItem != owner) {
                            return;
                        }
                        holder.mUploadImageUploadingPb.setProgress(progress);
                        holder.mUploadImageReuploadIv
                                .setVisibility(View.GONE);
                    }
                });

            }

            // A failure clears the bar and shows the retry button, matching the UPLOAD_FAILED look
            // in getView.
            @Override
            public void onFailure() {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (holder.boundItem != owner) {
                            return;
                        }

                        holder.mUploadImageUploadingTv
                                .setText(ImageUploadState.UPLOAD_FAILED.mState);
                        holder.mUploadImageUploadingPb.setProgress(0);
                        holder.mUploadImageReuploadIv
                                .setVisibility(View.VISIBLE);
                    }
                });
            }
        };
    }

    /**
     * Matches by path and id rather than by reference, so a different object with the same path
     * and id, such as one carried by an event, removes the row.
     */
    public void removeModel(UploadImageQueueModel model) {
        if (this.items == null || this.items.size() <= 0) {
            return;
        }
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            UploadImageQueueModel tmp = (UploadImageQueueModel) iterator.next();
            if (tmp.uploadImagePath.equals(model.uploadImagePath)
                    && tmp.getId().equals(model.getId())) {
                // Removing through the list while iterating is safe here only because the loop
                // breaks at once; only the first match is removed.
                this.items.remove(tmp);
                break;
            }
        }
        // The list is refreshed even when nothing matched.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @InjectView(R.id.upload_photo_image_item_aiv)
        AutoAttachRecyclingImageView mUploadPhotoImageItemAiv;
        @InjectView(R.id.upload_image_uploading_tv)
        TextView mUploadImageUploadingTv;
        @InjectView(R.id.upload_image_reupload_iv)
        ImageView mUploadImageReuploadIv;
        @InjectView(R.id.upload_image_uploading_pb)
        ProgressBar mUploadImageUploadingPb;
        /**
         * The item this row was last bound to, compared by reference in listener callbacks.
         */
        UploadImageQueueModel boundItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show until setItems is called again; null just empties the list.
     */
    public void setItems(List items) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }
}
