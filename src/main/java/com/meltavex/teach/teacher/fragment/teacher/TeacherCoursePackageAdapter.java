/*
 * Backs a list of course packages whose rows show a name and discount, open the edit screen on tap
 * and open a delete menu on long press. The packages list is the shared state: setPackages
 * replaces it, addPackage and updatePackage place entries at the top, and removePackage and the
 * delete callback drop them. Each change calls notifyDataSetChanged so the list redraws.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 课程包列表
 */
public class TeacherCoursePackageAdapter extends BaseAdapter {

    /**
     * The delete callback also casts this to Activity, so it must be one.
     */
    Context mContext;

    ArrayList packages;

    private DecimalFormat discountFormat = new DecimalFormat(".0");

    public TeacherCoursePackageAdapter(Context context) {
        mContext = context;
        packages = new ArrayList();
    }

    /**
     * The request sends timeLong and discount, not the id; the list changes only in the success
     * callback.
     */
    final void deletePackage(TeacherCoursePackage pack) {
        TeacherCoursePackageAdapter$3 response = new TeacherCoursePackageAdapter$3(this, pack);
        ServiceProvider.deleteTeachingPackages(pack.timeLong, pack.discount, response);
    }

    final void showPackageMenu(TeacherCoursePackage pack) {
        String[] items = mContext.getResources().getStringArray(R.array.course_package_menu_items);
        new TeachDialog.Builder(mContext)
                .setListItems(items, new TeacherCoursePackageAdapter$4(this, pack))
                .setSingleButtonMode(false).build().show();
    }

    public void addPackage(TeacherCoursePackage p) {
        packages.add(0, p);
        notifyDataSetChanged();
    }

    /**
     * Matches by packageId and replaces the old entry with p at the top; an unknown id changes
     * nothing, so this never adds.
     */
    public void updatePackage(TeacherCoursePackage p) {
        if (p == null || p.packageId <= 0) {
            return;
        }
        TeacherCoursePackage old = null;
        for (Object item : packages) {
            TeacherCoursePackage pack = (TeacherCoursePackage) item;
            if (pack.packageId == p.packageId) {
                old = pack;
                break;
            }
        }
        if (old != null) {
            packages.remove(old);
            packages.add(0, p);
            notifyDataSetChanged();
        }
    }

    /**
     * Matches by packageId, so a different object with the same id still removes the listed one;
     * null or non-positive ids are ignored.
     */
    public void removePackage(TeacherCoursePackage p) {
        if (p == null || p.packageId <= 0) {
            return;
        }
        TeacherCoursePackage old = null;
        for (Object item : packages) {
            TeacherCoursePackage pack = (TeacherCoursePackage) item;
            if (pack.packageId == p.packageId) {
                old = pack;
                break;
            }
        }
        if (old != null) {
            packages.remove(old);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherCoursePackageAdapter$ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.course_package_item, null);
            vh = new TeacherCoursePackageAdapter$ViewHolder(this);
            ButterKnife.inject(vh, convertView);
            convertView.setTag(vh);
        } else {
            vh = (TeacherCoursePackageAdapter$ViewHolder) convertView.getTag();
        }
        final TeacherCoursePackage pack = (TeacherCoursePackage) packages.get(position);
        // Set on every bind so a recycled row acts on the package it now shows.
        vh.layout.setOnLongClickListener(new TeacherCoursePackageAdapter$1(this, pack));
        vh.layout.setOnClickListener(new TeacherCoursePackageAdapter$2(this, pack));
        vh.name.setText(pack.packageName);
        double discount = pack.discount;
        // Example: discount 85 gives 8.5, formatted as "8.5" into the string resource; 100 gives
        // 10.0, and 0 or below both show the literal no-discount label.
        vh.discount
                .setText(discount <= 0.0 || discount / 10 == 10.0 ? "无折扣" : mContext.getString(
                        R.string.course_package_discount, discountFormat.format(discount / 10d)));
        return convertView;
    }

    /**
     * Copies entries into the adapter's own list; null or empty input just clears it.
     */
    public void setPackages(ArrayList packages) {
        this.packages.clear();
        if (packages != null && packages.size() > 0) {
            this.packages.addAll(packages);
        }
        notifyDataSetChanged();
    }
}
