/*
 * Adapter that shows TeacherPhotoModel photos as square tiles whose side is a fixed share of the
 * screen's short side. getView reuses rows through their holder tag and sizes each container. It
 * then starts loading the photo's large URL at that size, showing a default image while loading
 * and on failure.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;

import java.util.ArrayList;
import java.util.List;

public class SlideImageAdapter extends BaseAdapter {
	
	/**
	 * setPhotos stores the caller's list itself rather than a copy, so the adapter and the caller
	 * share one list.
	 */
	public List photos = new ArrayList();
	
	private final Context context;
	private final LayoutInflater inflater;
	
	/**
	 * Share of the short side used for the tile size; width is computed from it once in the
	 * constructor, so changing it later has no effect.
	 */
	protected float weight = 0.58667f;

    private int width;
	
	public SlideImageAdapter(Context context) {
		this.context = context;
        inflater = LayoutInflater.from(context);
        // Example: a short side of 750 gives (int)(750 * 0.58667) = 440.
        width = (int)(AppInfo.shortSide * weight);
	}
	
	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SlideImageAdapter$ViewHolder holder;
		TeacherPhotoModel teacherPhotoModel = (TeacherPhotoModel) getItem(position);
		if (convertView == null) {
		    convertView = inflater.inflate(R.layout.slide_gallery_tip_item, parent, false);
		    LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll);
		    AutoAttachRecyclingImageView tip_avatar = (AutoAttachRecyclingImageView) convertView
		            .findViewById(R.id.headTiv);
		    holder = new SlideImageAdapter$ViewHolder(layout, tip_avatar);
		    convertView.setTag(holder);
		} else {
			holder = (SlideImageAdapter$ViewHolder) convertView.getTag();
		}

		ViewGroup.LayoutParams layoutParams = holder.layout
		        .getLayoutParams();
		// Width and height both take the same value, keeping each tile square.
		layoutParams.width = width;
		layoutParams.height = width;
		holder.layout.setLayoutParams(layoutParams);

		LoadOptions options = new LoadOptions();
		options.loadingResId = R.drawable.common_default_image;
		options.failResId = R.drawable.common_default_image;
		options.setTargetSize(width, width);
		holder.imageView.loadImage(teacherPhotoModel.largeUrl,
		        options, new SlideImageAdapter$1(this));

		return convertView;
	}

	public void setPhotos(List photos) {
		this.photos = photos;
		notifyDataSetChanged();
	}

}
