/*
 * Array adapter that lists course items as rows showing a name and a price, with a divider between
 * rows. Each row is inflated once and then reused through the holder kept in its view's tag.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.meltavex.teach.teacher.R;

public class OneToOneCourseAdapter extends ArrayAdapter {

    private Context mContext;

    public OneToOneCourseAdapter(Context context) {
        super(context, R.layout.organization_teacher_detail_one_to_one_lv_item);
        mContext = context;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OneToOneCourseAdapter$ViewHolder vh;
        
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.organization_teacher_detail_one_to_one_lv_item, null);
            vh = new OneToOneCourseAdapter$ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (OneToOneCourseAdapter$ViewHolder) convertView.getTag();
        }
        
        bindView(vh, position);
        return convertView;
    }
    
    private void bindView(OneToOneCourseAdapter$ViewHolder vh, int position) {
        // Items must be TeacherBaseInfo$CourseInfo; the price shows as the plain String.valueOf
        // text of courseCost.
        TeacherBaseInfo$CourseInfo courseInfo = (TeacherBaseInfo$CourseInfo) getItem(position);
        vh.courseNameTv.setText(courseInfo.courseName);
        vh.coursePriceTv.setText(String.valueOf(courseInfo.courseCost));
        
        // Only the last row hides its divider: with 3 items, rows 0 and 1 show it and row 2 does
        // not.
        if (position < getCount() - 1) {
            vh.oneToOneDividerV.setVisibility(View.VISIBLE);
        } else {
            vh.oneToOneDividerV.setVisibility(View.GONE);
        }
    }
    
    @Override
    public boolean hasStableIds() {
        return false;
    }

}
