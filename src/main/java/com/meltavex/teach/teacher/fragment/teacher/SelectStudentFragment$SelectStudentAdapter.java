/*
 * Supplies StudentModel rows to the fragment's list. setItems replaces the adapter's own list and
 * makes the view redraw. getView inflates or reuses a row, fills in its image, name and usage
 * text, and attaches a click listener that returns that student to the caller. Item ids are plain
 * positions, so they change whenever the list is replaced.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.module.StudentModel;

import java.util.ArrayList;
import java.util.List;

class SelectStudentFragment$SelectStudentAdapter extends BaseAdapter {

    /**
     * This is the adapter's own copy. Changes made later to fragment.students show up only after
     * the next setItems call, so clearing that list in the response handler does not empty the
     * screen early.
     */
    private List items = new ArrayList();

    private Context mContext;

    private LayoutInflater inflater;

    /**
     * Shared by every row's image load: the default logo appears both while loading and when
     * loading fails.
     */
    private LoadOptions loadOptions = LoadOptions.newDefault();

    final SelectStudentFragment fragment;

    public SelectStudentFragment$SelectStudentAdapter(SelectStudentFragment fragment, Context context) {
        this.fragment = fragment;
        mContext = context;
        inflater = LayoutInflater.from(context);
        loadOptions.failResId = R.drawable.default_logo;
        loadOptions.loadingResId = R.drawable.default_logo;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectStudentFragment$SelectStudentAdapter$ViewHolder holder = null;
        // A reused row already carries the ViewHolder set as its tag below, when the row was first
        // inflated.
        if (convertView != null) {
            holder = (SelectStudentFragment$SelectStudentAdapter$ViewHolder) convertView.getTag();
        } else {
            // Passing parent with false applies the parent's layout params without attaching the
            // row; the list attaches the returned view itself.
            convertView = inflater.inflate(R.layout.listitem_student, parent, false);
            holder = new SelectStudentFragment$SelectStudentAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        final StudentModel model = (StudentModel) getItem(position);
        holder.mTeacherHead.loadImage(model.headUrl, loadOptions, null);
        holder.mTeacherName.setText(model.studentName);
        // usedTime becomes the format argument of the my_student_info string.
        holder.mTeacherInfo.setText(mContext.getString(R.string.my_student_info, model.usedTime));
        // A fresh listener on every bind stops a recycled row from returning the student it showed
        // before.
        convertView.setOnClickListener(new SelectStudentFragment$SelectStudentAdapter$1(this, model));
        return convertView;
    }

    public void setItems(List items) {
        // Clearing and then adding makes this a full replace rather than an append.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}
