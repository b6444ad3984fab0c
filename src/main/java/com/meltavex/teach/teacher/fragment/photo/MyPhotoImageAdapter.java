/*
 * Backs a grid of photo thumbnails with a list of photo models. getView reuses cells through a
 * holder stored in the view tag. It sizes each cell as a square of one third of the screen's short
 * side minus the gaps, then starts an async load of the model's head URL. addPhoto, removePhoto
 * and setPhotos change the list and then notify observers so the grid redraws.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoImageAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;

	/**
	 * Public and raw-typed; it holds TeacherPhotoModel items, and getView casts each item to that
	 * type.
	 */
	public List photos = new ArrayList();

	public MyPhotoImageAdapter(Context context){
		inflater = LayoutInflater.from(context);
	}

	public void addPhoto(TeacherPhotoModel photoModel) {
		if (photoModel != null) {
			if (photos == null) {
				photos = new ArrayList();
			}
			// Index 0 puts the new photo at the front of the grid.
			photos.add(0, photoModel);

			notifyDataSetChanged();
		}
	}

	public void removePhoto(TeacherPhotoModel photoModel) {
		if (photoModel != null && photos != null && photos.size() > 0) {
			// Matches by photoId rather than by object identity and removes only the first match;
			// the break leaves the loop right after the removal, so the iterator never steps over
			// the changed list.
			for (TeacherPhotoModel model : (List<TeacherPhotoModel>) photos) {
				if (model.photoId == photoModel.photoId) {
					photos.remove(model);
					break;
				}
			}
			// Observers are notified even when no id matched.
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		if (position < photos.size()) {
			return photos.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an item's id changes when photos are added or removed
		// ahead of it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyPhotoImageAdapter$ViewHolder viewHolder = null;

		// A recycled cell already carries the holder that was set in its tag when it was first
		// inflated.
		if (convertView != null) {
			viewHolder = (MyPhotoImageAdapter$ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.fragment_my_photo_image_item, parent, false);
			viewHolder = new MyPhotoImageAdapter$ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		
		// three square items per row, separated by two gaps of 2dp
		if (itemSize <= 0) {
			// For example, with a short side of 1080 px and 2 dp equal to 6 px, the size is (1080
			// - 12) / 3 = 356 px; it is computed once and cached in itemSize.
			itemSize = (AppInfo.shortSide - Methods.dipToPx(AppInfo.getContext(), 2.0f) * 2) / 3;
		}

		if (itemSize != -1) {
			ViewGroup.LayoutParams params = viewHolder.mUploadPhotoImageItemLl.getLayoutParams();
			params.width = itemSize;
			params.height = itemSize;

			viewHolder.mUploadPhotoImageItemLl.setLayoutParams(params);
		}
		// getItem returns null past the end and headUrl is read without a check, so position must
		// be below getCount.
		TeacherPhotoModel photoModel = (TeacherPhotoModel) getItem(position);
		LoadOptions options = new LoadOptions();
		options.loadingResId = R.drawable.default_image_bg;
		options.failResId = R.drawable.default_image_bg;
		// Requests a bitmap sized to the square cell.
		options.setTargetSize(itemSize, itemSize);
		// Each bind creates a new listener, which clears the cell before the loaded drawable is
		// applied.
		viewHolder.mUploadPhotoImageItemAiv.loadImage(photoModel.headUrl, options, new MyPhotoImageAdapter$1(this));

		return convertView;
	}

	public void setPhotos(List teacherPhotoModels) {

		if (photos == null) {
			photos = new ArrayList();
		}

		// Copies into the adapter's own list instead of keeping the caller's list, so later
		// structural changes to either list leave the other unchanged.
		photos.clear();
		if (teacherPhotoModels != null) {
			photos.addAll(teacherPhotoModels);
		}
		
		notifyDataSetChanged();
	}
	
	/**
	 * -1 means the size is not yet computed; getView fills it in on first use.
	 */
	private int itemSize = -1;
}
