/*
 * Shows the teacher's avatar, name and invite code, and lets the teacher share an invite link to
 * WeChat contacts, WeChat moments, Weibo or Renren. onCreateView injects the views, shows the
 * stored invite code or fetches it, builds the static ShareModel and registers for EventBus.
 * onResume refreshes avatar and name and enables each icon only when its app is installed. Each
 * click fills a Share from the model plus a bitmap and passes it to ShareManager with
 * shareHandler, which turns result codes into messages. Weibo results return as ShareSinaEvent.
 */
package com.meltavex.teach.teacher.fragment.inviteTab;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.android.share.Share;
import com.meltavex.teach.android.share.ShareInfoData;
import com.meltavex.teach.android.share.ShareManager;
import com.meltavex.teach.android.share.ShareManager.ShareType;
import com.meltavex.teach.android.share.ShareModel;
import com.meltavex.teach.android.share.ShareSinaEvent;
import com.meltavex.teach.android.utils.ShareDataHelper;
import com.meltavex.teach.android.utils.Variables.AccessTokenType;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.fragment.BaseFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.File;

public class MyInvitedFragment extends BaseFragment {
    @InjectView(R.id.header)
    RoundedImageView header;
    @InjectView(R.id.teacherNameTv)
    TextView teacherNameTv;
    @InjectView(R.id.inviteCodeTv)
    TextView inviteCodeTv;
    @InjectView(R.id.shareToRenrenLv)
    ImageView shareToRenrenLv;
    @InjectView(R.id.shareToWxLv)
    ImageView shareToWxLv;
    @InjectView(R.id.shareToWxFriendLv)
    ImageView shareToWxFriendLv;
    @InjectView(R.id.shareToWbLv)
    ImageView shareToWbLv;

    Context mContext;
    Dialog dialog;

    /**
     * Built by prepareShareData in onCreateView; every fill method reads it, so share clicks only
     * work after the view has been created.
     */
    private static ShareModel shareModel;

    Share sinaShare = null;
    private Share momentsShare = null;
    private Share contactShare = null;
    /**
     * One bitmap is shared by all fill methods. Because loadDefaultShareImage keeps any existing
     * bitmap that has not been recycled, a bitmap set once is reused by later shares unless a
     * cached image replaces it.
     */
    private Bitmap shareBitmap = null;
    /**
     * blockShareClicks clears this for 500 ms after each handled share click, so repeated taps
     * inside that window are ignored.
     */
    boolean shareEnabled = true;

    /**
     * Set when the user cancels the progress dialog and reset on each Weibo click;
     * onEventMainThread checks it before retrying a Weibo share after authorization.
     */
    boolean cancelled = false;

    /**
     * Static and created only once, so the same dialog instance is reused every time the progress
     * dialog is shown.
     */
    private static ProgressDialog mProgressDialog = null;

