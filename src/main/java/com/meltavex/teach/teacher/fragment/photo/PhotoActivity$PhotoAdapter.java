/*
 * Pager adapter that shows one zoomable full-screen photo per page from its own list of photo
 * models and repeats each add and remove on the activity's photoList. Each page is a frame holding
 * the photo view and a loading indicator. The frame's tag is its model, which getItemPosition uses
 * to find the page's new index after the list changes. Taps on a photo toggle the title bar, and
 * double taps close the viewer.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;
import com.meltavex.teach.teacher.view.photo.RenrenPhotoBaseView;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity$PhotoAdapter extends PagerAdapter {
	private List photos = new ArrayList();
	private Context mContext;

	final PhotoActivity activity;

	public void addPhoto(TeacherPhotoModel photoModel) {

		if (photoModel != null) {
			if (photos == null) {
				photos = new ArrayList();
			}
			// New photos go to the front of both lists so their indices stay aligned.
			photos.add(0, photoModel);

			activity.photoList.add(0, photoModel);

			notifyDataSetChanged();
		}
	}

	public TeacherPhotoModel getPhoto(int position) {
		if (position >= 0 && position < photos.size()) {
			return (TeacherPhotoModel) photos.get(position);
		}
		return null;
	}

	public void removePhoto(int postion) {
		if (postion >= 0 && postion < photos.size()) {
			photos.remove(postion);

			// The same index is removed from the activity's list, so both lists must hold the same
			// order for this to drop the same photo.
			activity.photoList.remove(postion);
			notifyDataSetChanged();
		}
	}

	private void bindPhoto(final int position, final RenrenPhotoBaseView picView,
			final View loadingView) {

		LoadOptions options = new LoadOptions();
		options.failResId = R.drawable.common_default_image;
		options.setDefaultCacheKey();
		options.updateOfflineState(true);
		// position must be within the list, because get throws otherwise.
		TeacherPhotoModel photoModel = (TeacherPhotoModel) photos
				.get(position);
		picView.loadImage(photoModel.mainUrl, options,
				new PhotoActivity$PhotoAdapter$1(this, loadingView));

		picView
				.setOnPhotoTapListener(new PhotoActivity$PhotoAdapter$2(this));
		picView.setOnDoubleTapListener(new PhotoActivity$PhotoAdapter$3(this));
	}

	/**
	 * Create the page for the given position.
	 */
	@Override
	public Object instantiateItem(final ViewGroup layout, int position) {
		FrameLayout frameLayout = new FrameLayout(mContext);
		// Tagging the page with its model lets getItemPosition find it again later.
		frameLayout.setTag(photos.get(position));

		View loadingView = View.inflate(mContext,
				R.layout.fragment_image_loading_layout, null);
		final RenrenPhotoBaseView picView = new RenrenPhotoBaseView(
				mContext);
		// The minimum width and height come from the screen's short and long sides.
		picView.setMinimumWidth(AppInfo.shortSide);
		picView.setMinimumHeight(AppInfo.longSide);
		// Starts hidden; the load listener shows it when loading begins.
		loadingView.setVisibility(View.GONE);
		frameLayout.addView(picView);
		frameLayout.addView(loadingView);
		bindPhoto(position, picView, loadingView);
		((ViewPager) layout).addView(frameLayout);
		return frameLayout;
	}

	public PhotoActivity$PhotoAdapter(PhotoActivity photoActivity, Context mContext) {
		this.activity = photoActivity;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// Pages are the frames returned by instantiateItem, so an identity check matches them.
		return view == obj;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// For example, after the photo at index 1 is removed, the page tagged with the model
		// formerly at index 2 reports 1, and the removed page's model is not found, so that page
		// is dropped.
		int index = photos.indexOf(((View) object).getTag());
		return index >= 0 ? index : POSITION_NONE;
	}

	public void setPhotos(List photoList) {
		// Copies the given list; a null argument would make addAll throw.
		photos.clear();
		photos.addAll(photoList);
		notifyDataSetChanged();
	}
}
