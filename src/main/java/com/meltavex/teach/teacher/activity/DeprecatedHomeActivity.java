/*
 * Three-page home screen: a ViewPager holds the main, appointment and mine fragments and is linked
 * to SectionTabs. An Intent bundle under "arg_activity_args" may carry "arg_select_tab" to pick
 * the page. That choice is handled both on creation and on reuse through onNewIntent, and
 * initViews must run first so that mPager exists.
 */
package com.meltavex.teach.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.BaseFragmentActivity;
import com.meltavex.teach.teacher.fragment.FragmentTabAdapter;
import com.meltavex.teach.teacher.fragment.SectionTabs;
import com.meltavex.teach.teacher.fragment.courses.MyAppointmentFragment;
import com.meltavex.teach.teacher.fragment.teacher.TeacherMainFragment;
import com.meltavex.teach.teacher.fragment.teacher.TeacherMineFragment;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DeprecatedHomeActivity extends BaseFragmentActivity {
	
	public interface HOME_TAB {
	}
	
	private FragmentTabAdapter tabAdapter;
	private SectionTabs sectionTabs;
	private ViewPager mPager;
	
	public void onHomeTabChanged(int tab) {
	
	}
	
	@Override
	public void onBackPressed() {
		// moveTaskToBack(false) succeeds only for the task's root activity; otherwise normal back
		// handling runs. After moving back, page 0 is selected half a second later, so a return
		// shows the first page.
		if(!moveTaskToBack(false)) {
			super.onBackPressed();
		} else {
			AppInfo.getMainHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					selectTab(0);
				}
			}, 500L);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deprecated_home);
		initViews();
		handleIntent(getIntent());
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}
	
	private void handleIntent(Intent intent) {
		if(intent != null) {
			Bundle data = intent.getBundleExtra("arg_activity_args");
			int selectedTab = -1;
			if(data != null) {
				selectedTab = data.getInt("arg_select_tab", -1);
			}
			// The default -1 means no page was asked for, which leaves the current page unchanged.
			if(selectedTab >= 0) {
				selectTab(selectedTab);
			}
		}
	}
	
	final void selectTab(int position) {
		mPager.setCurrentItem(position, false);
	}
	
	private void initViews() {
		sectionTabs = (SectionTabs) findViewById(R.id.section_tabs);
		mPager = (ViewPager) findViewById(R.id.main_viewpager);
		// A limit of 3 keeps all three pages alive, since the farthest page is only two away.
		mPager.setOffscreenPageLimit(3);
		
		List<Fragment> fragments = new ArrayList<Fragment>(3);
		fragments.add(new TeacherMainFragment());
		fragments.add(new MyAppointmentFragment());
		fragments.add(new TeacherMineFragment());
		
		tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		mPager.setAdapter(tabAdapter);
		sectionTabs.setViewPager(mPager);
		sectionTabs.setHostActivity(this);
	}
}
