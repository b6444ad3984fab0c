/*
 * Fills a three-column photo grid from a list of GalleryItem. getView finds missing media ids by
 * file path, asks GalleryFragment where the photo sits in the selection, and shows either a check
 * icon (not selected) or a badge with a 1-based number (selected). It then loads the thumbnail
 * through ImageWorker. Each thumbnail view's id is set to the position it shows, so a reused cell
 * can tell whether its image still belongs there.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.LinkedList;

public class ImageAdapter extends BaseAdapter {

	private LinkedList items = new LinkedList();
	private LayoutInflater mInflater = (LayoutInflater) AppInfo.getContext()
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	private Fragment fragment;
	public ImageWorker imageWorker;
	private boolean showNumbers;
	/**
	 * Three cells plus two 2dp gaps across the short side; at 1080 px with 2dp equal to 6 px, that
	 * gives (1080 - 12) / 3 = 356 px.
	 */
	private int itemSize = (AppInfo.shortSide - Methods.dipToPx(AppInfo.getContext() , 2f) * 2) / 3;

	public ImageAdapter(Fragment mFragment, boolean showNum) {
		this.fragment = mFragment;
		this.showNumbers = showNum;
		imageWorker = new ImageWorker(this.fragment);
	}

	/**
	 * Does not notify the list, so callers must call notifyDataSetChanged after it.
	 */
	public void setItems(LinkedList items) {
		this.items.clear();
		this.items.addAll(items);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	
	@Override
	public final View getView(final int pos, View recycleView, ViewGroup parent) {
		ViewHolder holder;
		View itemView;

		if (recycleView == null) {
			holder = new ViewHolder();
			itemView = mInflater.inflate(R.layout.activity_multiimage_gallery_item, null);
			holder.thumbnail = (ImageView) itemView.findViewById(R.id.above_image);
			holder.selectIcon = (ImageView) itemView.findViewById(R.id.select_icon);
			holder.numberText = (TextView) itemView.findViewById(R.id.show_number);
			holder.badge = (ImageView) itemView.findViewById(R.id.photo_badge);
			itemView.setTag(holder);
		} else {
			itemView = recycleView;
			holder = (ViewHolder) itemView.getTag();
			// A reused cell that last showed another position drops its bitmap so the old photo
			// does not flash.
			if (holder.thumbnail.getId() != pos)
				holder.thumbnail.setImageBitmap(null);
		}

		holder.selectIcon.setId(pos);
		holder.thumbnail.setId(pos);
		GalleryItem galleryItem = (GalleryItem) this.items.get(pos);
		// An id of -1 means not yet looked up. It is resolved from the file path, and a hit
		// refreshes the list so the cell is bound again with the id.
		if (galleryItem.getId() == -1) {
			int imageId = MultiImageManager.getImageIdByPath(AppInfo.getContext(), galleryItem.getFilePath());
			if (imageId != -1) {
				galleryItem.setId(imageId);
				notifyDataSetChanged();
			} else {
				// A path with no media id leaves the cell blank, sets the select icon's id to -1
				// and skips loading.
				if (holder.thumbnail.getId() == pos) {
					holder.selectIcon.setId(-1);
					holder.thumbnail.setImageBitmap(null);
				}
				return itemView;

			}
		}

		itemView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
		holder.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));
		// The photo's place in the fragment's selection, looked up by its id as a string; a
		// negative value means not selected.
		int ind = ((GalleryFragment) fragment).indexOfPhoto(String.valueOf(galleryItem.getId()));
		if(ind >= 0){
			galleryItem.setChecked(true);
		}else{
			galleryItem.setChecked(false);
		}
		if (ind >= 0) {
			
			if(holder.badge.getVisibility() == View.GONE)
				holder.badge.setVisibility(View.VISIBLE);
			
			if(showNumbers){
				// Shown 1-based, so the first selected photo shows 1.
				holder.numberText.setText(String.valueOf(ind + 1));
				if(holder.numberText.getVisibility() != View.VISIBLE)
					holder.numberText.setVisibility(View.VISIBLE);
				holder.selectIcon.setVisibility(View.GONE);
			}else{
				
				if(holder.selectIcon.getVisibility() != View.GONE)
					holder.selectIcon.setVisibility(View.GONE);
				
				if(ind >= 0){
					holder.numberText.setText(String.valueOf(ind + 1));
					if(holder.numberText.getVisibility() != View.VISIBLE)
						holder.numberText.setVisibility(View.VISIBLE);
				}
				
			}
		} else {
			
			holder.selectIcon.setImageResource(R.drawable.photo_icon_check);
			
			if (holder.selectIcon.getVisibility() != View.VISIBLE) {
				holder.selectIcon.setVisibility(View.VISIBLE);
			}
			
			if(holder.numberText.getVisibility() != View.GONE){
				holder.numberText.setVisibility(View.GONE);
			}
			
			if(holder.badge.getVisibility() == View.VISIBLE){
				holder.badge.setVisibility(View.GONE);
			}
			
		}

		try {
			if(ind >= 0){
				imageWorker.loadImage(galleryItem, holder.thumbnail, false);
			}else{
				imageWorker.loadImage(galleryItem, holder.thumbnail, true);
			}
		} catch (OutOfMemoryError oome) {
			oome.printStackTrace();
			AppMethods.showToast(AppInfo.getContext().getString(R.string.activity_multi_image_out_of_memory_error) , false , true);
			fragment.getActivity().finish();
		}catch (Exception qe){
			qe.printStackTrace();
			if (holder.thumbnail.getId() == pos) {
				holder.selectIcon.setId(-1);
				holder.thumbnail.setImageBitmap(null);
			}
		}

		return itemView;
	}

	
	/**
	 * Cached in the cell's tag so reused cells skip findViewById.
	 */
	public static class ViewHolder {
		ImageView thumbnail;
		ImageView selectIcon;
		ImageView badge;
		TextView numberText;
	}

}
