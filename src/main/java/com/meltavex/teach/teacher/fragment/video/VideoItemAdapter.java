/*
 * Shows uploaded and uploading videos as rows of the list view held by MyVideoFragment. getView
 * creates or reuses a row, keeps its ViewHolder as the view's tag, and fills it through bindInfo,
 * bindButtonState, loadCover and bindProgress. While an upload runs, refreshItem finds that row's
 * holder among the visible children and rebinds only that row, without notifying the whole list.
 * The row's pause or resume button stops or starts the upload through LetvUploadService, saves the
 * new state through a BusinessDBEvent request and then refreshes the row.
 */
package com.meltavex.teach.teacher.fragment.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garreno.letvupload.LetvUploadService;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.module.VideoInfoModel;
import com.meltavex.teach.teacher.utils.ClickUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoItemAdapter extends BaseAdapter {

    /**
     * Holds one row's views. The constructor fills the fields from the row view through
     * ButterKnife, and getView and findViewHolder read the holder back from the row's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.video_item_thumbnail)
        AutoAttachRecyclingImageView mVideoCover;

        @InjectView(R.id.video_category_name)
        TextView mNameAndCategory;

        @InjectView(R.id.video_upload_state)
        TextView mUploadState;

        @InjectView(R.id.video_upload_time)
        TextView mUploadTime;

        @InjectView(R.id.video_item_control_btn)
        TextView mBtnState;

        @InjectView(R.id.video_item_pb)
        ProgressBar mProgressBar;

        @InjectView(R.id.play_icon)
        TextView mPlayBtn;

        @InjectView(R.id.video_foreground)
        View mVideoForeground;

        @InjectView(R.id.btn_state)
        FrameLayout mBtnStateLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Month and day are not zero-padded.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d");
    /**
     * Defines row order. Positions and indexOf lookups use this list, and indexOf matches models
     * with equals.
     */
    private ArrayList items = new ArrayList();
    /**
     * Used for its list view when locating visible rows, and for the upload listener when an
     * upload is resumed.
     */
    MyVideoFragment fragment;

    /**
     * The fragment must already be attached, because the context comes from getActivity and the
     * inflater is built from it.
     */
    public VideoItemAdapter(MyVideoFragment fragment) {
        this.fragment = fragment;
        mContext = fragment.getActivity();

        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Rows that still point to a local file (paused, uploading or failed) take a thumbnail from
     * VideoCoverWorkerTask's cache, keyed by the local path. On a miss the placeholder is shown
     * and a task is started for this image view. Uploaded rows load the remote coverUrl, with the
     * same placeholder while loading and on failure.
     */
    private void loadCover(ViewHolder holder, VideoInfoModel item) {
        switch (item.uploadState) {
            case UPLOAD_PAUSE:
            case UPLOADING:
            case UPLOAD_FAILED:
                Bitmap cover = VideoCoverWorkerTask.getCachedBitmap(item.localUrl);
                if (null != cover) {
                    holder.mVideoCover.setImageBitmap(cover);
                } else {
                    holder.mVideoCover.setImageResource(R.drawable.empty_course_cover);
                    new VideoCoverWorkerTask(mContext.getContentResolver())
                            .execute(holder.mVideoCover, item.localUrl);
                }
                break;
            case UPLOADED:
                LoadOptions options = new LoadOptions();
                options.loadingResId = R.drawable.empty_course_cover;
                options.failResId = R.drawable.empty_course_cover;
                holder.mVideoCover.loadImage(item.coverUrl, options, null);
                // In getView, bindProgress runs after this and sets the bar's visibility again.
                holder.mProgressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A resource id of -1 marks states without a control button, which are UPLOADED and
     * UPLOAD_FAILED. A new listener is attached on every bind so that a click acts on this row's
     * model. Clicks are enabled again here because onClick disables the button until the row is
     * rebound.
     */
    private void bindButtonState(ViewHolder holder, VideoInfoModel item) {
        if (item.uploadState.mResourceId != -1) {
            Log.d("videostate", "setlistener " + item);
            holder.mBtnStateLayout.setVisibility(View.VISIBLE);
            holder.mBtnState.setBackgroundResource(item.uploadState.mResourceId);
            holder.mBtnStateLayout.setOnClickListener(createClickListener(item));
            holder.mBtnStateLayout.setClickable(true);
        } else {
            holder.mBtnStateLayout.setVisibility(View.GONE);
        }
    }

    private void bindInfo(ViewHolder holder, VideoInfoModel item) {
        // The format string gets the category as its first argument and the name as its second.
        holder.mNameAndCategory.setText(mContext.getString(R.string.course_video_category,
                item.videoCategory, item.videoName));
        holder.mUploadState.setText(getStateText(item));
        holder.mUploadTime.setText(mContext.getString(R.string.video_upload_time, dateFormat.format(new Date(item.uploadTime))));

    }

    /**
     * First resets the recycled row to a default look: bar and play icon hidden, foreground view
     * shown, state text yellow. It then changes only what the state needs, so nothing from the
     * row's previous model survives. Of the upload states, only UPLOAD_PAUSE keeps the yellow
     * text.
     */
    private void bindProgress(ViewHolder holder, VideoInfoModel item) {
        holder.mProgressBar.setVisibility(View.GONE);
        holder.mPlayBtn.setVisibility(View.GONE);
        holder.mVideoForeground.setVisibility(View.VISIBLE);

        holder.mUploadState.setTextColor(mContext.getResources().getColor(R.color.main_common_color_yellow));

        switch (item.uploadState) {
            case UPLOADING:
                // A running upload fills the primary progress and clears the secondary one, while
                // UPLOAD_PAUSE does the reverse. The same percentage is therefore drawn in two
                // different styles.
                holder.mProgressBar.setProgress(item.uploadProgress);
                holder.mProgressBar.setSecondaryProgress(0);
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mUploadState.setTextColor(mContext.getResources().getColor(R.color.main_button_fill_color));
                break;
            case UPLOAD_FAILED:
                holder.mUploadState.setTextColor(mContext.getResources().getColor(R.color.main_common_color_red));
                break;
            case UPLOAD_PAUSE:
                holder.mProgressBar.setProgress(0);
                holder.mProgressBar.setSecondaryProgress(item.uploadProgress);
                holder.mProgressBar.setVisibility(View.VISIBLE);
                break;
            case UPLOADED:
                // Only Normal shows the play icon and hides the foreground view.
                switch (item.letvVideoStatus) {
                    case Processing:
                    case Unknown:
                        holder.mUploadState.setTextColor(mContext.getResources().getColor(R.color.main_button_fill_color));
                        return;
                    case ProcessFailed:
                        holder.mUploadState.setTextColor(mContext.getResources().getColor(R.color.main_common_color_red));
                        return;
                    case Normal:
                        holder.mPlayBtn.setVisibility(View.VISIBLE);
                        holder.mVideoForeground.setVisibility(View.GONE);
                        return;
                }
        }
    }

    /**
     * Starts from the upload state's text. An uploaded video whose processing status is Unknown,
     * ProcessFailed or Processing shows that status text instead. For example, UPLOADED with
     * Processing yields Processing's mState, while UPLOADED with Normal keeps UPLOADED's text.
     */
    private String getStateText(VideoInfoModel item) {
        String text = item.uploadState.mState;
        if (VideoUploadState.UPLOADED.equals(item.uploadState)) {
            switch (item.letvVideoStatus) {
                case Unknown:
                case ProcessFailed:
                case Processing:
                    text = item.letvVideoStatus.mState;
            }
        }
        return text;
    }

    /**
     * Only UPLOADING and UPLOAD_PAUSE act, and these are the two states that have a button
     * drawable.
     */
    private View.OnClickListener createClickListener(final VideoInfoModel model) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps that ClickUtil.isFastClick reports as too fast change nothing.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The button stays unclickable until bindButtonState runs for this row again,
                // normally through refreshItem(result, 1) after the save. For any other state,
                // nothing here rebinds it.
                view.setClickable(false);
                switch (model.uploadState) {
                    case UPLOADING:
                        Log.d("videostate", "on pause upload click");
                        // The upload is stopped first. The model is then marked UPLOAD_PAUSE and
                        // saved in the database request, and the row is refreshed with the
                        // callback's second argument.
                        LetvUploadService.getInstance(AppInfo.getContext()).stopUpload(model.localUrl);
                        BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(model) {

                            @Override
                            public VideoInfoModel dbOperation(Object videoInfoModel) {
                                return markPaused((VideoInfoModel) videoInfoModel);
                            }

                            public VideoInfoModel markPaused(VideoInfoModel data) {
                                data.uploadState = VideoUploadState.UPLOAD_PAUSE;
                                data.save();
                                return data;
                            }

                            @Override
                            public void onDbOperationFinishInUI(Object videoInfoModel, Object videoInfoModel2) {
                                onSaved((VideoInfoModel) videoInfoModel, (VideoInfoModel) videoInfoModel2);
                            }

                            public void onSaved(VideoInfoModel model, VideoInfoModel result) {
                                refreshItem(result, 1);
                            }
                        });
                        break;
                    case UPLOAD_PAUSE:
                        Log.d("videostate", "on reupload click");
                        // Mirrors the pause branch: the model is marked UPLOADING, saved, and the
                        // row refreshed.
                        BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(model) {
                            @Override
                            public VideoInfoModel dbOperation(Object videoInfoModel) {
                                return markUploading((VideoInfoModel) videoInfoModel);
                            }

                            @Override
                            public void onDbOperationFinishInUI(Object videoInfoModel, Object videoInfoModel2) {
                                onSaved((VideoInfoModel) videoInfoModel, (VideoInfoModel) videoInfoModel2);
                            }

                            public VideoInfoModel markUploading(VideoInfoModel data) {
                                data.uploadState = VideoUploadState.UPLOADING;
                                data.save();
                                return data;
                            }

                            public void onSaved(VideoInfoModel model, VideoInfoModel result) {
                                refreshItem(result, 1);
                            }

                        });
                        // startUpload is issued right after the request is sent, not from its
                        // callback, and it reports through the fragment's upload listener for this
                        // model.
                        LetvUploadService.getInstance(AppInfo.getContext()).startUpload(model.localUrl, fragment.createUploadListener(model));
                        break;
                    default:
                }
            }
        };
    }

    /**
     * Turns the model's index into a list position by adding the header count, and returns the
     * holder only when that position is on screen. Example: index 2 with one header is position 3,
     * and with visible positions 1 to 5 that is child 3 - 1 = 2. Rows off screen, or children
     * whose tag is not a ViewHolder, give null.
     */
    private ViewHolder findViewHolder(VideoInfoModel model) {
        ViewHolder holder = null;
        if (null != model) {
            int position = items.indexOf(model);
            ListView listView = fragment.mVideoListView;
            int headerCount = listView.getHeaderViewsCount();
            if (headerCount > 0) {
                position += headerCount;
            }
            int firstPos = listView.getFirstVisiblePosition();
            int lastPos = listView.getLastVisiblePosition();
            if (position <= lastPos && position >= firstPos) {
                int viewPos = position - firstPos;
                if (viewPos >= 0) {
                    View view = listView.getChildAt(viewPos);
                    Object tag = view.getTag();
                    if (tag instanceof ViewHolder) {
                        holder = (ViewHolder) tag;
                    }
                }
            }
        }
        Log.d("video", "get view holder by model" + model + "\n" + "holder" + holder);
        return holder;
    }

    /**
     * ui 0 rebinds only the progress look, and ui 1 also rebinds the button and the texts; any
     * other value does nothing. A model that is not in the list, or not on screen, is skipped,
     * because getView binds it fully once it scrolls into view.
     */
    public void refreshItem(VideoInfoModel model, int ui) {
        int index = items.indexOf(model);
        if (index < 0 || index >= items.size()) {
            return;
        }
        ViewHolder holder = findViewHolder(model);
        if (holder == null) {
            return;
        }
        switch (ui) {
            case 0:
                Log.d("videostate", "update uploadprogress" + model.uploadProgress + "model" + model);
                bindProgress(holder, model);
                break;
            case 1:
                Log.d("videostate", "update uploadprogress " + model.uploadProgress + " and state" + model.uploadState + "model" + model);
                bindProgress(holder, model);
                bindButtonState(holder, model);
                bindInfo(holder, model);
                break;
        }
    }

    public VideoInfoModel getModelAt(int position) {
        return (VideoInfoModel) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getModelAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts for following rows whenever addModelFirst or
        // removeModel changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoInfoModel videoInfoModel = getModelAt(position);

        ViewHolder holder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_video_upload_state, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // bindProgress goes last so its visibility settings win over the one loadCover makes for
        // uploaded videos.
        bindInfo(holder, videoInfoModel);
        bindButtonState(holder, videoInfoModel);
        loadCover(holder, videoInfoModel);
        bindProgress(holder, videoInfoModel);
        return convertView;
    }

    /**
     * Every change notifies the list. refreshItem recomputes positions through indexOf on each
     * call, so it follows the new order.
     */
    public void removeModel(VideoInfoModel model) {
        items.remove(model);
        notifyDataSetChanged();
    }

    public void addModelFirst(VideoInfoModel model) {
        items.add(0, model);
        notifyDataSetChanged();

    }

    /**
     * The models are copied into the adapter's own list, so later changes to the caller's list are
     * not seen.
     */
    public void setModels(List<VideoInfoModel> models) {
        items.clear();
        items.addAll(models);
        notifyDataSetChanged();

    }
}
