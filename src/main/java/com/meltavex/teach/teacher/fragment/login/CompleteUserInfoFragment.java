/*
 * Lets a teacher fill in a profile with head photo, name, sex and invite code. onCreate reads the
 * need_get_profile argument and presets a user_status 0 result. onCreateView binds the views,
 * creates the loading dialog and, if asked, loads the existing profile, keeping its image URLs in
 * fields. A camera or gallery photo passes through the crop screen into headImageUri. The done
 * button uploads that photo and then submits, or submits the loaded URLs. The numbered listener
 * classes hold this fragment and share its package-private fields, and a successful submit stores
 * the data in UserInfo and finishes with user_status 1.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.CropImageActivity;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ImagePickUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.util.ArrayList;

public class CompleteUserInfoFragment extends SmartFragment implements ITitleBar {

    /**
     * The seven view fields are set by ButterKnife.inject in onCreateView and are null before it;
     * package-private access lets the injector and listener classes use them.
     */
    @InjectView(R.id.complete_userinfo_tb)
    TitleBar mCompleteUserInfoTb;

    @InjectView(R.id.user_head_riv)
    RoundedImageView mUserHeadRiv;
    @InjectView(R.id.user_head_ll)
    LinearLayout mUserHeadLl;
    @InjectView(R.id.user_name_et)
    EditText mUserNameEt;
    @InjectView(R.id.sex_tv)
    TextView mSexTv;
    @InjectView(R.id.sex_ll)
    LinearLayout mSexLl;
    @InjectView(R.id.invite_code_et)
    EditText mInviteCodeEt;

    /**
     * Set in createRightView; it holds the done button, whose listener drives the upload and
     * submit flow.
     */
    TextView doneTv;

    /**
     * Crop result from onActivityResult; when it is non-null, the done button uploads this photo
     * before submitting.
     */
    Uri headImageUri;
    /**
     * Location returned by ImagePickUtil.startCamera, read when the camera request returns.
     */
    Uri cameraUri;

    /**
     * -1 until a sex is chosen through setSex or read from the loaded profile; 0 and 1 are the
     * only other values set, and the done button refuses to submit while it is -1.
     */
    int gender = -1;

    /**
     * Loading dialog shared by the profile load, the photo upload and the submit; their reply
     * handlers dismiss it.
     */
    Dialog dialog;

    /**
     * Triggers the profile load in onCreateView and lets the done button submit the loaded URLs
     * without a new photo.
     */
    boolean needGetProfile;

    /**
     * Image URLs from the loaded profile, null until it succeeds; a non-empty headUrl is what
     * allows submitting them.
     */
    String mainUrl;
    String xlargeUrl;
    String largeUrl;
    String headUrl;
    String tinyUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the layout's root are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_complete_user_info, null);
        // Must run before the injected fields below are used.
        ButterKnife.inject(this, view);

        AppMethods.setupEditText(mUserNameEt);
        mCompleteUserInfoTb.setTitleBarListener(this);

        // Created before loadUserProfile, which shows it.
        dialog = Methods.createLoadingDialog(getActivity(), getResources().getString(R.string.praise_more_prompt));

        // 如果没有获取过个人信息，那么就获取一下
        if (needGetProfile) {
            loadUserProfile();
        }

        return view;
    }

    @Override
    public boolean shouldHideSoftInputInBlankArea() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments needGetProfile stays false, so no profile is loaded.
        Bundle arg = getArguments();

        if (arg != null) {
            needGetProfile = arg.getBoolean("need_get_profile");
        }

        // Presets the result so that leaving through the cancel label, or any way other than a
        // successful submit, reports user_status 0.
        Intent intent = new Intent();
        intent.putExtra("user_status", 0);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 64730:
                // A null cameraUri means no crop is started for this result.
                if (resultCode == Activity.RESULT_OK && cameraUri != null) {
                    CropImageActivity.launch(this, cameraUri);
                }

                break;
            case 64731:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = ImagePickUtil.handleGalleryResult(getActivity(), intent);
                    if (uri != null) {
                        CropImageActivity.launch(this, uri);
                    }
                }

                break;
            case 1201:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = ImagePickUtil.getImageUriExtra(intent);
                    if (uri != null) {
                        // Only a non-null crop result replaces an earlier photo, which is then
                        // shown in the head image view.
                        headImageUri = uri;
                        loadHeadImage();
                    }
                }

                break;
        }
    }

    private void loadUserProfile() {
        // A user id of 0 skips the request, so no dialog is shown and the URL fields stay null.
        if (UserInfo.getInstance().getUserId2() != 0) {
            Methods.showDialog(getActivity(), dialog);

            ServiceProvider.getTeacherProfileV4(UserInfo.getInstance().getUserId2(), new CompleteUserInfoFragment$1(this));
        }
    }

    @Override
    public View createLeftView(Context context, ViewGroup rootView) {
        TextView tv = TitleBarUtils.createLabel(context, "取消");
        tv.setOnClickListener(new CompleteUserInfoFragment$2(this));

        return tv;
    }

    @Override
    public View createCenterView(Context context, ViewGroup rootView) {
        TextView tv = TitleBarUtils.createTitleTextView(context);
        tv.setText("填写资料");

        return tv;
    }

    @Override
    public View createRightView(Context context, ViewGroup rootView) {
        doneTv = TitleBarUtils.createButton(context, "完成");
        doneTv.setTextColor(getResources().getColor(R.color.second_order_gray));
        doneTv.setOnClickListener(new CompleteUserInfoFragment$3(this));

        return doneTv;
    }


    @Override
    public void onCenterViewAttached(ViewGroup rootView) {

    }

    @Override
    public void onRightViewAttached(ViewGroup rootView) {

    }

    @OnClick(R.id.user_head_ll)
    protected void clickUserHeadLl() {
        AppMethods.hideSoftInput(getActivity().getCurrentFocus());

        // List order matters: CompleteUserInfoFragment$4 maps position 0 to the camera and
        // position 1 to the gallery.
        ArrayList<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从手机相册选择");

        new TeachDialog.Builder(getActivity())
                .setListItems(list.toArray(new String[]{}),
                        new CompleteUserInfoFragment$4(this)
                )
                .setSingleButtonMode(false)
                .build()
                .show();
    }

    @OnClick(R.id.sex_ll)
    protected void clickSexLl() {
        AppMethods.hideSoftInput(getActivity().getCurrentFocus());

        // Order must match setSex: position 0 is the male_text row and gives gender 0.
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.male_text));
        list.add(getString(R.string.female_text));

        new TeachDialog.Builder(getActivity())
                .setListItems(list.toArray(new String[]{}),
                        new CompleteUserInfoFragment$5(this)
                )
                .setSingleButtonMode(false)
                .build()
                .show();
    }

    // 提交个人信息
    final void submitUserInfo(final String name, final int gender, final String mainUrl,
        final String xlargeUrl, final String largeUrl, final String headUrl, final String tinyUrl, String code) {
        // The reply handler receives the same values so it can store them in UserInfo on success;
        // the invite code is sent but not stored.
        ServiceProvider.updateTeacherBasicInfo(name, gender, mainUrl,
                xlargeUrl, largeUrl, headUrl,
                tinyUrl, code,
                new CompleteUserInfoFragment$8(this, name, gender, mainUrl, xlargeUrl, largeUrl, headUrl, tinyUrl));
    }

    /**
     * Position 0 sets gender 0 and every other position sets gender 1, each with its matching
     * label text.
     */
    final void setSex(int pos) {
        if (pos == 0) {
            mSexTv.setText("男");
            gender = 0;
        } else {
            mSexTv.setText("女");
            gender = 1;
        }
    }

    private void loadHeadImage() {
        // The round-head drawable serves as both placeholder and failure image, so a failed load
        // falls back to it while CompleteUserInfoFragment$6 shows a toast.
        if (headImageUri != null) {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.loadingResId = R.drawable.profile_roundhead;
            loadOptions.failResId = R.drawable.profile_roundhead;

            mUserHeadRiv.loadImage(headImageUri.toString(), loadOptions,
                    new CompleteUserInfoFragment$6(this));
        }
    }
}
