/*
 * Backs an expandable list of course types: each group row shows a type's name and an open or
 * closed arrow, and its child row holds a grid of that type's courses. setCourseTypes fills the
 * adapter's own list, and the row views read from it by group position. Each grid gets a nested
 * ChildGridAdapter, and a tap on a course name goes up through the outer adapter's
 * OnChildItemClickListener. Row holders live in view tags, so recycled rows skip inflation and
 * lookups.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.InnerGridView;

import java.util.ArrayList;
import java.util.List;

public class CourseCategoryDetailAdapter extends BaseExpandableListAdapter{

    Context mContext;
    /**
     * Read at click time rather than when a cell is bound, so setting or replacing it later also
     * applies to cells already on screen.
     */
    OnChildItemClickListener onChildItemClickListener;
    /**
     * Never null: setCourseTypes clears and refills this list instead of replacing it.
     */
    private ArrayList<CourseType> courseTypes;
    

    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    public CourseCategoryDetailAdapter( Context pContext){
        mContext = pContext;
        courseTypes = new ArrayList<CourseType>();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        // No recycled row to reuse, so inflate it, bind the holder and keep it in the tag; later
        // calls with this row read the holder back.
        if(convertView==null){
            holder = new ChildHolder(this);
            convertView  = View.inflate(mContext, R.layout.item_course_category_inner_layout, null);
            ButterKnife.inject(holder, convertView);
            convertView.setTag(holder);
        }else{
            holder = (ChildHolder) convertView.getTag();
        }

        // Each group has a single child row that holds a grid of all its courses
        List<Course> courses = courseTypes.get(groupPosition).courses;
        // A recycled child row still has the grid adapter set on its first bind, so that adapter
        // is reused and only given this group's courses.
        ChildGridAdapter adapter = (ChildGridAdapter) holder.gridView.getAdapter();
        if(adapter == null){
            adapter = new ChildGridAdapter(this);
            holder.gridView.setAdapter(adapter);
            adapter.setCourses(courses);
        }else{
            adapter.setCourses(courses);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Constant 1, so a group whose type has zero courses still expands to one row with an
        // empty grid.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return courseTypes.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if(convertView ==null){
        	holder = new GroupHolder(this);
        	convertView = View.inflate(mContext, R.layout.item_course_category_layout, null);
            ButterKnife.inject(holder, convertView);
            convertView.setTag(holder);
        }else{
        	holder = (GroupHolder) convertView.getTag();
        }
        
        // Set on every bind because a recycled row may still show the arrow of a group in the
        // other state.
        int arrowIcon = isExpanded ? R.drawable.collapse_open : R.drawable.collapse_close;
        holder.arrow.setImageResource(arrowIcon);
        
        CourseType courseType = courseTypes.get(groupPosition);
        holder.name.setText(courseType.typeName);
        
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Course taps are caught by click listeners on each cell's name view, not by child-row
        // selection.
        return false;
    }

    /**
     * Null or empty input leaves zero groups; notifyDataSetChanged rebuilds the rows in every
     * case.
     */
    public void setCourseTypes(List<CourseType> courseTypes) {
        this.courseTypes.clear();
        if(courseTypes!=null&&courseTypes.size()>0){
            this.courseTypes.addAll(courseTypes);
        }
        notifyDataSetChanged();
    }

    static class GroupHolder {
        @InjectView(R.id.layout)
        public RelativeLayout layout;
        @InjectView(R.id.name)
        public TextView name;
        @InjectView(R.id.arrow)
        public ImageView arrow;

        final CourseCategoryDetailAdapter adapter;

        GroupHolder( CourseCategoryDetailAdapter pAdapter) {
            adapter = pAdapter;
        }
    }

    static class ChildHolder {
    	
        @InjectView(R.id.grid_view)
        public InnerGridView gridView;
        
        final CourseCategoryDetailAdapter adapter;

        ChildHolder( CourseCategoryDetailAdapter pAdapter) {
            adapter = pAdapter;
        }
    }
    
    /**
     * Non-static, and reaches the outer adapter's context and click listener through
     * parentAdapter.
     */
    class ChildGridAdapter extends BaseAdapter {
    	
        private ArrayList<Course> courses;
        final CourseCategoryDetailAdapter parentAdapter;

        public ChildGridAdapter(CourseCategoryDetailAdapter parentAdapter) {
            courses = new ArrayList<Course>();
            this.parentAdapter = parentAdapter;
        }

        @Override
        public int getCount() {
            return courses.size();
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
        	InnerChildHolder holder;
            if(convertView==null){
                holder = new InnerChildHolder(this);
                convertView  = View.inflate(parentAdapter.mContext, R.layout.category_course_item_layout, null);
                ButterKnife.inject(holder, convertView);
                convertView.setTag(holder);
            }else{
                holder = (InnerChildHolder) convertView.getTag();
            }
            
            // Captured final for the listener below, which is replaced on every bind, so a
            // recycled cell reports the course now at this position, not its previous one.
            final Course course = courses.get(position);
            holder.name.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(parentAdapter.onChildItemClickListener!=null){
	                    parentAdapter.onChildItemClickListener.onCourseClick(course);
	                }
				}
			});
            
            holder.name.setText(course.courseName);
            return convertView;
        }

        /**
         * Copies into the grid's own list, so later changes to CourseType.courses show only after
         * another call; null or empty gives an empty grid.
         */
        public void setCourses(List<Course> courses) {
            this.courses.clear();
            if(courses!=null&&courses.size()>0){
                this.courses.addAll(courses);
            }
            notifyDataSetChanged();
        }
        
        class InnerChildHolder {
        	
            @InjectView(R.id.course_name)
            public TextView name;
            
            final ChildGridAdapter gridAdapter;

			InnerChildHolder(ChildGridAdapter adapter) {
                gridAdapter = adapter;
            }
        }
    }
    
    /**
     * Receives the Course whose name was tapped in any group's grid.
     */
    public interface OnChildItemClickListener{
        public void onCourseClick(Course course);
    }
}
