/*
 * Base activity that logs each lifecycle step, adds itself to a shared activity stack while alive,
 * and runs an upgrade check on creation unless the launching intent turns it off. Back presses,
 * key presses and unhandled touches are first offered to one listener of each kind, which a
 * fragment sets and clears. The activity's own handling runs when no listener is set or the
 * listener declines. onStop posts a delayed check that sets a shared AppInfo flag once the app has
 * left the foreground. The next onStart that finds the flag clears it and starts a background sync
 * of user data and the chat token.
 */
package com.meltavex.teach.teacher.activity.base;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.meltavex.mobile.android.utils.ActivityStack;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.chat.TalkConfig;
import com.meltavex.teach.teacher.upgrade.UpgradeManager;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.UserInfo;

public class BaseFragmentActivity extends FragmentActivity {
    /**
     * 记录最近一次被添加的fragment对象的名字
     */
    public static String lastAttachedFragmentName = "";

    /**
     * Each slot holds at most one listener, and a later setter call replaces the earlier one; null
     * means the activity's default handling runs.
     */
    private IOnBackPressedListener onBackPressedListener = null;
    private IOnKeyDownListener onKeyDownListener = null;
    private IHideSoftInputInBlankAreaListener hideSoftInputListener = null;

    public void setHideSoftInputInBlankAreaListener(IHideSoftInputInBlankAreaListener listener) {
        hideSoftInputListener = listener;
    }

    public void setOnBackPressedListener(IOnBackPressedListener listener) {
        onBackPressedListener = listener;
    }

    public void setOnKeyDownListener(IOnKeyDownListener listener) {
        onKeyDownListener = listener;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        lastAttachedFragmentName = fragment.getClass().getSimpleName();
    }

    @Override
    public void onAttachFragment(android.support.v4.app.Fragment fragment) {
        super.onAttachFragment(fragment);
        lastAttachedFragmentName = fragment.getClass().getSimpleName();
    }

    @Override
    public void onBackPressed() {
        // A listener returns true when it has consumed the press; otherwise, or with no listener,
        // the framework's default back handling runs.
        if (onBackPressedListener == null || !onBackPressedListener.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v("BaseFragmentActivity", getClass().getName() + " onCreate()");

        ActivityStack.getInstance().addActivity(this);
        AppInfo.initScreenMetrics(this);

        // The check defaults to on and is skipped only by an explicit false under
        // "force_upgrade_flag" inside the "arg_fragment_args" bundle. For example, extras
        // {arg_fragment_args: {force_upgrade_flag: false}} skip it, while missing extras, a
        // missing nested bundle or a missing key all keep it.
        boolean isChecked = true;

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("arg_fragment_args")) {
                Bundle fragmentArgs = extras.getBundle("arg_fragment_args");
                if (fragmentArgs != null) {
                    if (fragmentArgs.containsKey("force_upgrade_flag")) {
                        isChecked = fragmentArgs.getBoolean("force_upgrade_flag", true);
                    }
                }
            }
        }
        if (isChecked) {
            UpgradeManager.getInstance().checkUpgrade(this, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.v("BaseFragmentActivity", getClass().getName() + " onDestroy()");

        // Pairs with addActivity in onCreate so the stack does not keep destroyed activities.
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true return consumes the key; otherwise the event falls through to the default
        // handling.
        if (onKeyDownListener != null) {
            if (onKeyDownListener.onKeyDown(keyCode, event)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.v("BaseFragmentActivity", getClass().getName() + " onNewIntent()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("BaseFragmentActivity", getClass().getName() + " onPause()");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.v("BaseFragmentActivity", getClass().getName() + " onRestoreInstanceState()");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("BaseFragmentActivity", getClass().getName() + " onResume()");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Log.v("BaseFragmentActivity", getClass().getName() + " onSaveInstanceState()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v("BaseFragmentActivity", getClass().getName() + " onStart()");

        // hideRunnable is per instance, so this cancels only this activity's own pending check, as
        // when it stops and restarts within 3000 ms.
        AppInfo.getMainHandler().removeCallbacks(hideRunnable);

        // Only hideRunnable sets this flag, so seeing it means the app was found out of the
        // foreground. Resetting it first keeps later onStart calls from syncing again until the
        // next such finding.
        if (AppInfo.isForeground()) {
            AppInfo.setForeground(false);
            Log.v("BaseFragmentActivity", getClass().getName() + " 从后台恢复");
            new UserDataSyncTask(this).execute();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.v("BaseFragmentActivity", getClass().getName() + " onStop()");
        // The check runs 3000 ms after this stop, after any following activity of the app has had
        // time to start; it sets the flag only if the app is then out of the foreground.
        AppInfo.getMainHandler().postDelayed(hideRunnable, 3000);
    }

    /**
     * Runs on the main handler after the delay; it only ever sets the flag, and onStart is what
     * clears it.
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (!Methods.isAppInForeground(BaseFragmentActivity.this)) {
                AppInfo.setForeground(true);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The keyboard is hidden only when a listener opts in and some view holds focus; the event
        // still reaches the default handling either way.
        if (hideSoftInputListener != null) {
            if (hideSoftInputListener.shouldHideSoftInputInBlankArea()) {
                if (getCurrentFocus() != null) {
                    AppMethods.hideSoftInput(getCurrentFocus());
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 从后台恢复时执行基础的数据更新
     */
    private static class UserDataSyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * The activity is held only in this field; doInBackground does not read it.
         */
        final BaseFragmentActivity activity;

        UserDataSyncTask(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... nothing) {
            // Runs off the main thread; the profile is refreshed only when UserInfo reports it is
            // needed, while the token upload runs on every resume from background.
            if (UserInfo.getInstance().needsRefresh()) {
                Log.v("BaseFragmentActivity", getClass().getName() + " updateUserProfile");
                UserInfo.getInstance().refreshProfile();
            }
            TalkConfig.getInstance().uploadToken();
            return null;
        }
    }

    public IOnBackPressedListener getOnBackPressedListener() {
        return onBackPressedListener;
    }

    public IOnKeyDownListener getOnKeyDownListener() {
        return onKeyDownListener;
    }

    public IHideSoftInputInBlankAreaListener getHideSoftInputInBlankAreaListener() {
        return hideSoftInputListener;
    }

    /**
     * For each of these callbacks, a true return makes the activity act on it (hide the keyboard)
     * or skip its own handling (back, key).
     */
    public interface IHideSoftInputInBlankAreaListener {
        public boolean shouldHideSoftInputInBlankArea();
    }

    public interface IOnBackPressedListener {
        public boolean onBackPressed();
    }

    public interface IOnKeyDownListener {
        public boolean onKeyDown(int keyCode, KeyEvent event);
    }

}
