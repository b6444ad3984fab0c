/*
 * Feeds a list view with school rows. setItems replaces the held list and notifies the view, and
 * getView reuses or inflates a row, keeps its holder in the view tag and fills it from the school
 * model at that position. Items are cast to OrganizationSchoolsDataModel, so only such models may
 * be passed in.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.teacher.detail.OrganizationSchoolsDataModel;

import java.util.ArrayList;

public class OrganizationAllSchoolAdapter extends BaseAdapter {

    /**
     * This is the adapter's own copy of the rows. setItems copies into it, so later changes to the
     * caller's list appear only after setItems is called again.
     */
    private ArrayList items = new ArrayList();

    private LayoutInflater inflater;
    private Context mContext;

    public OrganizationAllSchoolAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    private void bindView(int position, OrganizationAllSchoolAdapter$ViewHolder holder, OrganizationSchoolsDataModel model) {
        // The same placeholder is shown while the head image loads and when loading fails.
        LoadOptions options = new LoadOptions();
        options.failResId = R.drawable.default_preload_head;
        options.loadingResId = R.drawable.default_preload_head;
        holder.teacherHeadImgAiv.loadImage(model.headUrl, options, new BaseImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, RecyclingImageView view,
                    LoadOptions options, Drawable image, boolean fromCache) {
                // clear the recycled image before the loaded one is applied
                view.setImageDrawable(null);
                super.onLoadingComplete(imageUri, view, options, image, fromCache);
            }
        });
        holder.agencySchoolName.setText(model.schoolAreaName);
        holder.agencySchoolLocation.setText(model.schoolAreaAddress);
        holder.agencySchoolIntroduce.setText(model.schoolAreaIntroduction);

    }

    /**
     * Clearing before addAll makes the call a full replacement: passing 20 models after 40 leaves
     * 20 rows.
     */
    public void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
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
        // Ids are positions, so they are not stable across calls to setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrganizationSchoolsDataModel schoolModel = (OrganizationSchoolsDataModel) getItem(position);
        OrganizationAllSchoolAdapter$ViewHolder holder = null;
        // A recycled row already carries the holder stored in its tag when it was first inflated.
        // A new row is inflated without attaching to the parent and gets a new holder.
        if (convertView != null) {
            holder = (OrganizationAllSchoolAdapter$ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_teacher, parent, false);
            holder = new OrganizationAllSchoolAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindView(position, holder, schoolModel);
        return convertView;
    }

}
