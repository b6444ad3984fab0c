/*
 * Feeds StudentCommentItem rows to a list view. setItems replaces the contents and appendItems
 * adds a further page; both copy the caller's elements into a list the adapter owns, then request
 * a redraw. getView reuses recycled rows through the holder stored in each row's tag, and
 * bindViewHolder writes one item into that holder: name, comment, overall rating, three scores,
 * time, a course line chosen by item type, and a divider on every row but the last.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;

public class StudentCommentAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Untyped list: bindViewHolder casts each element to StudentCommentItem, so only those may be
	 * added.
	 */
	private ArrayList items = new ArrayList();
	
	public StudentCommentAdapter(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Clearing first makes this a full replacement, which the fragment uses for page 0;
	 * appendItems keeps existing rows for later pages.
	 */
	public void setItems(ArrayList items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	public void appendItems(ArrayList items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so ids do not follow an item when the list is replaced.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		final StudentCommentAdapter$ViewHolder holder;
		// A recycled row already carries its holder, set as the tag below; only a new row is
		// inflated, with attachToRoot false because the list attaches it itself.
		if (view != null) {
			holder = (StudentCommentAdapter$ViewHolder) view.getTag();
		} else {
			view = inflater.inflate(R.layout.fragment_student_comment_item, parent, false);
			holder = new StudentCommentAdapter$ViewHolder(view);
			view.setTag(holder);
		}

		bindViewHolder(holder, i);
		
		return view;
	}
	
	private void bindViewHolder(StudentCommentAdapter$ViewHolder holder, int i) {
		StudentCommentItem item = (StudentCommentItem) getItem(i);
		holder.mStudentNameTv.setText(item.studentName);
		holder.mStudentCommentTv.setText(item.comment);
		holder.mCommentStarLevelRbv.setRate(item.starOfTotal);
		// Example: a score of 4 gives "4分" of length 2, so the span covers index 0 only: the
		// number turns black and the trailing 分 keeps the view's own colour. The two scores below
		// follow the same pattern.
		SpannableStringBuilder s = new SpannableStringBuilder(item.starOfKnowledgeLevel + "分");
		s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), 0,s.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.mProfessionalStandardTv.setText(s);
		SpannableStringBuilder s1 = new SpannableStringBuilder(item.starOfTeachingSkills + "分");
		s1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), 0,s1.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.mTeachingSkillTv.setText(s1);
		SpannableStringBuilder s2 = new SpannableStringBuilder(item.starOfAttitude + "分");
		s2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), 0,s2.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.mTeachingAttitudeTv.setText(s2);
		holder.mStudentCommentTimeTv.setText(Methods.formatDateTime(item.updateTime));
		// Types 10 and 30 build the same line; 30 only adds a prefix. Example: courseName empty,
		// courseCategory "Math", 3 of 10 hours done gives "Math    10课时    完成进度3/10". courseName
		// wins whenever it is non-empty.
		if(item.type == 10)//非组班课
		{
			String sCourseInfo = "";
			if(!TextUtils.isEmpty(item.courseName))
			{
				sCourseInfo += item.courseName + "    ";
			}
			else if(!TextUtils.isEmpty(item.courseCategory))
			{
				sCourseInfo += item.courseCategory + "    ";
			}
			sCourseInfo += "" + item.courseTotalTime + "课时    完成进度" + item.courseFinishTime + "/" + item.courseTotalTime;
			holder.mCourseScheduleTv.setText(sCourseInfo);
			holder.mCourseScheduleTv.setVisibility(View.VISIBLE);
		}
		// Types 10, 20 and 30 are distinct values, so at most one of these branches writes the
		// course line.
		if(item.type == 20)//师生邀请点评
		{
			holder.mCourseScheduleTv.setText("老师邀请点评");
			holder.mCourseScheduleTv.setVisibility(View.VISIBLE);
		}
		else if(item.type == 30)//组班课
		{
			String sCourseInfo = "组班课 ";
			if(!TextUtils.isEmpty(item.courseName))
			{
				sCourseInfo += item.courseName + "    ";
			}
			else if(!TextUtils.isEmpty(item.courseCategory))
			{
				sCourseInfo += item.courseCategory + "    ";
			}
			sCourseInfo += "" + item.courseTotalTime + "课时    完成进度" + item.courseFinishTime + "/" + item.courseTotalTime;
			holder.mCourseScheduleTv.setText(sCourseInfo);
			holder.mCourseScheduleTv.setVisibility(View.VISIBLE);
		}
		// With three items, positions 0 and 1 show the divider and position 2 hides it.
		if(i != items.size() - 1)
		{
			holder.mCommentDividerV.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.mCommentDividerV.setVisibility(View.GONE);
		}
	}
}
