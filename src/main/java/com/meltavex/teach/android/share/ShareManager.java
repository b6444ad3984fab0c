package com.meltavex.teach.android.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.meltavex.teach.android.utils.Variables.AccessTokenType;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Hands a Share to the app its accessTokenType names: WeChat (one chat or Moments, by shareType),
 * Weibo or the Renren app. A share that cannot be handed over (app missing, request refused) is
 * reported at once to the caller's handler with what 2 (failed). What the target app then does
 * with it comes back through that app's own callback, not through here.
 */
public class ShareManager {

    public enum ShareType {
        /** Everyone: WeChat Moments, or a Weibo / Renren post. */
        TO_ALL_FRIENDS,
        /** One WeChat chat the user picks. */
        TO_CONTACT
    }

    /**
     * Set by the invite tab (MyInvitedFragment) before each of its shares, so the Weibo answer is
     * known to be its own: ShareSinaEvent.resultCode is 0 for it and 1 for the share sheet.
     */
    public static boolean sinaSharePending = false;

    static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    /** The Renren app, which takes plain text shares. */
    static final String RENREN_PACKAGE = "com.meltavex.mobile.android";
    /** Sent when the Weibo app is missing; ShareActivity closes itself on it. */
    static final String ACTION_WEIBO_NOT_INSTALLED = "com.meltavex.teach.android.WEIBONOTINSTALLED";
    /** The handler code both share screens show as "share failed". */
    static final int RESULT_FAILED = 2;
    /** WeChat refuses thumbnails over 32 KB; 100 px JPEGs stay well below. */
    static final int THUMB_SIZE = 100;

    private static class ShareManagerHolder {
        static final ShareManager instance = new ShareManager();
    }

    ShareManager() {
    }

    public static ShareManager getInstance() {
        return ShareManagerHolder.instance;
    }

    /**
     * resultHandler may be null, in which case a failure shows nothing.
     */
    public void share(Activity activity, Share share, Handler resultHandler) {
        boolean handedOver;
        if (share.accessTokenType == AccessTokenType.WEIXIN) {
            handedOver = shareToWeixin(activity, share);
        } else if (share.accessTokenType == AccessTokenType.SINA) {
            handedOver = shareToWeibo(activity, share);
        } else if (share.accessTokenType == AccessTokenType.RENREN) {
            handedOver = shareToRenren(activity, share);
        } else {
            handedOver = false;
        }
        if (!handedOver && resultHandler != null) {
            resultHandler.obtainMessage(RESULT_FAILED).sendToTarget();
        }
    }

    private boolean shareToWeixin(Activity activity, Share share) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WEIXIN_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        api.registerApp(WEIXIN_APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = share.url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = share.title;
        message.description = share.description;
        if (share.image != null && !share.image.isRecycled()) {
            message.thumbData = toThumbnail(share.image);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = share.shareType == ShareType.TO_CONTACT
                ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return api.sendReq(req);
    }

    /**
     * Weibo posts have no title: the description already holds the text with its link.
     */
    private boolean shareToWeibo(Activity activity, Share share) {
        IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity, WEIBO_APP_KEY);
        if (!api.isWeiboAppInstalled()) {
            activity.sendBroadcast(new Intent(ACTION_WEIBO_NOT_INSTALLED));
            return false;
        }
        api.registerApp();

        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = new TextObject();
        message.textObject.text = share.description;
        if (share.image != null && !share.image.isRecycled()) {
            message.imageObject = new ImageObject();
            message.imageObject.setImageObject(share.image);
        }

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        return api.sendRequest(activity, request);
    }

    private boolean shareToRenren(Activity activity, Share share) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {share.description, share.url}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(RENREN_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, share.title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * The share's own bitmap is shared with the calling screen, so only the scaled copy is
     * recycled here.
     */
    private static byte[] toThumbnail(Bitmap image) {
        Bitmap thumb = Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, os);
        if (thumb != image) {
            thumb.recycle();
        }
        return os.toByteArray();
    }
}
