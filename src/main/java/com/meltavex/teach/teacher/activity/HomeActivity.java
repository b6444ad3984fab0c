package com.meltavex.teach.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.meltavex.teach.teacher.R;

/**
 * The home screen: the old home (DeprecatedHomeActivity) with its three tabs and back-key
 * behaviour, opened on the tab that launchTab asks for.
 */
public class HomeActivity extends DeprecatedHomeActivity {

    private static final String ARG_ACTIVITY_ARGS = "arg_activity_args";
    private static final String ARG_SELECT_TAB = "arg_select_tab";

    /**
     * Set by a screen that sends the user to a tab, so that the tab opens in its special mode once
     * and clears the flag.
     */
    private static boolean sActive = false;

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
        return ((ViewPager) findViewById(R.id.main_viewpager)).getCurrentItem();
    }
}
