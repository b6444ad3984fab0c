/*
 * Feeds a ListView with one row per teacher of an organization. setTeachers copies the caller's
 * list into the adapter's own list and notifies the view. getView either reuses the ViewHolder
 * stored in a recycled row's tag or inflates a new row and tags it, then bindView fills every
 * widget from a HomeRecommendTeacherDataModel. Rows are recycled, so bindView sets or resets each
 * piece of state it touches on every call: click listener, name icon, visibilities, course labels
 * and padding.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.fragment.teacher.detail.HomeRecommendTeacherDataModel;
import com.meltavex.teach.teacher.fragment.teacher.detail.TeacherDetailInformationFragment;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.RateBarView;

import java.util.ArrayList;
import java.util.List;

public class OrganizationAllTeacherAdapter extends BaseAdapter{
    Context mContext;
    private LayoutInflater inflater;
    
    /**
     * The adapter's own raw list. getView casts every entry to HomeRecommendTeacherDataModel, so
     * the list may hold nothing else.
     */
    private ArrayList items = new ArrayList();
    /**
     * Pixel budget for one row's course labels: AppInfo.shortSide minus 160 dp, computed once in
     * the constructor.
     */
    private int maxWidth=0;
    
    public OrganizationAllTeacherAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        maxWidth=AppInfo.shortSide-AppMethods.dpToPx(160);
    }
    
    /**
     * Stored as the row's tag in getView, so a recycled row is bound again without another view
     * lookup.
     */
    class ViewHolder {
        @InjectView(R.id.teacher_home_item_teacher_head_iv)
        AutoAttachRecyclingImageView mTeacherHeadImgAiv;
        @InjectView(R.id.teacher_home_item_teacher_name_tv)
        TextView mTeacherNameTv;
        @InjectView(R.id.teacher_home_item_teacher_courses)
        LinearLayout mteacherCourses;
        @InjectView(R.id.teacher_home_item_teacher_signature_tv)
        TextView mTeacherSignatureTv;
        @InjectView(R.id.teacher_home_item_teacher_star_level_rbv)
        RateBarView mCommentStarLevelRbv;
        @InjectView(R.id.teacher_home_item_teacher_cost_tv)
        TextView mTeacherMinCostTv;
        @InjectView(R.id.teacher_home_item_teacher_status_tv)
        TextView mRecommend;
        @InjectView(R.id.teacher_home_item_teacher_ll)
        LinearLayout mTeacherLl;
        @InjectView(R.id.teacher_home_item_teacher_distance_tv)
        TextView mTeacherDistanceTv;
        @InjectView(R.id.teacher_home_item_teacher_name_ll)
        LinearLayout mTeacherNameLl;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The position argument is unused; everything shown comes from model.
     */
    private void bindView(int position, final ViewHolder holder,
            final HomeRecommendTeacherDataModel model) {
    	
        // Opens TeacherDetailInformationFragment for this teacher. is_from_org is false only when
        // teacherId equals the logged-in user's getUserId2 value.
        holder.mTeacherLl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("teacher_id", model.teacherId);
                if(UserInfo.getInstance().getUserId2() == model.teacherId){
                    bundle.putBoolean("is_from_org", false);
                }else{
                    bundle.putBoolean("is_from_org", true);
                }
                TerminalActivity.startFragment(mContext,
                        TeacherDetailInformationFragment.class, bundle);

            }
        });

        LoadOptions options = new LoadOptions();
        // The default teacher photo serves both as the placeholder while loading and as the image
        // on failure.
        options.failResId = R.drawable.teacher_default_photo;
        options.loadingResId = R.drawable.teacher_default_photo;
        holder.mTeacherHeadImgAiv.loadImage(model.teacherHeadUrl, options,
                new BaseImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imgUrl,
                            RecyclingImageView imageView, LoadOptions options,
                            Drawable drawable, boolean fromMemoryCache) {
                        imageView.setImageDrawable(null);
                        super.onLoadingComplete(imgUrl, imageView, options,
                                drawable, fromMemoryCache);
                    }
                });
        holder.mTeacherNameTv.setText(model.teacherName);
        
        // Any non-zero canUseRedPacket puts the red-envelope icon to the right of the name. The
        // zero branch explicitly removes it, which a recycled row needs.
        if(model.canUseRedPacket == 0){
            holder.mTeacherNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }else{
            holder.mTeacherNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.teacher_redenvelope), null);
        }
        
        holder.mTeacherMinCostTv.setText(String.valueOf(model.minCost));
        // INVISIBLE rather than GONE keeps the signature's space in the layout when the text is
        // null or empty.
        if (TextUtils.isEmpty(model.signature)) {
            holder.mTeacherSignatureTv.setVisibility(View.INVISIBLE);
        } else {
            holder.mTeacherSignatureTv.setVisibility(View.VISIBLE);
            holder.mTeacherSignatureTv.setText(model.signature);
        }
    	List courses = model.courses;
    	// Drops the labels left from this row's previous binding before new ones are added.
    	holder.mteacherCourses.removeAllViews();
    	if(courses != null && courses.size() >=1)
    	{
    		holder.mteacherCourses.setVisibility(View.VISIBLE);
    		// Add course labels only while they still fit into the available width
    		int width = 0;
    		for(int i=0;i<courses.size();i++)
    		{
    			// A label is added only if the width used so far plus 28 dp fits in maxWidth; that
    			// label then adds dpToPx(10 per character + 13). Example: for "Math" then
    			// "Physics", the first adds dpToPx(53), and the second runs only if dpToPx(53) +
    			// dpToPx(28) is at most maxWidth. The first course that fails ends the loop, so
    			// every later course is dropped, even shorter ones.
    			if(width + AppMethods.dpToPx(28)<= maxWidth)
    			{
    				width += AppMethods.dpToPx(10*((String)courses.get(i)).length() + 5 + 4 + 4);
    				// The label is created with the application context, while its color and
    				// background come from mContext's resources.
    				TextView view = new TextView(TeachApplication.getInstance());
                    LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    lps.rightMargin = AppMethods.dpToPx(5);
                    view.setLayoutParams(lps);
                    view.setGravity(Gravity.CENTER_VERTICAL);
                    view.setSingleLine();
                    view.setEllipsize(TruncateAt.END);
                    view.setText((String)courses.get(i));
                    view.setTextSize(10);
                    view.setTextColor(mContext.getResources().getColor(R.color.teacher_home_recommend_teacher_lable_text_color));
                    view.setPadding(AppMethods.dpToPx(4), 0, AppMethods.dpToPx(4), 0);
                    view.setBackgroundResource(R.drawable.teacher_home_recommend_teacher_lable_bg);
                    holder.mteacherCourses.addView(view);
    			}
    			else
    			{
    				break;
    			}
    		}    		
    	}
    	else
    	{
    		holder.mteacherCourses.setVisibility(View.GONE);
    	}
        // A distance of -1 hides the distance text and sets the name row's right padding to 8 dp.
        // Any other value is formatted into the distance string and gets 60 dp of right padding.
        if (model.distance ==-1) {
        	holder.mTeacherDistanceTv.setVisibility(View.GONE);
            holder.mTeacherNameLl.setPadding(holder.mTeacherNameLl.getPaddingLeft(),
                    holder.mTeacherNameLl.getPaddingTop(), AppMethods.dpToPx(8),holder.mTeacherNameLl.getPaddingBottom());
            
        } else {
            holder.mTeacherDistanceTv.setText(mContext.getString(R.string.teacher_home_recommend_distance,model.distance));
            holder.mTeacherDistanceTv.setVisibility(View.VISIBLE);
            holder.mTeacherNameLl.setPadding(holder.mTeacherNameLl.getPaddingLeft(),
                    holder.mTeacherNameLl.getPaddingTop(), AppMethods.dpToPx(60),holder.mTeacherNameLl.getPaddingBottom());
            
        }
        holder.mCommentStarLevelRbv.setRate(model.applauseRate);
        // This block runs after the distance block, so isMaster == 1 hides the distance text even
        // when a distance was set. Moving it earlier would let the distance reappear.
        if(model.isMaster==1)
        {
        	holder.mRecommend.setVisibility(View.VISIBLE);
        	holder.mTeacherDistanceTv.setVisibility(View.GONE);
        	
        }
        else
	    {	holder.mRecommend.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Copies the elements, so later changes to the caller's list stay hidden until setTeachers is
     * called again. The fragment calls it through the main handler.
     */
    public void setTeachers(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a teacher and can
        // change after setTeachers.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HomeRecommendTeacherDataModel model = (HomeRecommendTeacherDataModel) getItem(position);
        ViewHolder holder;
        // A non-null convertView was created by this method and so already carries its ViewHolder
        // tag.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing parent with attachToRoot false gives the row layout params from the ListView
            // without adding it, since the ListView adds rows itself.
            convertView = inflater.inflate(R.layout.teacher_home_item_teacher,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        bindView(position, holder, model);
        return convertView;
    }

}
