/*
 * Shows a checklist of steps toward becoming a teacher: basic info, course and price, and identity
 * authentication. Starting values come from the arguments set by start, and updateViews draws the
 * checkboxes and button text from them. Each onResume requests fresh status from the server, whose
 * reply overwrites the fields and redraws the views. Each row opens another screen through
 * TerminalActivity.
 */
package com.meltavex.teach.teacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.groupclass.MyAllGroupClassFragment;
import com.meltavex.teach.teacher.fragment.teacher.InfoIdentificationFragment;
import com.meltavex.teach.teacher.fragment.teacher.TeacherCourseFragment;
import com.meltavex.teach.teacher.fragment.teacher.TeacherProfileEditFragment;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ClickUtil;

public class HowToBecomeTeacherFragment extends BaseFragment {

    /**
     * Opens this fragment in TerminalActivity; statusCode is a bit set read by updateViews, and
     * identityAuthFlag picks the identity checkbox state and button label.
     */
    public static void start(Context context, int statusCode, int identityAuthFlag) {
        Bundle bundle = new Bundle();
        bundle.putInt("status_code", statusCode);
        bundle.putInt("iden_auth_flag", identityAuthFlag);
        TerminalActivity.startFragment(context,
                HowToBecomeTeacherFragment.class, bundle);
    }

    /**
     * Bit set: value 1 checks the basic-info box and value 2 checks the course-and-price box.
     */
    int mStatusCode = 0;
    /**
     * A value of 2 checks the identity box. Values 0 and 2 show the start label, 1 and 3 show the
     * see label, and any other value leaves the button text unchanged.
     */
    int identityFlag = 0;

    @InjectView(R.id.cb_check_basic_info)
    CheckBox mBaseInfoState;
    @InjectView(R.id.cb_set_price)
    CheckBox mCourseAndPriceState;
    @InjectView(R.id.cb_identify_your_self)
    CheckBox mTeacherIdentityState;
    @InjectView(R.id.btn_identify)
    TextView mTeacherIdentityBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay 0, so every box starts unchecked and the button shows
        // the start label.
        if (getArguments() != null) {
            mStatusCode = getArguments().getInt("status_code");
            identityFlag = getArguments().getInt("iden_auth_flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_how_become_teacher, null);
        ButterKnife.inject(this, v);
        // The first drawing uses the argument values, before any server reply arrives.
        updateViews();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the status is refetched on every resume, the checklist updates again whenever
        // this fragment comes back to the foreground.
        requestStatus();
    }

    final void updateViews() {
        // Example: mStatusCode 3 checks both boxes, 2 checks only course and price, and 1 checks
        // only basic info.
        if ((mStatusCode & 1) == 0) {
            mBaseInfoState.setChecked(false);
        } else {
            mBaseInfoState.setChecked(true);
        }

        if ((mStatusCode & 2) == 0) {
            mCourseAndPriceState.setChecked(false);
        } else {
            mCourseAndPriceState.setChecked(true);
        }

        if (2 != identityFlag) {
            mTeacherIdentityState.setChecked(false);
        } else {
            mTeacherIdentityState.setChecked(true);
        }

        // For identityFlag 2 the box is checked, yet the button still shows the start label.
        switch (identityFlag) {
            case 0:
            case 2:
                mTeacherIdentityBtn.setText(getString(R.string.teacher_identity_authentication_start));
                break;
            case 1:
            case 3:
                mTeacherIdentityBtn.setText(getString(R.string.teacher_identity_authentication_see));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.rl_check_basic_info)
    void clickBaseInfo() {
        // The click is dropped when ClickUtil reports a fast repeat; clickBack has no such check.
        if (ClickUtil.isFastClick()) {
            return;
        }
        TerminalActivity.startFragment(getActivity(), TeacherProfileEditFragment.class, null);
    }

    @OnClick(R.id.rl_set_price)
    void clickCourseAndPrice() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        TerminalActivity.startFragment(getActivity(), TeacherCourseFragment.class, null);
    }

    @OnClick(R.id.rl_set_course)
    void clickClassCourses() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        TerminalActivity.startFragment(getActivity(), MyAllGroupClassFragment.class, null);
    }

    @OnClick(R.id.btn_identify)
    void clickTeacherIdentity() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        TerminalActivity.startFragment(getActivity(), InfoIdentificationFragment.class, null);
    }

    @OnClick(R.id.nav_back)
    void clickBack() {
        getActivity().finish();
    }

    private void requestStatus() {
        // The reply reaches HowToBecomeTeacherFragment$1, which updates the fields and posts
        // updateViews to the main thread.
        ServiceProvider.getTeacherHomeInfo(new HowToBecomeTeacherFragment$1(this));
    }
}
