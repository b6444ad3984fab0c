/*
 * A two-tab header layout for appointment pages that keeps the highlighted tab, the pager
 * indicator and a per-tab count label in step. After inflation it looks up its child views and
 * makes the tabs clickable; setViewPager then binds the indicator to a pager and registers this
 * layout as the page listener. A tab click only moves the indicator. Each reported page selection
 * updates the tab highlight, forwards the index to the optional MyAppointmentFragment, and asks
 * that page's fragment to refresh. setSectionTabNum reads per-course-type counts from JSON and
 * writes the two count labels on the main thread.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.FragmentTabAdapter;
import com.meltavex.teach.teacher.fragment.UnderLineIndicator;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;

import java.util.ArrayList;

public class AppointmentSectionTabs extends RelativeLayout implements OnPageChangeListener, View.OnClickListener {

	/** 第一个导航 */
	private RelativeLayout tabFirst;

	/** 第二个导航 */
	private RelativeLayout tabSecond;

	/** 第一个导航标题 */
	private TextView titleFirst;

	/** 第二个导航标题 */
	private TextView titleSecond;

	/** Indicator */
	private UnderLineIndicator indicator;

	/**
	 * Stays null until setFragmentAdapter is called; while null, a page selection refreshes no
	 * fragment.
	 */
	private FragmentTabAdapter fragmentAdapter;

	/** 统一存储导航Layout实例 */
	private ArrayList tabLayouts;

	TextView countFirst;

	TextView countSecond;

	/**
	 * Optional receiver of page-selection indices; it is only called when it has been set.
	 */
	private MyAppointmentFragment myAppointmentFragment;

	public AppointmentSectionTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Passes the newly selected page index on, and does nothing when no fragment was set.
	 */
	private void notifyMyAppointmentPage(int position) {
		if (myAppointmentFragment != null && myAppointmentFragment instanceof MyAppointmentFragment) {
			myAppointmentFragment.onPageSelectedChanged(position);
		}
	}
	
	/** 初始化View */
	private void initViews() {
		tabFirst = (RelativeLayout) findViewById(R.id.tab_first);
		tabSecond = (RelativeLayout) findViewById(R.id.tab_second);
		
		// The add order fixes the index mapping, so the first tab must be added first.
		tabLayouts = new ArrayList(2);
		tabLayouts.add(tabFirst);
		tabLayouts.add(tabSecond);

		titleFirst = (TextView) findViewById(R.id.title_first);
		titleSecond = (TextView) findViewById(R.id.title_second);

		countFirst = (TextView) findViewById(R.id.count_first);
		countSecond = (TextView) findViewById(R.id.count_second);

		indicator = (UnderLineIndicator) findViewById(R.id.underline_indicator);

		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);

		// Marks the first tab as selected before any page event, so one tab is highlighted at
		// start.
		tabFirst.setSelected(true);
	}

	private void setTabSelectedState(int selectedIndex) {
		// Exactly one of the two tabs ends up selected. For example, position 1 clears the first
		// tab and selects the second; an index outside 0..1 clears both.
		for (int i = 0; i < 2; i++) {
			boolean selected = i == selectedIndex;
			RelativeLayout tabLayout = (RelativeLayout)tabLayouts.get(i);
			tabLayout.setSelected(selected);
		}
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.tab_first: {
			// The tab highlight is not changed here; onPageSelected updates it when the page
			// change is reported.
			indicator.setCurrentItem(0);
			break;
		}
		case R.id.tab_second: {
			indicator.setCurrentItem(1);
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child views can only be found once inflation has finished, so every lookup and the
		// indicator reference are set up here.
		initViews();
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
		notifyMyAppointmentPage(position);
		
		if (fragmentAdapter != null) {
			// Each adapter fragment is cast to AppointmentBaseFragment, and the page just shown
			// reloads its data every time it becomes selected.
			AppointmentBaseFragment fragment = (AppointmentBaseFragment) fragmentAdapter.getFragment(position);
			if (fragment != null) {
				fragment.onPullDownRefresh();
			}
		}
	}

	public void setFragmentAdapter(FragmentTabAdapter adapter) {
		this.fragmentAdapter = adapter;
	}

	public void setMyAppointmentFragment(MyAppointmentFragment myAppointmentFragment) {
		this.myAppointmentFragment = myAppointmentFragment;
	}

	public void setSectionTabNum(JsonArray result) {
		// A null or empty array returns early and leaves the current labels unchanged.
		if (result == null || result.size() <= 0) {
			return;
		}

		// Two slots hold the first and second tab counts; a null slot means no entry of that type
		// was seen.
		final ArrayList counts = new ArrayList(2);
		counts.add(null);
		counts.add(null);
		final int arraySize = result.size();
		for (int i = 0; i < arraySize; i++) {
			JsonObject object = (JsonObject) result.get(i);
			if (object == null)
				continue;

			// courseTypeId 2 fills slot 0 and 5 fills slot 1; other types are skipped, and a
			// repeated type overwrites its earlier count.
			int type = (int) object.getNum("courseTypeId");
			switch (type) {
			case 2:
				counts.set(0, (int) object.getNum("count"));
				break;
			case 5:
				counts.set(1, (int) object.getNum("count"));
				break;

			default:
				break;
			}
		}

		// Posting to the main handler makes the label writes run on the UI thread, whatever thread
		// calls this method.
		AppInfo.getMainHandler().post(new Runnable() {
			
			@Override
			public void run() {
				// Both types must be present, or neither label changes. For example, counts 3 and
				// 0 show "3" on the first tab and a blank on the second.
				if (counts.get(0) != null && counts.get(1) != null) {
					if ((Integer) counts.get(0) > 0) {
						countFirst.setText(String.valueOf(counts.get(0)));
					} else {
						countFirst.setText("");
					}
					
					if ((Integer) counts.get(1) > 0) {
						countSecond.setText(String.valueOf(counts.get(1)));
					} else {
						countSecond.setText("");
					}
				}
			}
		});
	}

	public void setSkipPage(int skipPage) {
		// Values from 0 to 2 inclusive reach the indicator; anything else is ignored.
		if (skipPage >= 0 && skipPage <= 2) {
			indicator.setCurrentItem(skipPage);
		}
	}

	public void setViewPager(ViewPager viewPager) {
		// The indicator comes from initViews, so this must run after inflation. Registering this
		// layout as the listener is what makes onPageSelected fire.
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(this);
	}
}
