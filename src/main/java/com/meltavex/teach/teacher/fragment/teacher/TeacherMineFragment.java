/*
 * Shows the signed-in teacher's own page: avatar, name with a gender label, school, and a set of
 * rows that each open another page through TerminalActivity.startFragment. onCreateView inflates
 * the layout, binds views with ButterKnife, configures the scroll view's head sizes and this
 * fragment as its scroll listener, then runs init to decide which optional views to show. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy, and a RedPacketEvent
 * can show the red-packet reminder icon in between. The reminder's dismissal is stored in
 * SettingManager's show-guide flag, which init reads the next time the view is built, and onResume
 * reloads the profile fields each time the page comes back to the front.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.app.AppConfig;
import com.meltavex.teach.teacher.fragment.ServerChangeFragment;
import com.meltavex.teach.teacher.fragment.groupclass.MyAllGroupClassFragment;
import com.meltavex.teach.teacher.fragment.password.PasswordManageFragment;
import com.meltavex.teach.teacher.fragment.teacher.detail.RedPacketEvent;
import com.meltavex.teach.teacher.fragment.teacher.detail.TeacherDetailInformationFragment;
import com.meltavex.teach.teacher.fragment.teacher.detail.TeacherPhotoVideoFragment;
import com.meltavex.teach.teacher.fragment.wallet.MyRedPacketFragment;
import com.meltavex.teach.teacher.fragment.wallet.MyWalletFragment;
import com.meltavex.teach.teacher.fragment.wallet.SoldCourseDetailFragment;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.SettingManager;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.ScrollViewForResizeHead;
import com.meltavex.teach.teacher.view.ScrollViewForResizeHead$OnScrollListener;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

public class TeacherMineFragment extends Fragment implements ScrollViewForResizeHead$OnScrollListener {

    @InjectView(R.id.head)
    RoundedImageView headView;
    @InjectView(R.id.name)
    TextView nameView;
    @InjectView(R.id.sig)
    TextView sig;

    @InjectView(R.id.wallet)
    LinearLayout walletLayout;
    @InjectView(R.id.package_layout)
    LinearLayout packageLayout;
    @InjectView(R.id.course_layout)
    LinearLayout courseLayout;
    @InjectView(R.id.order_layout)
    LinearLayout orderLayout;
    @InjectView(R.id.info_layout)
    LinearLayout infolayout;
    @InjectView(R.id.auth_layout)
    LinearLayout authlayout;
    @InjectView(R.id.account_layout)
    LinearLayout accountlayout;
    @InjectView(R.id.contact_layout)
    LinearLayout contactlayout;
    @InjectView(R.id.change_server_container)
    LinearLayout mServerChange;
    @InjectView(R.id.red_packet_remind_icon)
    ImageView mRedPacketRemindIcon;

    @InjectView(R.id.scroll_view)
    ScrollViewForResizeHead mScrollView;
    @InjectView(R.id.header_cover)
    View mHeaderCover;

    @InjectView(R.id.mineclass)
    LinearLayout classLl;

    /**
     * Called once per view creation, after injection. The server-change row is made visible only
     * in debug mode, and the reminder is shown when the show-guide flag is set; nothing here hides
     * either view.
     */
    private void init() {
        if (AppConfig.isDebugMode()) {
            mServerChange.setVisibility(View.VISIBLE);
        }
        if (SettingManager.getInstance().isShowGuide()) {
            setRedPacketRemindVisible(true);
        }
    }

    /**
     * Reads everything from UserInfo on each call, so repeated resumes simply overwrite the
     * previous text and image.
     */
    private void refreshUserInfo() {
        LoadOptions options = new LoadOptions();
        // The same placeholder drawable is used while the avatar loads and if loading fails.
        options.loadingResId = R.drawable.feed_item_photo_default_bg;
        options.failResId = R.drawable.feed_item_photo_default_bg;

        headView.loadImage(UserInfo.getInstance().getHeadUrl(), options, null);
        int gender = UserInfo.getInstance().getGender();
        String genderText = "";
        // A negative gender leaves the label empty, 0 selects the first label and any positive
        // value the second; for gender 1 the name row reads as the name, two spaces, then the
        // second label.
        if (gender >= 0) {
            if (gender == 0) {
                genderText = "男";
            } else {
                genderText = "女";
            }
        }
        // With no gender label the text still ends in the two separating spaces.
        nameView.setText(UserInfo.getInstance().getUserName2() + "  " + genderText);
        sig.setText(UserInfo.getInstance().getSchoolName());
    }

    /**
     * Hiding also clears the show-guide flag, so init will not show the icon again on the next
     * view creation; showing leaves the flag as it is.
     */
    public void setRedPacketRemindVisible(boolean visible) {
        mRedPacketRemindIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            SettingManager.getInstance().setShowGuide(false);
        }
    }

    @Override
    public void onHeadHeightChanged(int headHeight) {
        // Only logs the new head height; the scroll position does not affect anything else on this
        // page.
        Log.d("onScrollChanged", "headHeight: " + headHeight + "thershold ");
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with the unregister in onDestroy. The event handler touches mRedPacketRemindIcon,
        // which is only assigned once onCreateView has injected the views.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_mine, container, false);
        // Must come before any use of mScrollView, mHeaderCover or the other bound fields, which
        // are null until then.
        ButterKnife.inject(this, view);
        mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The head's default height is set to 210 and its maximum pull distance to half of that
        // (105), each converted through Methods.dipToPx.
        mScrollView.headDefaultHeight = Methods.dipToPx(AppInfo.getContext(), 210.0f);
        mScrollView.maxPullDistance = Methods.dipToPx(AppInfo.getContext(), 105.0f);
        mScrollView.headView = mHeaderCover;
        // Scroll callbacks arrive in onHeadHeightChanged above.
        mScrollView.setOnScrollListener(this);
        init();

        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers onEventMainThread on the main thread, so touching the view here is
     * allowed. Only an event with index 0 shows the reminder; other indexes are ignored, and no
     * event hides it.
     */
    public void onEventMainThread(RedPacketEvent event) {
        if (event.index == 0) {
            setRedPacketRemindVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made on pages opened from here, such as profile
        // edits, visible as soon as the user comes back.
        refreshUserInfo();
    }

    @OnClick(R.id.wallet)
    void onWalletClick() {
        TerminalActivity.startFragment(getActivity(), MyWalletFragment.class, null);
    }

    @OnClick(R.id.package_layout)
    void onPackageClick() {
        // Accounts with a teacher id get a notice dialog instead of the red packet page
        if (UserInfo.getInstance().getTeacherId() > 0l) {
            TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
            builder.setMessageResId(R.string.dialog_message_have_no_permission);
            final TeachDialog dialog = builder.build();
            // The confirm button only dismisses the dialog; the red-packet page is not opened in
            // this branch.
            dialog.setConfirmButton(getActivity().getResources().getString(R.string.dialog_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            // Returning here keeps the reminder and its stored flag unchanged, because only the
            // path below marks it as seen.
            return;
        }
        // Hiding before navigation records the reminder as seen even if the user then backs out of
        // the red-packet page.
        setRedPacketRemindVisible(false);
        TerminalActivity.startFragment(getActivity(), MyRedPacketFragment.class, null);
    }

    @OnClick(R.id.change_server_container)
    void onChangeServerClick() {
        TerminalActivity.startFragment(getActivity(), ServerChangeFragment.class, null);
    }

    @OnClick(R.id.order_layout)
    void onOrderClick() {
        TerminalActivity.startFragment(getActivity(), SoldCourseDetailFragment.class, null);
    }

    @OnClick(R.id.course_layout)
    void onCoursesClick() {
        TerminalActivity.startFragment(getActivity(), TeacherCourseFragment.class, null);
    }

    @OnClick(R.id.photo_video_layout)
    void onPhotoVideoClick() {
        TerminalActivity.startFragment(getActivity(), TeacherPhotoVideoFragment.class, null);
    }

    @OnClick(R.id.account_layout)
    void onAccountClick() {
        TerminalActivity.startFragment(getActivity(), PasswordManageFragment.class, null);
    }

    @OnClick(R.id.contact_layout)
    void onContactClick() {
        TerminalActivity.startFragment(getActivity(), ContactUsFragment.class, null);
    }

    @OnClick(R.id.mineclass)
    void clickClassLl() {
        TerminalActivity.startFragment(getActivity(), MyAllGroupClassFragment.class, null);
    }

    @OnClick(R.id.packages)
    void onPackagesClick() {
        TerminalActivity.startFragment(getActivity(), TeacherCoursePackageFragment.class, null);
    }

    @OnClick(R.id.head)
    void onHeaderClick() {
        Bundle bundle = new Bundle();
        // Passes the current user's own id under the key "teacher_id", so the detail page shows
        // this teacher's profile.
        bundle.putLong("teacher_id", UserInfo.getInstance().getUserId2());
        TerminalActivity.startFragment(getActivity(), TeacherDetailInformationFragment.class, bundle);
    }

    @OnClick(R.id.info_layout)
    void onInfoClick() {
        TerminalActivity.startFragment(getActivity(), TeacherProfileEditFragment.class, null);
    }

    @OnClick(R.id.auth_layout)
    void onAuthClick() {
        TerminalActivity.startFragment(getActivity(), InfoIdentificationFragment.class, null);
    }

}
