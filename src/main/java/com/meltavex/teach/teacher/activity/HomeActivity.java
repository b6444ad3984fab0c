package com.meltavex.teach.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.BaseFragmentActivity;
import com.meltavex.teach.teacher.fragment.FragmentTabAdapter;
import com.meltavex.teach.teacher.fragment.SectionTabs;
import com.meltavex.teach.teacher.fragment.teacher.TeacherMainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the tabs of the old home (DeprecatedHomeActivity) in a pager under the section
 * tab bar, opened on the tab that launchTab asks for.
 */
public class HomeActivity extends BaseFragmentActivity {

    private static final String ARG_ACTIVITY_ARGS = "arg_activity_args";
    private static final String ARG_SELECT_TAB = "arg_select_tab";

    /**
     * Set by a screen that sends the user to a tab, so that the tab opens in its special mode once
     * and clears the flag.
     */
    private static boolean sActive = false;

    private ViewPager mPager;

    public static void launch(Context context) {
        launchTab(context, 0, null);
    }

    public static void launchTab(Context context, int tab, Bundle args) {
        Bundle data = args == null ? new Bundle() : new Bundle(args);
        data.putInt(ARG_SELECT_TAB, tab);
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(ARG_ACTIVITY_ARGS, data);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isActive() {
        return sActive;
    }

    public static void setActive(boolean active) {
        sActive = active;
    }

    public int getCurrentTab() {
        return mPager.getCurrentItem();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mPager = (ViewPager) findViewById(R.id.main_viewpager);
        // The old home's tabs, in its order, as their areas come in (README): sessions and
        // students; the appointments and mine tabs come with their screens.
        List<Fragment> fragments = new ArrayList<Fragment>(3);
        fragments.add(new TeacherMainFragment());
        mPager.setOffscreenPageLimit(fragments.size());
        mPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        ((SectionTabs) findViewById(R.id.section_tabs)).setViewPager(mPager);
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        Bundle data = intent.getBundleExtra(ARG_ACTIVITY_ARGS);
        int tab = data == null ? -1 : data.getInt(ARG_SELECT_TAB, -1);
        if (tab >= 0 && tab < mPager.getAdapter().getCount()) {
            mPager.setCurrentItem(tab, false);
        }
    }
}
