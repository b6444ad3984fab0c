/*
 * Header layout with three clickable tabs kept in step with a ViewPager through an underline
 * indicator. Views are looked up in onFinishInflate, so setViewPager, setSelectIndex and
 * setSkipPage need inflation to have finished. A tab tap asks the indicator for page 0, 1 or 2.
 * Page-selected events from the indicator then mark only that tab as selected and pass the index
 * to the ranking list fragment, if one has been set.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.FragmentTabAdapter;
import com.meltavex.teach.teacher.fragment.UnderLineIndicator;

import java.util.ArrayList;

/**
 * 模块名： 优秀名师的头部三个tab页
 * 
 */

public class ExcellentSectionTabs extends RelativeLayout implements
		OnPageChangeListener, OnClickListener {

	private RelativeLayout tabOne;
	private RelativeLayout tabTwo;
	private RelativeLayout tabThree;
	private ArrayList tabViews;

	private TextView tabTextOne;
	private TextView tabTextTwo;
	private TextView tabTextThree;

	private UnderLineIndicator indicator;

	private FragmentTabAdapter fragmentAdapter;
	private int selectIndex = 0;
	/**
	 * Receives onTabChanged with the new page index; while it is null, page changes only update
	 * the tab highlight.
	 */
	private ExcellentTeacherRankListFragment excellentFragment;

	public ExcellentSectionTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initViews() {
		tabOne = (RelativeLayout)findViewById(R.id.rl_score);
		tabTwo = (RelativeLayout)findViewById(R.id.rl_view);
		tabThree = (RelativeLayout)findViewById(R.id.rl_comment);

		// List order equals page index, which setTabSelectedState depends on when it reads by
		// position.
		tabViews = new ArrayList(3);
		tabViews.add(tabOne);
		tabViews.add(tabTwo);
		tabViews.add(tabThree);

		tabTextOne = (TextView)findViewById(R.id.tab_score);
		tabTextTwo = (TextView)findViewById(R.id.tab_view);
		tabTextThree = (TextView)findViewById(R.id.tab_comment);

		indicator = (UnderLineIndicator)findViewById(R.id.indicator);

		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabThree.setOnClickListener(this);

		// The first tab starts selected to match the initial page 0.
		tabOne.setSelected(true);
	}

	public void setExcellentFragment(ExcellentTeacherRankListFragment excellentFragment) {
		this.excellentFragment = excellentFragment;
	}

	private void setTabSelectedState(int selectedIndex) {
		// Visits all three tabs so the previously selected one is cleared as the new one is set.
		for (int i = 0; i < 3; i++) {
			boolean selected = (i == selectedIndex);
			((RelativeLayout) tabViews.get(i)).setSelected(selected);
		}
	}

	private void notifyFragmentSelected(int selectIndex) {
		if (excellentFragment != null
				&& excellentFragment instanceof ExcellentTeacherRankListFragment) {
			excellentFragment
					.onTabChanged(selectIndex);
		}
	}

	public void setViewPager(ViewPager vp) {
		indicator.setViewPager(vp);
		// Page changes are observed through the indicator, which is what drives onPageSelected
		// here.
		indicator.setOnPageChangeListener(this);
	}

	public void setFragmentAdapter(FragmentTabAdapter adapter) {
		this.fragmentAdapter = adapter;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		setTabSelectedState(position);
		notifyFragmentSelected(position);
	}

	@Override
	public void onClick(View v) {
		// Clicks from views other than the three tabs fall through with no effect.
		switch (v.getId()) {
			case R.id.rl_score:
				indicator.setCurrentItem(0);
				break;
			case R.id.rl_view:
				indicator.setCurrentItem(1);
				break;
			case R.id.rl_comment:
				indicator.setCurrentItem(2);
				break;
		}
	}

	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
		// Moves the indicator to the given page index, as a tab tap would.
		indicator.setCurrentItem(selectIndex);
	}

	public void setSkipPage(int pageIndex) {
		// Indexes outside 0 to 3 are ignored, and the indicator keeps its current page.
		if (pageIndex >= 0 && pageIndex <= 3) {
			indicator.setCurrentItem(pageIndex);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child views exist only after inflation finishes, so lookups and click listeners are
		// set up here and not in the constructor.
		initViews();
	}

}
