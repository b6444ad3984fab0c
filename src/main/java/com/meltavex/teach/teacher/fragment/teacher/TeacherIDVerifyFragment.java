/*
 * Collects the real name, ID card number and card photo for identity verification, and saves them
 * as a new or updated record. onCreate resolves authInfo and seeds mAuthUrl with its existing
 * photo, so an unchanged photo can be submitted again without re-uploading. Tapping the photo
 * offers camera or gallery, and onActivityResult hands the chosen image to uploadPhoto, whose
 * successful reply replaces mAuthUrl. submit validates the three inputs and calls add or modify
 * depending on authId. Only after success does it write the values into authInfo, post it and
 * finish.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ImagePickUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

/**
 * Identity verification (auth method 1): the real name, the ID card number and a photo of the
 * card. The photo is uploaded as soon as it is picked; submitting adds the verification, or
 * modifies it when the passed "authinfo" already has an authId. On success the updated info is
 * posted (status 1, pending review) and, when opened from a timeline ("from_auth_line"), the
 * timeline is told to close.
 */
public class TeacherIDVerifyFragment extends SmartFragment implements ITitleBar {
    TitleBar mTitleBar;
    EditText mNameText;
    EditText mIdCardText;
    AutoAttachRecyclingImageView mPhotoView;
    Dialog loadingDialog;
    /**
     * Shared by the initial load and every upload, so the placeholder shows while a photo loads
     * and when loading fails.
     */
    LoadOptions imageOptions;

