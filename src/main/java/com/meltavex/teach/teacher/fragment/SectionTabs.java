/*
 * A three-tab header kept in step with a ViewPager through an UnderLineIndicator child. After
 * inflation it finds its tabs and indicator, and setViewPager makes this view the indicator's
 * page-change listener. A tab click moves the indicator. A reported page selection highlights the
 * matching tab and tells the host activity the new index.
 */
package com.meltavex.teach.teacher.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.DeprecatedHomeActivity;

import java.util.ArrayList;

/**
 * 分组标题栏
 *
 */

public class SectionTabs extends RelativeLayout implements OnPageChangeListener, View.OnClickListener{

    /**
     * Found only in onFinishInflate, so setViewPager works only once inflation has finished.
     */
    private UnderLineIndicator indicator;
    private DeprecatedHomeActivity hostActivity;
    /**
     * Holds the tab containers in index order 0 to 2, matching the page indices used by onClick
     * and onPageSelected.
     */
    private ArrayList tabs;
    private RelativeLayout tabFirst, tabSecond, tabThird;
    private TextView firstLabel, thirdLabel, badge;
    private int selectedIndex = 0;
    private int tabWidth;


    public SectionTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setHostActivity(DeprecatedHomeActivity activity) {
        hostActivity = activity;
    }

    public void setViewPager(ViewPager pager) {
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(this);
    }

    /**
     * Required by the listener interface; scroll state and offsets are not used.
     */
    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Updates the tab highlight before the host callback runs.
     */
    public void onPageSelected(int index) {
        setTabSelectedState(index);
        notifyHostPageSelected(index);
    }

    /**
     * If no host was set through setHostActivity, the selection is not reported.
     */
    private void notifyHostPageSelected(int index) {
        if (hostActivity != null && hostActivity instanceof DeprecatedHomeActivity) {
            hostActivity.onHomeTabChanged(index);
        }
    }


    /**
     * Runs once the XML children exist. The first tab starts selected, matching index 0.
     */
    private void initViews() {
        tabFirst = (RelativeLayout) findViewById(R.id.tab_home);
        tabSecond = (RelativeLayout) findViewById(R.id.tab_message);
        tabThird = (RelativeLayout) findViewById(R.id.tab_list);

        tabs = new ArrayList(4);
        tabs.add(tabFirst);
        tabs.add(tabSecond);
        tabs.add(tabThird);


        firstLabel = (TextView) findViewById(R.id.label_first);
        thirdLabel = (TextView) findViewById(R.id.label_recommend);
        badge = (TextView) findViewById(R.id.contact_unreadnum_tv);

        indicator = (UnderLineIndicator) findViewById(R.id.section_indicator);
        computeTabWidth();

        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        tabThird.setOnClickListener(this);

        tabFirst.setSelected(true);
    }

    /**
     * Selects only the tab at index and clears the rest. For example, index 1 leaves tabs 0 and 2
     * unselected, and an index outside 0 to 2 clears all three.
     */
    private void setTabSelectedState(int index) {
        selectedIndex = index;
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            boolean selected = i == index;
            RelativeLayout container = (RelativeLayout) tabs.get(i);
            container.setSelected(selected);
        }
    }

    private void computeTabWidth() {
        // Takes a quarter of the screen width, rounded; a display 1080 pixels wide gives 270.
        tabWidth = Math.round(getResources().getDisplayMetrics().widthPixels / 4.0f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                selectedIndex = 0;
                indicator.setCurrentItem(0);
                break;
            case R.id.tab_message:
                selectedIndex = 1;
                indicator.setCurrentItem(1);
                break;
            case R.id.tab_list:
                selectedIndex = 2;
                indicator.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }


}
