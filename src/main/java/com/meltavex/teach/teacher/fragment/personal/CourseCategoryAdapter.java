/*
 * Left-column adapter for course classifications, backed by a private list that setClassifications
 * replaces. getView binds each row's name and a click listener that forwards that row's
 * classification to the category listener. Each non-empty load reports its first entry to the
 * data-loaded listener.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class CourseCategoryAdapter extends BaseAdapter {
    
    private List classifications;
    private Context mContext;
    
    public CourseCategoryAdapter(Context context) {
        mContext = context;
        classifications = new ArrayList();
    }
    
    /**
     * Package-visible so each row's click listener reads it at click time.
     */
    CourseCategoryAdapter$OnCategoryItemClickListener categoryClickListener;
    
    public void setOnCategoryItemClickListener(CourseCategoryAdapter$OnCategoryItemClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }
    
    private CourseCategoryAdapter$OnDataLoadedListener dataLoadedListener;
    
    public void setOnDataLoadedListener(CourseCategoryAdapter$OnDataLoadedListener l) {
        this.dataLoadedListener = l;
    }

    @Override
    public int getCount() {
        return classifications.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseCategoryAdapter$ViewHolder viewHolder = null;
        
        // New rows get a holder injected right after inflation and kept as the tag; recycled rows
        // reuse the tagged holder.
        if (convertView == null) {
            viewHolder = new CourseCategoryAdapter$ViewHolder(this);
            
            convertView = View.inflate(mContext, R.layout.course_category_list_item, null);
            ButterKnife.inject(viewHolder, convertView);
            
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CourseCategoryAdapter$ViewHolder) convertView.getTag();
        }
        
        final CourseClassificationInfo info = (CourseClassificationInfo) classifications.get(position);
        viewHolder.itemName.setText(info.classificationName);
        
        // Replaced on every bind because a recycled row may now show another classification.
        viewHolder.itemLayout.setOnClickListener(new CourseCategoryAdapter$1(this, info));
        
        return convertView;
    }
    
    /**
     * Null or empty input leaves the list empty and skips the listener; three entries give a count
     * of 3, and onDataLoaded receives index 0. Observers are notified before the listener runs.
     */
    public void setClassifications(List classifications) {
        this.classifications.clear();
        if (classifications != null && classifications.size() > 0) {
            this.classifications.addAll(classifications);
        }
        this.notifyDataSetChanged();
        
        if (dataLoadedListener != null && this.classifications.size() > 0) {
            dataLoadedListener.onDataLoaded((CourseClassificationInfo) this.classifications.get(0));
        }
    }
}
