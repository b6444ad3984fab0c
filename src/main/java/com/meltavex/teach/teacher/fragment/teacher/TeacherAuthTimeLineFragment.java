/*
 * Shows one verification's progress as three steps, plus the server's failure note and the first
 * photo, and lets the teacher submit it again. onCreate reads the info and registers a receiver
 * that finishes the activity when the finish action arrives. onCreateView binds the views and
 * fills them once through showState. resubmit opens the upload screen that matches authMethod. The
 * receiver lives from onCreate to onDestroy, and those two calls must stay paired.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;

/**
 * The progress of one verification passed under "info": submitted, under review, and the result
 * (verified or failed, with the server's note). While it is not yet verified it can be submitted
 * again; the upload screen is opened with "from_auth_line", and its "finishauthline" broadcast
 * after a successful submit closes this timeline, whose state is then stale.
 */
public class TeacherAuthTimeLineFragment extends Fragment implements ITitleBar {
    /**
     * TeacherIDVerifyFragment sends this action. It is package-private so the screens in this
     * package can reference it.
     */
    static final String ACTION_FINISH_AUTH_LINE = "com.meltavex.teach.teacher.fragment.teacher.finishauthline";

    TitleBar mTitleBar;
    TextView mSubmitText;
    TextView mReviewText;
    TextView mResultText;
    TextView mReasonText;
    AutoAttachRecyclingImageView mPhotoView;
    Button mResubmitButton;

    /**
     * Never null after onCreate: a missing argument becomes a fresh TeacherAuthInfo, so showState
     * and the title never dereference null.
     */
    TeacherAuthInfo authInfo;

    /**
     * getActivity is checked so that a delivery arriving with no host does nothing.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            authInfo = getArguments().getParcelable("info");
        }
        if (authInfo == null) {
            authInfo = new TeacherAuthInfo();
        }
        // Registered here rather than with the view, so the receiver stays active while the view
        // is torn down and rebuilt. onDestroy must unregister it, or the activity would keep it
        // after the fragment is gone.
        getActivity().registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH_AUTH_LINE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_teacher_auth_time_line, container, false);
        mTitleBar = (TitleBar) v.findViewById(R.id.auth_time_line_tb);
        mSubmitText = (TextView) v.findViewById(R.id.auth_time_line_submit_tv);
        mReviewText = (TextView) v.findViewById(R.id.auth_time_line_review_tv);
        mResultText = (TextView) v.findViewById(R.id.auth_time_line_result_tv);
        mReasonText = (TextView) v.findViewById(R.id.auth_time_line_reason_tv);
        mPhotoView = (AutoAttachRecyclingImageView) v.findViewById(R.id.auth_time_line_photo_iv);
        mResubmitButton = (Button) v.findViewById(R.id.auth_time_line_resubmit_btn);
        mTitleBar.setTitleBarListener(this);
        mResubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resubmit();
            }
        });
        // The views are filled once per view creation and nothing refreshes them afterwards, so a
        // newer status is only seen on a new timeline.
        showState();
        return v;
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // call stays matched with the single registration in onCreate.
        getActivity().unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * Status 1 is under review, 2 verified, 3 failed; 0 (nothing uploaded) shows no step done.
     */
    final void showState() {
        int status = authInfo.authStatus;
        // Trace for status 3: the submitted text, review complete (3 is above PENDING_AUTH), the
        // failed name, and the note if one is present. Status 2 shows the same first two steps
        // with the verified name and no note.
        mSubmitText.setText(status > 0 ? "认证资料已提交" : "认证资料未提交");
        mReviewText.setText(status == TeacherAuthInfo.AuthStatus.PENDING_AUTH ? "平台审核中"
                : status > TeacherAuthInfo.AuthStatus.PENDING_AUTH ? "平台审核完成" : "");
        if (status == TeacherAuthInfo.AuthStatus.AUTHED) {
            mResultText.setText(TeacherAuthInfo.AuthStatusName.AUTHED);
        } else if (status == TeacherAuthInfo.AuthStatus.AUTH_FAILD) {
            mResultText.setText(TeacherAuthInfo.AuthStatusName.AUTH_FAILD);
        } else {
            mResultText.setText("");
        }
        // A failed status with a null note still sets empty text rather than leaving an earlier
        // value in place.
        mReasonText.setText(status == TeacherAuthInfo.AuthStatus.AUTH_FAILD && authInfo.additionalInfo != null
                ? authInfo.additionalInfo : "");
        // authUrls may list several photos separated by commas; the first one is shown.
        if (!TextUtils.isEmpty(authInfo.authUrls)) {
            LoadOptions options = new LoadOptions();
            options.loadingResId = R.drawable.auth_page_holder_image_icon;
            options.failResId = R.drawable.auth_page_holder_image_icon;
            // Only the part before the first comma is loaded, and a URL with no comma is loaded
            // whole. The placeholder shows while loading and on failure.
            mPhotoView.loadImage(authInfo.authUrls.split(",")[0], options, null);
        }
        // Only a verified record hides the button; every other status, 0 included, allows
        // submitting again.
        mResubmitButton.setVisibility(status == TeacherAuthInfo.AuthStatus.AUTHED ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the upload screen of this verification's method: 1 identity, 2 teacher qualification
     * and 3 education, 4 another certificate.
     */
    final void resubmit() {
        // The opened screen sends the finish broadcast after a successful submit when this value
        // is present; the identity screen only checks that it is non-empty.
        Bundle bundle = new Bundle();
        bundle.putString("from_auth_line", "auth_time_line");
        // Methods 2 and 3 share one screen. The identity branch passes the info under "authinfo"
        // and the others under "info_key". Any other method opens nothing.
        switch (authInfo.authMethod) {
            case 1:
                bundle.putParcelable("authinfo", authInfo);
                TerminalActivity.startFragment(getActivity(), TeacherIDVerifyFragment.class, bundle);
                break;
            case 2:
            case 3:
                bundle.putParcelable("info_key", authInfo);
                TerminalActivity.startFragment(getActivity(), TeacherMainAuthFragment.class, bundle);
                break;
            case 4:
                bundle.putParcelable("info_key", authInfo);
                bundle.putString("type_key", "edit_auth");
                TerminalActivity.startFragment(getActivity(), TeacherOtherAuthEditFragment.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public View createLeftView(Context context, ViewGroup root) {
        ImageView imageView = TitleBarUtils.createIconView(context);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes the activity; the receiver is still unregistered in
                // onDestroy.
                getActivity().finish();
            }
        });
        return imageView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup root) {
        TextView title = TitleBarUtils.createTitleTextView(context);
        // Other certificates carry their own name; the fixed methods carry the method name.
        title.setText(!TextUtils.isEmpty(authInfo.authName) ? authInfo.authName : authInfo.authMethodName);
        return title;
    }

    @Override
    public void onCenterViewAttached(ViewGroup root) {
    }

    @Override
    public View createRightView(Context context, ViewGroup root) {
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup root) {
    }
}