    TeacherAuthInfo authInfo;
    /**
     * Non-empty only when opened from the timeline; in that case a successful submit broadcasts
     * the finish action.
     */
    String authLineSource;
    /**
     * The photo URL that submit sends: the passed info's authUrls at first, then the mainUrl of
     * each successful upload.
     */
    String mAuthUrl;
    /**
     * Set by the camera choice and read back in onActivityResult; the gallery choice leaves it as
     * it was.
     */
    Uri photoUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            authInfo = getArguments().getParcelable("authinfo");
            authLineSource = getArguments().getString("from_auth_line");
        }
        // Opened without an info (from the platform timeline): a new identity verification.
        if (authInfo == null) {
            authInfo = new TeacherAuthInfo();
            authInfo.authMethod = 1;
        }
        mAuthUrl = authInfo.authUrls;
        imageOptions = new LoadOptions();
        imageOptions.loadingResId = R.drawable.auth_page_holder_image_icon;
        imageOptions.failResId = R.drawable.auth_page_holder_image_icon;
        loadingDialog = Methods.createLoadingDialog(getActivity(), "请求处理中...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_teacher_idverify, container, false);
        mTitleBar = (TitleBar) v.findViewById(R.id.id_verify_tb);
        mNameText = (EditText) v.findViewById(R.id.id_verify_name_et);
        mIdCardText = (EditText) v.findViewById(R.id.id_verify_card_et);
        mPhotoView = (AutoAttachRecyclingImageView) v.findViewById(R.id.id_verify_photo_iv);
        v.findViewById(R.id.id_verify_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickDialog();
            }
        });
        mTitleBar.setTitleBarListener(this);
        // Prefills an existing record's name and number; submit reads the edited text back from
        // these fields.
        mNameText.setText(authInfo.teacherName);
        mIdCardText.setText(authInfo.identityCard);
        if (!TextUtils.isEmpty(mAuthUrl)) {
            mPhotoView.loadImage(mAuthUrl, imageOptions, null);
        }
        return v;
    }

    final void showPickDialog() {
        String[] items = new String[]{"拍照", "从手机相册选择"};
        new TeachDialog.Builder(getActivity()).setListItems(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera and 1 the gallery. The Uri returned by startCamera is
                // what onActivityResult later uploads.
                if (position == 0) {
                    photoUri = ImagePickUtil.startCamera(TeacherIDVerifyFragment.this);
                } else if (position == 1) {
                    ImagePickUtil.pickFromGallery(TeacherIDVerifyFragment.this);
                }
            }
        }).setSingleButtonMode(false).build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick does nothing, so the current photo stays.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The first code relies on the photoUri kept from startCamera and ignores data. The second
        // needs data, resolves it through ImagePickUtil and skips a null Uri.
        if (requestCode == 64730 && photoUri != null) {
            uploadPhoto(photoUri);
        } else if (requestCode == 64731 && data != null) {
            Uri uri = ImagePickUtil.handleGalleryResult(getActivity(), data);
            if (uri != null) {
                uploadPhoto(uri);
            }
        }
    }

    /**
     * A successful upload makes data.mainUrl the photo sent by the next submit.
     */
    final void uploadPhoto(Uri uri) {
        // The Uri's path names the file whose compressed bytes are uploaded.
        String path = uri.getPath();
        Methods.showDialog(getActivity(), loadingDialog);
        ServiceProvider.uploadImage(path, Methods.getCompressedImageBytes(path), 2, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, final JsonValue response) {
                // Dismissed first so the dialog also closes on failure. A failed upload leaves
                // mAuthUrl and the shown photo as they were.
                Methods.dismissDialog(getActivity(), loadingDialog);
                if (response instanceof JsonObject && ServiceError.isSuccess((JsonObject) response)) {
                    final JsonObject data = ((JsonObject) response).getJsonObject("data");
                    if (data != null && getActivity() != null) {
                        // mAuthUrl and the view change on the UI thread, and only while the
                        // fragment still has an activity; a reply after leaving the screen is
                        // dropped.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAuthUrl = data.getString("mainUrl");
                                mPhotoView.loadImage(mAuthUrl, imageOptions, null);
                            }
                        });
                    }
                }
            }
        });
    }

    final void submit() {
        final String name = mNameText.getText().toString().trim();
        final String idCard = mIdCardText.getText().toString().trim();
        // Checks run in the order name, card number, photo, and each stops at the first empty one
        // with its own toast. The card number's format is not checked here.
        if (TextUtils.isEmpty(name)) {
            AppMethods.showToast("请填写真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            AppMethods.showToast("请填写身份证号");
            return;
        }
        if (TextUtils.isEmpty(mAuthUrl)) {
            AppMethods.showToast("请上传认证照片哦~");
            return;
        }
        // An authId above 0 modifies the existing record; 0 or less adds a new one.
        final boolean isUpdate = authInfo.authId > 0;
        INetResponse response = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                Methods.dismissDialog(getActivity(), loadingDialog);
                // authInfo is only written after success, so on a failed reply it keeps its
                // earlier values and the form stays open.
                if (!(value instanceof JsonObject) || !ServiceError.isSuccess((JsonObject) value)) {
                    return;
                }
                final JsonObject data = ((JsonObject) value).getJsonObject("data");
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Writing authInfo, posting it, broadcasting and finishing all run on the UI
                // thread in this order.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a new record takes authId from data; an update keeps its id.
                        if (!isUpdate && data != null) {
                            authInfo.authId = data.getNum("authId");
                        }
                        // The status becomes pending review whatever it was before, so a failed or
                        // verified record reverts to under review once it is resubmitted.
                        authInfo.authMethod = 1;
                        authInfo.authMethodName = "身份证认证";
                        authInfo.authStatus = TeacherAuthInfo.AuthStatus.PENDING_AUTH;
                        authInfo.authStatusName = TeacherAuthInfo.AuthStatusName.PENDING_AUTH;
                        authInfo.authUrls = mAuthUrl;
                        authInfo.teacherName = name;
                        authInfo.identityCard = idCard;
                        EventBus.getDefault().post(authInfo);
                        if (!TextUtils.isEmpty(authLineSource)) {
                            // Closes the timeline that opened this screen, since its shown state
                            // no longer matches the record.
                            activity.sendBroadcast(new Intent(TeacherAuthTimeLineFragment.ACTION_FINISH_AUTH_LINE));
                        }
                        activity.finish();
                    }
                });
            }
        };
        Methods.showDialog(getActivity(), loadingDialog);
        if (isUpdate) {
            // The parameters are labelled differently, but the request carries authUrls, authId,
            // teacherName and identityCard in this order.
            ServiceProvider.modifyIdentityAuthInfos(mAuthUrl, String.valueOf(authInfo.authId), name, idCard, response);
        } else {
            ServiceProvider.addIdentityAuthInfos(mAuthUrl, name, idCard, response);
        }
    }

    @Override
    public View createLeftView(Context context, ViewGroup root) {
        ImageView imageView = TitleBarUtils.createIconView(context);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return imageView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup root) {
        TextView title = TitleBarUtils.createTitleTextView(context);
        // A fixed title that matches the authMethodName written on success.
        title.setText("身份证认证");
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