    @SuppressLint("HandlerLeak")
    public static Handler shareHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                Context ctx = TeachApplication.getInstance();
                switch (msg.what) {
                case 1://分享成功
                    Methods.showErrorMessage(ctx.getResources().getString(R.string.txt_share_succ));
                    break;
                case 3://取消分享
                    Methods.showErrorMessage(ctx.getResources().getString(R.string.txt_share_cancel));
                    break;
                case 2://分享失败
                    Methods.showErrorMessage(ctx.getResources().getString(R.string.txt_share_failure));
                    break;

                case 4://分享失败
                    Methods.showErrorMessage(ctx.getResources().getString(R.string.txt_share_load_failure_2));
                    break;
                case 5://已经是好友
                    Methods.showErrorMessage(ctx.getResources().getString(R.string.txt_share_isfriend));
                    break;

                case 6:
                    Methods.showErrorMessage(ctx.getResources().getString(R.string.txt_share_nologin));
                    break;
                default:
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fills the reusable contact share from primaryInfo for both the WeChat contact and Renren
     * clicks. The image step runs before image is assigned, so contactShare.image receives
     * whatever shareBitmap holds after loading, possibly null.
     */
    private void fillContactShare(AccessTokenType type, ShareType shareType ) {
        if (contactShare == null) {
            contactShare = new Share();
        }
        contactShare.title = shareModel.primaryInfo.title;
        contactShare.description = shareModel.primaryInfo.content;
        contactShare.url = shareModel.primaryInfo.url;
        if (!TextUtils.isEmpty(shareModel.primaryInfo.imageUrl)) {
            loadShareImage(shareModel.primaryInfo.imageUrl);
        } else {
            loadDefaultShareImage();
        }

        contactShare.image = shareBitmap;
        contactShare.accessTokenType = type;
        contactShare.shareType = shareType;

    }

    /**
     * Same steps as fillContactShare, but it reads secondaryInfo and writes momentsShare.
     */
    private void fillMomentsShare(AccessTokenType type, ShareType shareType ) {
        if (momentsShare == null) {
            momentsShare = new Share();
        }
        momentsShare.title = shareModel.secondaryInfo.title;
        momentsShare.description = shareModel.secondaryInfo.content;
        momentsShare.url = shareModel.secondaryInfo.url;

        if (!TextUtils.isEmpty(shareModel.secondaryInfo.imageUrl)) {
            loadShareImage(shareModel.secondaryInfo.imageUrl);

        } else {
            loadDefaultShareImage();
        }

        momentsShare.image = shareBitmap;
        momentsShare.accessTokenType = type;
        momentsShare.shareType = shareType;
    }

    private void loadShareImage(String imageUrl) {
        // The cache file is named by the MD5 of the URL plus .jpg inside the shareImage directory.
        // This method only reads that file and falls back to the default icon when the file is
        // missing or too small.
        String cacheDir = AppMethods.getDirPath("shareImage") + "/";
        String localImagePath = cacheDir + Md5.toMD5(imageUrl) + ".jpg";
        if (MyInvitedFragment.isValidCachedImage(localImagePath)) {
            shareBitmap = BitmapFactory.decodeFile(localImagePath);

        } else {
            loadDefaultShareImage();
        }
    }

    public static boolean isValidCachedImage(String path) {
        File imageFile = new File(path);
        // A cached file counts only if it is a regular file larger than 1024 bytes; for example, a
        // 1024-byte file is rejected and a 1025-byte file is accepted.
        return imageFile.exists() && imageFile.isFile() && imageFile.length() > 1024;
    }


    public static void dismissProgressDialog() {
        // mProgressDialog stays null until showProgressDialog first runs, so calling this earlier
        // does nothing.
        if (mProgressDialog != null) {
            //关闭分享进度条
            mProgressDialog.dismiss();
        }
    }

    /**
     * Re-enabling is posted to the main handler after 500 ms; clicks in between see shareEnabled
     * as false and do nothing.
     */
    private void blockShareClicks() {
        shareEnabled = false;
        TeachApplication.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shareEnabled = true;
            }
        }, 500);
    }

    private void fillSinaShare() {
        if (sinaShare == null) {
            sinaShare = new Share();
        }
        // Weibo shares carry no title; the text and link come from weiboInfo, and the target is
        // fixed to Sina and all friends.
        sinaShare.title = "";
        sinaShare.description = shareModel.weiboInfo.content;
        sinaShare.url = shareModel.weiboInfo.url;

        if (!TextUtils.isEmpty(shareModel.weiboInfo.imageUrl)) {
            loadShareImage(shareModel.weiboInfo.imageUrl);
        } else {
            loadDefaultShareImage();
        }
        sinaShare.image = shareBitmap;
        sinaShare.accessTokenType = AccessTokenType.SINA;
        sinaShare.shareType = ShareType.TO_ALL_FRIENDS;
    }

    private void loadDefaultShareImage() {
        // Decodes the bundled default icon only when there is no usable bitmap, so a bitmap from
        // an earlier share, whether cached or default, is kept.
        if (shareBitmap == null || shareBitmap.isRecycled()) {
            shareBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_default_icon);
        }
    }

    private void shareSinaAfterAuth() {
        // Shows the progress dialog, then resends sinaShare after a 2000 ms delay on the main
        // handler. sinaShare must already have been filled by onClickShareToSina.
        showProgressDialog();
        TeachApplication.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShareManager.getInstance().share(getActivity(), sinaShare, shareHandler);
            }
        }, 2000);
    }

    private void prepareShareData() {
        // Requests the share templates and reads the share info straight after; the model is built
        // from whatever getShareInfo returns at that moment.
        ShareDataHelper.getInstance().requestShareTemplet();
        ShareInfoData shareInfoData = ShareDataHelper.getInstance().getShareInfo();

        shareModel = new ShareModel();
        shareModel.primaryInfo.title = shareInfoData.wechatShareInfo.shareApp.title;
        shareModel.primaryInfo.content = shareInfoData.wechatShareInfo.shareApp.content;
        shareModel.primaryInfo.imageUrl = "";
        // Every link is the WeChat h5Url with the user id appended as a userId query parameter,
        // for example h5Url plus ?userId=42. Because the image URLs are left empty, the fill
        // methods take the default-icon branch.
        shareModel.primaryInfo.url = shareInfoData.wechatShareInfo.shareApp.h5Url +
                "?userId=" + UserInfo.getInstance().getUserId2();

        shareModel.secondaryInfo.title = shareInfoData.wechatShareInfo.shareApp.title;
        shareModel.secondaryInfo.content = shareInfoData.wechatShareInfo.shareApp.content;
        shareModel.secondaryInfo.imageUrl = "";
        shareModel.secondaryInfo.url = shareInfoData.wechatShareInfo.shareApp.h5Url +
                "?userId=" + UserInfo.getInstance().getUserId2();

        shareModel.weiboInfo.title = "";
        // The Weibo text is the microblog copywriting with its $RRQX$ marker replaced by the same
        // invite link.
        shareModel.weiboInfo.content = shareInfoData.microblogShareInfo.shareApp.copywriting.replace("$RRQX$",
                shareInfoData.wechatShareInfo.shareApp.h5Url + "?userId=" + UserInfo.getInstance().getUserId2());
        shareModel.weiboInfo.imageUrl = "";
        shareModel.weiboInfo.url = shareInfoData.wechatShareInfo.shareApp.h5Url + "?userId=" + UserInfo.getInstance().getUserId2();

    }

    private void requestInviteCode() {
        ServiceProvider.getInvitationCode(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                // The loading dialog is dismissed for every response, before any success checks.
                Methods.dismissDialog(mContext, dialog);
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (ServiceError.isSuccess(jsonObject)) {
                        final String inviteCode = jsonObject.getString("data");
                        if (!TextUtils.isEmpty(inviteCode)) {
                            // The invite code is stored through setNickname, which is the value
                            // onCreateView reads to skip this request on later visits.
                            UserInfo.getInstance().setNickname(inviteCode);
                            // The text update is posted to the main thread and skipped if the
                            // fragment is no longer attached, because getString needs an attached
                            // fragment.
                            AppInfo.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    String inviteCodeText = getString(R.string.my_invited_invite_code, inviteCode);
                                    SpannableString spannableString = new SpannableString(inviteCodeText);
                                    // Characters 0 to 5 of the formatted text get the main title
                                    // style, and index 6 to the end gets the sub style. setSpan
                                    // throws if the formatted text is shorter than six characters.
                                    spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.title_text_main),
                                            0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.my_course_title_text_sub),
                                            6, inviteCodeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    inviteCodeTv.setText(spannableString ,TextView.BufferType.SPANNABLE);
                                }
                            });
                        }
                    }
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.teacher_invite_tab_layout, null);
        ButterKnife.inject(this, rootView);
        mContext = getActivity();
        // requestInviteCode dismisses this loading dialog when its response arrives.
        dialog = Methods.createLoadingDialog(mContext, "数据获取中...");

        String nickname = UserInfo.getInstance().getNickname();
        // An empty stored value means there is no invite code yet, so it is fetched; otherwise it
        // is formatted here with the same split styling.
        if (TextUtils.isEmpty(nickname)) {
            requestInviteCode();
        } else {
            String inviteCodeText = getString(R.string.my_invited_invite_code, nickname);
            SpannableString spannableString = new SpannableString(inviteCodeText);
            spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.title_text_main),
                    0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.my_course_title_text_sub),
                    6, inviteCodeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inviteCodeTv.setText(spannableString ,TextView.BufferType.SPANNABLE);
        }
        prepareShareData();
        // This registration is balanced by unregister in onDestroyView, so events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ShareSinaEvent event) {
        // Only events with resultCode 0 are handled, and for those the progress dialog is
        // dismissed first.
        if (event.resultCode == 0) {
            BaseResponse baseResponse = event.response;
            dismissProgressDialog();

            // An errMsg containing both auth and faild is treated as the authorization step:
            // unless the user cancelled the dialog, the share is marked pending and retried by
            // shareSinaAfterAuth. Any other response maps errCode 0, 1 and 2 to shareHandler codes
            // 1, 3 and 2.
            if (baseResponse.errMsg.contains("auth") && baseResponse.errMsg.contains("faild")) {
                if (!cancelled) {
                    ShareManager.sinaSharePending = true;
                    shareSinaAfterAuth();
                }

            } else {
                if (null != MyInvitedFragment.shareHandler) {

                    switch (baseResponse.errCode) {
                    case 0://分享成功
                        MyInvitedFragment.shareHandler.obtainMessage(1).sendToTarget();
                        break;
                    case 1://取消分享
                        MyInvitedFragment.shareHandler.obtainMessage(3).sendToTarget();
                        break;
                    case 2://分享失败
                        MyInvitedFragment.shareHandler.obtainMessage(2).sendToTarget();
                        break;
                    default:
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.loadingResId = R.drawable.default_avatar;
        loadOptions.failResId = R.drawable.default_avatar;
        // Avatar and name are reloaded on every resume, and the default avatar is shown while
        // loading and on failure.
        header.loadImage(UserInfo.getInstance().getHeadUrl(), loadOptions, null);
        teacherNameTv.setText(UserInfo.getInstance().getUserName2());

        // Each icon is enabled only when its target app is present: both WeChat icons follow the
        // WeChat check, Weibo follows the Weibo SDK check, and Renren follows the package check.
        if (!WXAPIFactory.createWXAPI(mContext, "YOUR_WEIXIN_APP_ID").isWXAppInstalled()) {
            shareToWxLv.setEnabled(false);
            shareToWxFriendLv.setEnabled(false);
        } else {
            shareToWxLv.setEnabled(true);
            shareToWxFriendLv.setEnabled(true);
        }

        IWeiboShareAPI weiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, "YOUR_WEIBO_APP_KEY");
        if (weiboShareAPI.isWeiboAppInstalled()) {
            shareToWbLv.setEnabled(true);
        } else {
            shareToWbLv.setEnabled(false);
        }

        if (Methods.isPackageInstalled(mContext, "com.meltavex.mobile.android")) {
            shareToRenrenLv.setEnabled(true);
        } else {
            shareToRenrenLv.setEnabled(false);
        }
    }

    protected void showProgressDialog() {
        try {
            // Built once and then reused. Cancelling it sets cancelled, which makes
            // onEventMainThread skip later authorization retries until the next Weibo click resets
            // the flag.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setCancelable(true);
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelled = true;
                    }
                });
                mProgressDialog.setTitle(getResources().getString(R.string.txt_tip));
                mProgressDialog.setIcon(android.R.drawable.ic_dialog_info);
                mProgressDialog.setMessage(getResources().getString(R.string.txt_share_loading));
            }
            // Any exception while building or showing the dialog is printed and swallowed, so the
            // share flow carries on without a dialog.
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    void onClickShareToWx() {
        // While the 500 ms block is active, the whole click is ignored; the same guard opens each
        // share handler below.
        if (shareEnabled) {
            ShareManager.sinaSharePending = true;
            fillContactShare(AccessTokenType.WEIXIN, ShareType.TO_CONTACT);
            // A null bitmap skips the share and shows a message instead; the click block is
            // applied in both cases.
            if (contactShare.image != null) {
                ShareManager.getInstance().share(getActivity(), contactShare, shareHandler);

            } else {
                Methods.showErrorMessage("保存图片失败，请检查SD卡是否已满");
            }
            blockShareClicks();
        }
    }

    @OnClick
    void onClickShareToWxFriend() {
        if (shareEnabled) {
            ShareManager.sinaSharePending = true;
            fillMomentsShare(AccessTokenType.WEIXIN, ShareType.TO_ALL_FRIENDS);
            if (momentsShare.image != null) {
                ShareManager.getInstance().share(getActivity(), momentsShare, shareHandler);
            } else {
                Methods.showErrorMessage("保存图片失败，请检查SD卡是否已满");
            }
            blockShareClicks();
        }
    }

    @OnClick
    void onClickShareToSina() {
        if (shareEnabled) {
            cancelled = false;
            ShareManager.sinaSharePending = true;

            fillSinaShare();
            if (sinaShare.image != null) {
                ShareManager.getInstance().share(getActivity(), sinaShare, shareHandler);
            } else {
                Methods.showErrorMessage("保存图片失败，请检查SD卡是否已满");
            }
            blockShareClicks();
        }
    }

    @OnClick
    void onClickShareToRenRen() {
        if (shareEnabled) {
            // Renren reuses the contact share and primaryInfo but targets all friends, and unlike
            // the other three handlers it does not set sinaSharePending.
            fillContactShare(AccessTokenType.RENREN, ShareType.TO_ALL_FRIENDS);
            if (contactShare.image != null) {
                ShareManager.getInstance().share(getActivity(), contactShare, shareHandler);
            } else {
                Methods.showErrorMessage("保存图片失败，请检查SD卡是否已满");
            }

            blockShareClicks();
        }
    }

}
