/*
 * Feeds a row of at most three video covers, optionally ending with a look-more tile, from a list
 * of VideoItem entries. setItems replaces the list and redraws. getCount decides how many cells
 * appear. getView sizes the cover and the look-more frame to the same box, then shows either the
 * cover image or the frame, depending on position. Cell sizes are fixed in the constructor from
 * the screen's short side.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class TeacherVideoAdapter extends BaseAdapter
{
	private Context mContext;
	private LayoutInflater mInflater;
	private List videoList = new ArrayList();
	
	private int itemWidth;
	private int itemHeight;
	
	private boolean hideLookMore = false;	//是否隐藏查看更多按钮
	
	/**
	 * A true lookMore argument hides the look-more tile.
	 */
	public TeacherVideoAdapter(Context context, boolean lookMore){
		hideLookMore = lookMore;
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// Three cells across the short side minus 23dp on each side. With 1080px and 69px that is
		// (1080 - 138) / 3 = 314, and the height is 314 * 84 / 113 = 233 in integer math.
		itemWidth = (AppInfo.shortSide - Methods.dipToPx(AppInfo.getContext(), 23.0F) * 2) / 3;
		itemHeight = itemWidth * 84 / 113;
	}
	
	// 最多显示3项，未隐藏时最后一项为查看更多
	private int getItemCount()
	{
	    // With the tile shown, two videos give 3 cells and five give 6, capped to 3; an empty list
	    // still gives 1, the tile alone.
	    int size = hideLookMore == true ? videoList.size() : videoList.size() + 1;
	    return (size >3) ? 3 : size;
	}
	
	public VideoItem getVideoItem(int position)
	{
		return (VideoItem)videoList.get(position);
	}

	@Override
	public int getCount() {
	    return getItemCount();
	}

	@Override
	public Object getItem(int position)
	{
		return getVideoItem(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.video_item_layout, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		ViewGroup.LayoutParams params = viewHolder.mVideoCover.getLayoutParams();
		params.width = itemWidth;
		params.height = itemHeight;
		viewHolder.mVideoCover.setLayoutParams(params);
		
		ViewGroup.LayoutParams layoutParams = viewHolder.mLookMoreVideoFl.getLayoutParams();
		layoutParams.width = itemWidth;
		layoutParams.height = itemHeight;
		viewHolder.mLookMoreVideoFl.setLayoutParams(layoutParams);
		
		// The second test reduces to position != getCount() - 1, so the last cell becomes the tile
		// only when the tile is not hidden.
		if((hideLookMore) || (!hideLookMore && position != getCount()-1)){
			VideoItem item = getVideoItem(position);
			viewHolder.mLookMoreVideoFl.setVisibility(View.GONE);
			LoadOptions options = new LoadOptions();
			options.loadingResId = 2130838507;
			options.failResId = 2130838507;
			viewHolder.mVideoCover.loadImage(item.pictureUrl, options, null);
		}else{
			viewHolder.mLookMoreVideoFl.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
	
	public void setItems(List videoItems)
	{
		videoList.clear();
		videoList.addAll(videoItems);
		notifyDataSetChanged();
	}
	
	static class ViewHolder{
		@InjectView(value = R.id.teacher_video_item_cover)
		RoundedImageView mVideoCover;
		
		@InjectView(value = R.id.teacher_look_more_video_fl)
		FrameLayout mLookMoreVideoFl;
		
		ViewHolder(View view){
			ButterKnife.inject(this, view);
		}
	}
}
