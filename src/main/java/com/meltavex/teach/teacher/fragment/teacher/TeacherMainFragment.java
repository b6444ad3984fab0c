/*
 * Builds a two-tab screen whose tabs sit in the title bar. onCreateView inflates the layout, binds
 * the title bar through ButterKnife, then creates the tab widget and the two child fragments. The
 * fragment is the title bar's listener and supplies a back icon on the left and the tab widget in
 * the center. Changing tabs hides the other child fragment and shows the chosen one in the
 * container, adding it first if needed, under a tag so a recreated view can find it again. A
 * returned student pick opens a chat, and each resume broadcasts the update_main_tab_red action.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.BaseFragment;
import com.meltavex.teach.teacher.fragment.chat.ChatContentFragment;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.view.WidgetTeacherTitleTab;

import java.util.ArrayList;

public class TeacherMainFragment extends BaseFragment implements ITitleBar, WidgetTeacherTitleTab.OnTabChangedListener {
    @InjectView(R.id.title_bar)
    protected TitleBar mTitleBar;

    /**
     * These point at the child fragments, either found by tag in the child fragment manager or
     * newly created in initViews.
     */
    private Fragment sessionFragment;
    private Fragment studentFragment;
    private final int containerId = R.id.container_layout;
    private static final String TAG_SESSION = "tab_session";
    private static final String TAG_STUDENT = "tab_student";
    /**
     * Holds the session fragment at index 0 and the student fragment at index 1, which matches the
     * tab index passed to onTabChanged.
     */
    private ArrayList mFragments = new ArrayList(2);
    /**
     * The child fragment manager is set in initViews and stays null until the first view creation,
     * which onTabChanged checks for.
     */
    private FragmentManager mFragmentManager;
    //用来表示是切换学生还是切换未读列表的状态
    private WidgetTeacherTitleTab titleTab;

    /**
     * Called from onCreateView, so every view creation reuses the child fragments already held by
     * the child fragment manager, or makes new ones.
     */
    private void initViews(LayoutInflater infalter) {
        // Inflated with no parent, because it is handed out later through createCenterView.
        titleTab = (WidgetTeacherTitleTab) infalter.inflate(R.layout.widget_teacher_title_tab, null);
        titleTab.setOnTabChangedListener(this);
        // titleTab is set above because createCenterView hands it to the title bar.
        mTitleBar.setTitleBarListener(this);

        mFragmentManager = getChildFragmentManager();

        // Looks up the fragments by the same tags onTabChanged adds them with, so after the view
        // is recreated the attached instances are reused instead of duplicated.
        sessionFragment = mFragmentManager.findFragmentByTag(TAG_SESSION);
        if (sessionFragment == null) {
            sessionFragment = new StudentSessionFragment();
        }
        studentFragment = mFragmentManager.findFragmentByTag(TAG_STUDENT);
        if (studentFragment == null) {
            studentFragment = new StudentFragment();
        }

        // Cleared first because this runs on every view creation; without it the list would hold
        // four entries after the second run, and the mirrored index in onTabChanged would pick a
        // stale fragment.
        mFragments.clear();
        mFragments.add(sessionFragment);
        mFragments.add(studentFragment);
        // Runs after the list is filled, so a tab change caused by the selection can look up both
        // fragments.
        titleTab.selectLeftTab();
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        View backView = TitleBarUtils.createIconView(getActivity());
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        return backView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup titleContainer) {
        return titleTab;
    }

    @Override
    public View createRightView(Context context, ViewGroup rightContainer) {
        // No right-side view is placed in the title bar.
        return null;
    }

    @Override
    public void onCenterViewAttached(ViewGroup titlecontainer) {

    }

    @Override
    public void onRightViewAttached(ViewGroup rightcontainer) {

    }

    @Override
    public void onTabChanged(int index) {
        Log.d("devlog", "onTabSelected " + index);
        final Fragment toAdd = (Fragment) mFragments.get(index);
        // with two tabs, the other fragment sits at the mirrored index
        Fragment toRemove = (Fragment) mFragments.get(mFragments.size() - 1 - index);
        // Nothing happens while initViews has not yet run and the manager is still null.
        if (toAdd != null && mFragmentManager != null) {
            FragmentTransaction transaction = mFragmentManager
                    .beginTransaction();

            // An added fragment is only shown again, which keeps its state; otherwise it is added
            // under its tag. Example: picking index 1 for the first time hides the session
            // fragment and adds StudentFragment tagged tab_student.
            if (toAdd.isAdded()) {
                if (toRemove != null) {
                    transaction.hide(toRemove);
                }
                transaction.show(toAdd);
                // commitAllowingStateLoss lets the switch go through even after the state is
                // saved, though the change can then be lost on restore.
                transaction.commitAllowingStateLoss();
                Log.d("devlog", "already added index " + index);
            } else {
                if (toRemove != null) {
                    transaction.hide(toRemove);
                }
                Log.d("devlog", "add this index " + index);
                transaction.add(containerId, toAdd, index == 0 ? TAG_SESSION : TAG_STUDENT);
                transaction.show(toAdd);
                transaction.commitAllowingStateLoss();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 112 returns a picked student; all other codes go to the base class.
        switch (requestCode) {
            case 112:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing id reads as 0, which still becomes the chat_id string "0".
                    long stuId = data.getLongExtra("student_id", 0L);
                    String stuName = data.getStringExtra("student_name");
                    String stuHeadUrl = data.getStringExtra("student_headurl");

                    Bundle args = new Bundle();
                    args.putString("chat_id", String.valueOf(stuId));
                    args.putString("chat_name", stuName);
                    args.putString("chat_head_url", stuHeadUrl);
                    ChatContentFragment.startChat(getActivity(), args);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("asmlogFragment", toString() + " onCreateView");
        // attachToRoot is false because the framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_main_child_delegate, container, false);

        // Must run before initViews, which calls setTitleBarListener on the injected mTitleBar.
        ButterKnife.inject(this, view);
        initViews(inflater);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent through the application context on every resume.
        AppInfo.getContext().sendBroadcast(new Intent("update_main_tab_red"));
    }
}
