/*
 * Adapts a list of VideoItem objects to rows showing a cover image, a category and a name. Tapping
 * a row's frame plays that video through LetvVideoPlayUtils by its letvVideoUnique. setVideos
 * copies the given items into the adapter's own list and notifies the list view, so later changes
 * to the caller's list are not seen. Rows are recycled through a ViewHolder kept in each view's
 * tag.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.video.LetvVideoPlayUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherVideoListAdapter extends BaseAdapter {

    /**
     * Changed only through setVideos; every element must be a VideoItem because getVideoItem casts
     * on read.
     */
    private List videos = new ArrayList();
    private LayoutInflater mInflater;
    Context mContext;

    public TeacherVideoListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public VideoItem getVideoItem(int position) {
        return (VideoItem) videos.get(position);
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return getVideoItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions rather than items after
        // setVideos.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // holder is stored in the tag that the else branch reads back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_teacher_video_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final VideoItem item = getVideoItem(position);
        LoadOptions options = new LoadOptions();
        options.loadingResId = R.drawable.class_video;
        options.failResId = R.drawable.class_video;
        // The same drawable stands in while the cover loads and when it fails.
        viewHolder.mVideoCoverRiv.loadImage(item.pictureUrl, options, null);
        viewHolder.mVideoCategoryTv.setText(item.videoType);
        viewHolder.mVideoNameTv.setText(item.videoName);
        // A fresh listener is set on each bind, so a recycled row plays the item now at this
        // position. The title joins category and name with a colon: category Math and name Lesson
        // 1 give "Math:Lesson 1".
        viewHolder.mVideoFl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LetvVideoPlayUtils.playVideo(mContext, item.letvVideoUnique, item.videoType + ":" + item.videoName);
            }
        });
        return convertView;
    }

    public void setVideos(List videos) {
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    static class ViewHolder {

        @InjectView(R.id.teacher_video_item_cover_riv)
        AutoAttachRecyclingImageView mVideoCoverRiv;

        @InjectView(R.id.teacher_video_item_category_tv)
        TextView mVideoCategoryTv;

        @InjectView(R.id.teacher_video_item_video_name_tv)
        TextView mVideoNameTv;

        @InjectView(R.id.teacher_video_fl)
        FrameLayout mVideoFl;

        ViewHolder(View contentView) {
            ButterKnife.inject(this, contentView);
        }
    }
}
