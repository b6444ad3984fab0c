/*
 * Screen where a teacher uploads a photo for one authentication method and submits it. onCreate
 * reads the auth info and source flag from the arguments. onCreateView binds the views and fills
 * them, and the fields authInfo, mAuthUrl and loadingDialog carry state between steps. The upload
 * area opens a camera/gallery choice; onActivityResult uploads the chosen image, and the upload
 * callback stores the returned URL in mAuthUrl. Submit sends that URL as a new or updated auth,
 * picked by authInfo.authMethod, and the response callback updates authInfo, posts it and finishes
 * the activity.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ImagePickUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.TeachDialog;

public class TeacherMainAuthFragment extends SmartFragment implements ITitleBar {

    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;
    @InjectView(R.id.main_auth_upload)
    RelativeLayout mUploadLayout;
    @InjectView(R.id.main_auth_name)
    EditText mNameText;
    @InjectView(R.id.main_auth_submit)
    TextView mSubmit;
    @InjectView(R.id.main_auth_upload_head)
    AutoAttachRecyclingImageView headView;
    @InjectView(R.id.main_auth_tip)
    TextView mTip;

    /**
     * Set by the picker listener before the camera starts; the camera branch of onActivityResult
     * uploads from it.
     */
    Uri photoUri;
    /**
     * Built once in onCreate and shared by every headView load: one placeholder for loading and
     * failure, and a square target size.
     */
    LoadOptions imageOptions;
    /**
     * Created lazily by showLoading and reused; the upload and submit callbacks dismiss this same
     * instance.
     */
    Dialog loadingDialog;
    /**
     * Read from the arguments and may be null; the submit callbacks change this instance and post
     * it on the EventBus.
     */
    TeacherAuthInfo authInfo;
    /**
     * A non-empty value makes a successful submit broadcast the finish intent before the activity
     * closes.
     */
    String authLineSource;
    /**
     * Starts as authInfo.authUrls, is replaced after each successful upload, and while empty it
     * blocks submission.
     */
    String mAuthUrl;

    @OnClick(R.id.main_auth_upload)
    void onHeaderLayoutClick() {
        showPickDialog();
    }

    @OnClick(R.id.main_auth_submit)
    void onSubmitClicked() {
        // Method 2 uses the teacher qualification endpoints and method 3 the education ones; any
        // other value does nothing after validation passes.
        if (validateInput()) {
            if (authInfo.authMethod == 2) {
                submitTeacherAuth();
            } else if (authInfo.authMethod == 3) {
                submitEducationAuth();
            }
        }
    }

    /**
     * Called from onCreateView after injection, so the bound views exist; fills them from authInfo
     * and the photo URL read in onCreate.
     */
    private void init() {
        mTitleBar.setTitleBarListener(this);
        if (!TextUtils.isEmpty(mAuthUrl)) {
            headView.loadImage(mAuthUrl, imageOptions, new TeacherMainAuthFragment$1(this));
        }
        if (authInfo != null) {
            mNameText.setText(authInfo.authMethodName);
        }
        mTitleBar.setTitleBar(this, true);
        if (authInfo != null && authInfo.authMethod == 2) {
            mTip.setText("请提交您的教师资格证证书，请保持证书内容清晰，确保证书姓名和趣学注册姓名一致");
        }
        if (authInfo != null && authInfo.authMethod == 3) {
            mTip.setText("请提交能证明您学历水平的证件照片，如：学生证、毕业证、学位证等（需包含照片、姓名、专业、校方印章等有效信息）");
        }
    }

    /**
     * Passes only when mAuthUrl is non-empty; otherwise it shows a toast and returns false.
     */
    private boolean validateInput() {
        String name = mNameText.getText().toString().trim();
        boolean isPass = true;
        if (TextUtils.isEmpty(mAuthUrl)) {
            AppMethods.showToast("请上传认证照片哦~");
            isPass = false;
        }
        return isPass;
    }

    /**
     * One dialog is reused for uploads and submits, and it is not dismissable by touching outside.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = Methods.createLoadingDialog(getActivity(), "请求处理中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        Methods.showDialog(getActivity(), loadingDialog);
    }

    private void showPickDialog() {
        String[] items = new String[]{"拍照", "从手机相册选择"};
        new TeachDialog.Builder(getActivity())
                .setListItems(items, new TeacherMainAuthFragment$2(this)).setCancelable(false).build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, such as a cancelled camera or gallery, is ignored.
        if (resultCode == getActivity().RESULT_OK) {
            Uri uri;
            switch (requestCode) {
                // photo taken with the camera
                case 64730:
                    // photoUri is null if the camera was not started from this fragment instance;
                    // then nothing is uploaded.
                    if (photoUri != null) {
                        uploadAuthImage(photoUri);
                        return;
                    }
                    break;
                // image picked from the album
                case 64731:
                    if (data != null) {
                        // Converts the gallery result into a Uri; a null result skips the upload.
                        uri = ImagePickUtil.handleGalleryResult(getActivity(), data);
                        if (uri != null) {
                            uploadAuthImage(uri);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void uploadAuthImage(Uri uri) {
        if (uri != null) {
            // Only the Uri's path is used, both as the first argument and as the source of the
            // compressed image bytes.
            String path = uri.getPath();
            showLoading();
            TeacherMainAuthFragment$6 imgUpLoadaResponse = new TeacherMainAuthFragment$6(this);
            ServiceProvider.uploadImage(path, Methods.getCompressedImageBytes(path), 2, imgUpLoadaResponse);
        }
    }


    private void submitEducationAuth() {
        showLoading();
        // A positive authId means the auth already exists, so the modify endpoint is used. For
        // example, authId 15 calls modifyProfessionAuthInfos(mAuthUrl, "15", ...), while 0 or less
        // sends a new submission.
        final boolean isUpdate = authInfo.authId > 0;
        TeacherMainAuthFragment$3 imgUpLoadaResponse = new TeacherMainAuthFragment$3(this, isUpdate);
        if (isUpdate) {
            //更新
            ServiceProvider.modifyProfessionAuthInfos(mAuthUrl, String.valueOf(authInfo.authId), imgUpLoadaResponse);
        } else {
            //新提交
            ServiceProvider.addProfessionAuthInfos(mAuthUrl, imgUpLoadaResponse);
        }
    }

    private void submitTeacherAuth() {
        showLoading();
        // Same new-or-update rule as submitEducationAuth, but this modify call takes the id before
        // the URL.
        final boolean isUpdate = authInfo.authId > 0;
        TeacherMainAuthFragment$4 imgUpLoadaResponse = new TeacherMainAuthFragment$4(this, isUpdate);
        if (isUpdate) {
            //更新
            ServiceProvider.modifyTeacherAuthInfos(String.valueOf(authInfo.authId), mAuthUrl, imgUpLoadaResponse);
        } else {
            //新提交
            ServiceProvider.addTeacherAuthInfos(mAuthUrl, imgUpLoadaResponse);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, authInfo stays null, mAuthUrl stays unset, and the title and tip keep
        // their defaults.
        if (getArguments() != null) {
            authInfo = getArguments().getParcelable("info_key");
            Log.d("dev_log", "mTeacherAuthInfo main " + (authInfo != null ? String.valueOf(authInfo.authId) : "null"));
            authLineSource = getArguments().getString("from_auth_line");
            if (authInfo != null) {
                mAuthUrl = authInfo.authUrls;
            }
        }
        imageOptions = new LoadOptions();
        imageOptions.loadingResId = R.drawable.auth_page_holder_image_icon;
        imageOptions.failResId = R.drawable.auth_page_holder_image_icon;
        // The same converted size is used for width and height, giving a square target for the
        // head image.
        final int s = Methods.dipToPx(getActivity(), 40.0F);
        imageOptions.setTargetSize(s, s);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_main_auth_fragment_layout, container, false);
        // Injection must run before init, which reads the bound views.
        ButterKnife.inject(this, view);
        init();
        return view;
    }

    @Override
    public View createLeftView(Context context, ViewGroup root) {
        ImageView imageView = TitleBarUtils.createIconView(context);
        imageView.setOnClickListener(new TeacherMainAuthFragment$5(this));
        return imageView;
    }

    @Override
    public View createRightView(Context context, ViewGroup root) {
        return null;
    }

    @Override
    public View createCenterView(Context context, ViewGroup root) {
        TextView button = TitleBarUtils.createTitleTextView(context);
        // Falls back to a fixed prompt when no auth info was passed.
        button.setText(authInfo != null ? authInfo.authMethodName : "填写认证信息");
        return button;
    }

    /**
     * Required by ITitleBar; nothing needs to happen when the center or right view attaches.
     */
    @Override
    public void onCenterViewAttached(ViewGroup root) {
    }

    @Override
    public void onRightViewAttached(ViewGroup root) {
    }
}
