/*
 * Fills a grid of square teacher photo thumbnails from a list of TeacherPhotoModel entries.
 * setItems copies the caller's list into items and asks for a redraw. The list widget then calls
 * getCount and getView, which reuse each cell's ViewHolder, size the cell from the screen's short
 * side and start loading headUrl into the image view. limitToFour is fixed at construction and
 * selects both the four-column size and the cap of four cells.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.FailReason;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师照片显示用的adapter
 */
public class TeacherPhotoImageAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    
    /**
     * Cell side in pixels. It stays -1 until the first getView computes it, and is then reused for
     * every later cell.
     */
    private int itemSize = -1;
    
    public List items = new ArrayList();
    
    /**
     * When true, at most four photos show and cells are sized for four per row; when false, every
     * photo shows and cells are sized for three.
     */
    private boolean limitToFour = false; //是否按满4个位置分配空间
    
    public TeacherPhotoImageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }
    
    public TeacherPhotoImageAdapter(Context context,boolean four) {
        inflater = LayoutInflater.from(context);
        limitToFour = four;
    }

    @Override
    public int getCount() {
        // Caps the count only in four-column mode, so six photos give 4 and three give 3;
        // otherwise every item gets a cell.
        return limitToFour ? ((items.size() > 4) ? 4 : items.size()) : items.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view already carries its holder in its tag, so the ID lookups run only for
        // freshly inflated cells.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_teacher_photo_image,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        if (itemSize <=0) {
            // 屏幕宽度减去图片间距和两侧边距后均分
            if (limitToFour) {
                // Four cells, three 2dp gaps and a 15dp margin on each side: with a 1080px short
                // side, 6px gaps and 45px margins, (1080 - 18 - 90) / 4 = 243.
                itemSize = (AppInfo.shortSide - Methods.dipToPx(AppInfo.getContext(), 2.0F) * 3 - Methods.dipToPx(AppInfo.getContext(), 15.0F) * 2) / 4;
            } else {
                // Three-column case with two gaps: the same figures give (1080 - 12 - 90) / 3 =
                // 326.
                itemSize = (AppInfo.shortSide - Methods.dipToPx(AppInfo.getContext(), 2.0F) * 2 - Methods.dipToPx(AppInfo.getContext(), 15.0F) * 2) / 3;
            }
        }     
        if (itemSize != -1) {
            ViewGroup.LayoutParams params = viewHolder.mTeacherPhotoImageItemLl.getLayoutParams();
            // Width and height both take itemSize, so each cell is square.
            params.width = itemSize;
            params.height = itemSize;
            viewHolder.mTeacherPhotoImageItemLl.setLayoutParams(params);
        }
        TeacherPhotoModel model = (TeacherPhotoModel) getItem(position);
        LoadOptions options = new LoadOptions();
        options.loadingResId = 2130837810;
        options.failResId = 2130837810;
        options.setTargetSize(itemSize, itemSize);
        viewHolder.mTeacherPhotoImageItemAiv.loadImage(model.headUrl, options, new BaseImageLoadingListener(){

            @Override
            public void onLoadingComplete(String imageUri,
                    RecyclingImageView view, LoadOptions options,
                    Drawable drawable, boolean fromInternet) {
                // Clears the view's current drawable before the base listener handles the finished
                // load; the failure path below does the same.
                view.setImageDrawable(null);
                super.onLoadingComplete(imageUri, view, options, drawable, fromInternet);
            }

            @Override
            public void onLoadingFailed(String imageUri,
                    RecyclingImageView view, LoadOptions options,
                    FailReason failReason) {
                view.setImageDrawable(null);
                super.onLoadingFailed(imageUri, view, options, failReason);
            }
            
        });
        return convertView;
    }
    
    public void setItems(List photos) {
        // items is a public field and can be set to null from outside, so it is rebuilt before
        // use; a null photos argument leaves the grid empty.
        if (items == null) {
            items = new ArrayList();
        }
        items.clear();
        if (photos != null) {
            items.addAll(photos);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {

        @InjectView(R.id.teacher_photo_image_item_aiv)
        AutoAttachRecyclingImageView mTeacherPhotoImageItemAiv;
        @InjectView(R.id.teacher_photo_image_item_ll)
        LinearLayout mTeacherPhotoImageItemLl;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
