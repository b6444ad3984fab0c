/*
 * Supplies the pages of a ViewPager new-feature guide, one page per drawable in GUIDE_IMAGES. When
 * the pager asks for a position, instantiateItem inflates a page layout, loads that position's
 * drawable into the page's image view and adds the page to the container. destroyItem removes the
 * page again. Only the last page shows a start button, and the adapter itself handles its click by
 * disabling the pager and finishing the hosting activity.
 */
package com.meltavex.teach.teacher.fragment.guide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.RecyclingUtils;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;

public class NewfeatureGuideAdapter extends PagerAdapter implements View.OnClickListener{

    //引导页面的资源文件id
    static Integer[] GUIDE_IMAGES
            = new Integer[] { 
                R.drawable.teacher_newfeature_1, 
                R.drawable.teacher_newfeature_2,
                R.drawable.teacher_newfeature_3,
            };

    private Activity mActivity;

    private ViewPager mPager;

    public NewfeatureGuideAdapter(Activity activity, ViewPager pager){
        mActivity = activity;
        mPager = pager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return GUIDE_IMAGES.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater
                = (LayoutInflater) AppInfo.getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent so that the addView call below is what attaches
        // it to the container.
        View view = inflater.inflate(R.layout.teacher_newfeature_page, null);
        AutoAttachRecyclingImageView mImage 
            = (AutoAttachRecyclingImageView) view.findViewById(R.id.image);

        LoadOptions options = new LoadOptions();
        options.forceReload = true;
        // The int resource id is turned into text and wrapped in the drawable scheme, so the
        // recycling image loader can load it like any other URI.
        mImage.loadImage(RecyclingUtils.Scheme.DRAWABLE.wrap(String.valueOf(GUIDE_IMAGES[position])), 
                options, null);

        TextView mStartImage = (TextView) view.findViewById(R.id.start);
        if (position == GUIDE_IMAGES.length - 1) {
            mStartImage.setVisibility(View.VISIBLE);
            mStartImage.setOnClickListener(this);
        } else {
            mStartImage.setVisibility(View.GONE);
        }
        // The page view itself is returned as the key object, which is why isViewFromObject
        // compares by identity and destroyItem casts the key back to a View.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.start:
            // Disables the pager and then finishes the hosting activity, which ends the guide.
            mPager.setEnabled(false);
            mActivity.finish();
            break;
        default:
            break;
        }
    }
}
