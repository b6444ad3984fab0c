/*
 * Backs a list of organization courses. setCourses copies the given models into the adapter's own
 * list and triggers a redraw. getView inflates or reuses a row, keeping a ViewHolder as the row's
 * tag, and bindView fills that row from the OrganizationCourseDataModel at its position.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.teacher.detail.OrganizationCourseDataModel;

import java.util.ArrayList;
import java.util.List;

public class OrganizationAllCourseAdapter extends BaseAdapter {
    /**
     * This is the adapter's own copy, so changes to the caller's list appear only after the next
     * setCourses.
     */
    private ArrayList courses = new ArrayList();
    private Context mContext;
    private LayoutInflater inflater;

    public OrganizationAllCourseAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    private void bindView(int position, ViewHolder holder, OrganizationCourseDataModel model) {

        // Course type 1 shows the label image and the location under the address caption. Any
        // other type hides the label but keeps its space (INVISIBLE) and lists the teach modes
        // instead.
        if (model.courseType == 1) {
            holder.classLessonLabelImg.setVisibility(View.VISIBLE);
            holder.teachAddressText.setText(R.string.address);
            holder.teachAddress.setText(model.location);
        } else {
            holder.classLessonLabelImg.setVisibility(View.INVISIBLE);
            holder.teachAddressText.setText(R.string.teach_mode);

            List<String> teachModes = model.teachModes;
            // Cleared first because a recycled row still holds another course's text. The modes
            // are then joined with single spaces, so [a, b, c] gives "a b c" with no trailing
            // space.
            holder.teachAddress.setText("");
            for (int i = 0; i < teachModes.size(); i++) {
                if (i == teachModes.size() - 1) {
                    holder.teachAddress.append(teachModes.get(i));
                } else {
                    holder.teachAddress.append(teachModes.get(i) + " ");
                }
            }
        }
        holder.teachCourse.setText(mContext.getString(R.string.course_name, model.courseName));
        holder.teachTeacher.setText(mContext.getString(R.string.teach_teacher, model.teacherName));
        holder.coursePackagePrice.setText(String.valueOf(model.price));

        // The detail button is hidden on every row.
        holder.btnDetail.setVisibility(View.INVISIBLE);
    }

    public void setCourses(ArrayList courses) {
        this.courses.clear();
        this.courses.addAll(courses);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrganizationCourseDataModel model = (OrganizationCourseDataModel) getItem(position);

        ViewHolder holder;
        // A non-null convertView was inflated by this adapter earlier, so its tag is a ViewHolder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.organization_course_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindView(position, holder, model);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.class_lesson_label_img)
        ImageView classLessonLabelImg;
        @InjectView(R.id.teach_course)
        TextView teachCourse;
        @InjectView(R.id.course_package_price)
        TextView coursePackagePrice;
        @InjectView(R.id.teach_teacher)
        TextView teachTeacher;
        @InjectView(R.id.teach_address_text)
        TextView teachAddressText;
        @InjectView(R.id.teach_address)
        TextView teachAddress;
        @InjectView(R.id.btn_detail)
        TextView btnDetail;
        @InjectView(R.id.layout)
        LinearLayout teacherLl;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
