/*
 * launch stores the duration in the arguments and opens the fragment inside TerminalActivity.
 * onResume schedules routeRunnable on the main handler after that delay, and onPause removes it.
 * Each return to the screen therefore restarts the full wait, and routing never happens while the
 * screen is paused.
 */
package com.meltavex.teach.teacher.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.FirstActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;

/**
 * The welcome screen: shows for the given time, then routes to home or sign-in and closes.
 */
public class WelcomeFragment extends Fragment {

    private static final String ARG_DURATION = "arg_duration";

    /**
     * The delayed post can outlive the fragment's attachment, so the activity is checked for null
     * and finishing before routing.
     */
    private final Runnable routeRunnable = new Runnable() {
        @Override
        public void run() {
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                FirstActivity.routeToEntry(activity);
                activity.finish();
            }
        }
    };

    /**
     * A duration of 0 routes on the first main-loop pass after onResume.
     */
    public static void launch(Activity activity, long durationMillis) {
        Bundle args = new Bundle();
        args.putLong(ARG_DURATION, durationMillis);
        TerminalActivity.startFragment(activity, WelcomeFragment.class, args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no duration in the arguments, getLong returns 0 and routing runs almost at once.
        AppInfo.getMainHandler().postDelayed(routeRunnable, getArguments().getLong(ARG_DURATION));
    }

    @Override
    public void onPause() {
        super.onPause();
        AppInfo.getMainHandler().removeCallbacks(routeRunnable);
    }
}
