/*
 * Array adapter that draws one row per teacher model in a ranking list. getView reuses recycled
 * rows through the ViewHolder kept in each row's tag, then calls bindView. bindView fills the
 * avatar, name, agency badge, minimum cost, course list and rating. When the model has a score, it
 * also fills a rank badge whose background and label come from the row position, and a caption
 * picked by the type given to setRankType. Tapping a row opens that teacher's detail page.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.RateBarView;

import java.util.List;

/**
 * 模块名： 优秀教师页的榜单
 *
 */
public class ExcellentRankAdapter extends ArrayAdapter<HomeRecommendTeacherDataModel> {
	
	/**
	 * Caches one row's subviews so they are looked up only once per inflated row.
	 */
	static class ViewHolder {
		
		@InjectView(R.id.img_teacher)
		AutoAttachRecyclingImageView mTeacherHeadImgAiv;
		
		@InjectView(R.id.tv_teacher_name)
		TextView mTeacherNameTv;
		
		@InjectView(R.id.iv_agent)
		ImageView mTeacherAgencyTv;
		
		@InjectView(R.id.tv_teacher_course)
		TextView mTeacherCourseTv;
		
		@InjectView(R.id.tv_signature)
		TextView mTeacherSignatureTv;
		
		@InjectView(R.id.rbv_value)
		RateBarView mCommentStarLevelRbv;
		
		@InjectView(R.id.tv_min_cost)
		TextView mTeacherMinCostTv;
		
		@InjectView(R.id.ll_teacher)
		LinearLayout mTeacherLl;
		
		@InjectView(R.id.ll_signature)
		LinearLayout mTeacherSignatureLv;
		
		@InjectView(R.id.tv_signature_ranking)
		TextView mSignatureRanking;
		
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	Context mContext;
	private final LayoutInflater mInflater;
	
	/**
	 * Zero width with weight 1 (the weight is set in the constructor), so the name takes the space
	 * left in its row. getView reapplies it to recycled rows.
	 */
	LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
	
	public ExcellentRankAdapter(Context context) {
		super(context, R.layout.excellent_rank_item_layout);
		mContext = context;
		// Requires an Activity context; any other Context fails this cast.
		mInflater = ((Activity)mContext).getLayoutInflater();
		nameLayoutParams.weight = 1;
	}
	
	private void bindView(final int position, ViewHolder viewHolder, final HomeRecommendTeacherDataModel model) {
		// A new listener is set on each bind and captures this model, so a recycled row opens its
		// current teacher, not the one it showed before.
		viewHolder.mTeacherLl.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				TeacherDetailInformationFragment.start(mContext, model.teacherId, true);
			}
		});
		LoadOptions lo = new LoadOptions();
		// The default avatar appears both while loading and when loading fails.
		lo.failResId = R.drawable.default_teacher;
		lo.loadingResId = R.drawable.default_teacher;
		viewHolder.mTeacherHeadImgAiv.loadImage(model.teacherHeadUrl, lo, new BaseImageLoadingListener(){

			@Override
			public void onLoadingComplete(String imageUrl,
					RecyclingImageView view, LoadOptions options, Drawable d,
					boolean isDelayDisplaying) {
				// Clears whatever drawable the recycled view holds before the superclass displays
				// the loaded one.
				view.setImageDrawable(null);
				super.onLoadingComplete(imageUrl, view, options, d, isDelayDisplaying);
			}
			
		});
		viewHolder.mTeacherNameTv.setText(model.teacherName);
		// A positive organization id shows the agency badge, and 0 or negative hides it. The else
		// branch is needed so a recycled row does not keep a stale badge.
		if (model.organizationId > 0) {
			viewHolder.mTeacherAgencyTv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mTeacherAgencyTv.setVisibility(View.GONE);
		}
		
		viewHolder.mTeacherMinCostTv.setText(String.valueOf(model.minCost));
		// A null or empty score hides the whole rank badge block.
		if (!TextUtils.isEmpty(model.score)) {
			viewHolder.mTeacherSignatureLv.setVisibility(View.VISIBLE);
			// Positions 0, 1 and 2 get their own backgrounds, and every later position shares one.
			// For example, position 4 uses the shared background and is labelled "No.5".
			switch (position) {
			case 0:
				viewHolder.mTeacherSignatureLv.setBackgroundResource(R.drawable.bg_signature_rank_1);
				break;
			case 1:
				viewHolder.mTeacherSignatureLv.setBackgroundResource(R.drawable.bg_signature_rank_2);
				break;
			case 2:
				viewHolder.mTeacherSignatureLv.setBackgroundResource(R.drawable.bg_signature_rank_3);
				break;
			default:
				viewHolder.mTeacherSignatureLv.setBackgroundResource(R.drawable.bg_signature_rank);
				break;
			}
			viewHolder.mSignatureRanking.setText(String.format("No.%d", position + 1));
			// Type 1 (the default) uses the value-count caption, 2 the view-count caption and 3
			// the comment-count caption, each formatted with the score. Other values leave the
			// caption text untouched.
			switch (type) {
			case 1:
				viewHolder.mTeacherSignatureTv.setText(mContext.getString(R.string.fragment_signature_value_count, model.score));
				break;
			case 2:
				viewHolder.mTeacherSignatureTv.setText(mContext.getString(R.string.fragment_signature_view_count, model.score));
				break;
			case 3:
				viewHolder.mTeacherSignatureTv.setText(mContext.getString(R.string.fragment_signature_comment_count, model.score));
				break;
			}
		} else {
			viewHolder.mTeacherSignatureLv.setVisibility(View.GONE);
		}
		List<String> courses = model.courses;
		// Cleared first because a recycled row still holds the previous teacher's courses. Names
		// are joined with single spaces and none after the last, so [Math, Physics] shows "Math
		// Physics".
		viewHolder.mTeacherCourseTv.setText("");
		if (null != courses && courses.size() > 0){
			for (int i = 0; i < courses.size(); i++) {
				if (i == courses.size() - 1) {
					viewHolder.mTeacherCourseTv.append(courses.get(i));
				} else {
			        viewHolder.mTeacherCourseTv.append(courses.get(i) + " ");
				}
			}
		}
		
		viewHolder.mCommentStarLevelRbv.setRate(model.applauseRate);
		
	}
	
	/**
	 * Selects the caption string in bindView; it stays 1 unless setRankType is called.
	 */
	private int type = 1;
	public void setRankType(int type) {
		this.type = type;
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}
	
	@Override
	public int getViewTypeCount(){
		// Every row uses the same item layout, so there is one view type.
		return 1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeRecommendTeacherDataModel model = getItem(position);
		ViewHolder holder = null;
		if(convertView != null){
			// A recycled row already carries the holder that was stored as its tag when it was
			// inflated.
			holder = (ViewHolder) convertView.getTag();
			holder.mTeacherNameTv.setLayoutParams(nameLayoutParams);
		}else{
			// The parent is passed for layout params, but the view is not attached, because the
			// list view attaches it.
			convertView = mInflater.inflate(R.layout.excellent_rank_item_layout, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		bindView(position, holder, model);
		return convertView;
	}
	
}
