package com.meltavex.teach.android.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.teach.android.utils.ShareDataHelper;
import com.meltavex.teach.teacher.R;

/**
 * What one share offers each target: primaryInfo goes to Renren and to a WeChat chat,
 * secondaryInfo to WeChat Moments and weiboInfo to Weibo. ShareActivity reads it; an imageUrl is
 * looked up in the share image cache (shareImage/MD5(url).jpg) and falls back to the default icon.
 */
public class ShareModel {

    public ShareInfo primaryInfo = new ShareInfo();

    public ShareInfo secondaryInfo = new ShareInfo();

    public ShareInfo weiboInfo = new ShareInfo();

    public static class ShareInfo {
        public String title;
        public String content;
        public String imageUrl;
        public String url;
    }

    /**
     * Shares a teacher's home page with the share template's "shareHomepage" texts, linking to the
     * page with the teacher's user id and showing the teacher's head image.
     */
    public static void shareTeacher(Activity activity, long teacherId, String headUrl) {
        ShareInfoData shareInfoData = loadTemplates();
        show(activity, build(shareInfoData.wechatShareInfo.shareHomepage,
                shareInfoData.microblogShareInfo.shareHomepage, "?userId=" + teacherId, headUrl,
                null, null));
    }

    /**
     * Shares an organization with the template's "shareOrg" texts. The organization's own name and
     * description replace the template's title and text where they are given.
     */
    public static void shareOrganization(Activity activity, long organizationId, String headUrl,
            String name, String description) {
        ShareInfoData shareInfoData = loadTemplates();
        show(activity, build(shareInfoData.wechatShareInfo.shareOrg,
                shareInfoData.microblogShareInfo.shareOrg, "?organizationId=" + organizationId,
                headUrl, name, description));
    }

    /**
     * The template as ShareDataHelper holds it; with neither a cached nor a bundled template, every
     * text is empty.
     */
    private static ShareInfoData loadTemplates() {
        ShareInfoData shareInfoData = ShareDataHelper.getInstance().getShareInfo();
        return shareInfoData != null ? shareInfoData : new ShareInfoData();
    }

    /**
     * The link is the WeChat template's page with the query appended, for every target. The Weibo
     * text is the Weibo template's copywriting with "$RRQX$" replaced by the link, as the invite
     * tab does; without copywriting it is the title followed by the link.
     */
    private static ShareModel build(ShareInfoData.BasicShareInfo wechat,
            ShareInfoData.BasicShareInfo weibo, String query, String imageUrl, String title,
            String content) {
        String link = (wechat.h5Url != null ? wechat.h5Url : "") + query;
        String shareTitle = !TextUtils.isEmpty(title) ? title : wechat.title;
        String shareContent = !TextUtils.isEmpty(content) ? content : wechat.content;

        ShareModel model = new ShareModel();
        model.primaryInfo.title = shareTitle;
        model.primaryInfo.content = shareContent;
        model.primaryInfo.imageUrl = imageUrl;
        model.primaryInfo.url = link;

        model.secondaryInfo.title = shareTitle;
        model.secondaryInfo.content = shareContent;
        model.secondaryInfo.imageUrl = imageUrl;
        model.secondaryInfo.url = link;

        model.weiboInfo.title = "";
        if (!TextUtils.isEmpty(weibo.copywriting)) {
            model.weiboInfo.content = weibo.copywriting.replace("$RRQX$", link);
        } else {
            model.weiboInfo.content = (shareTitle != null ? shareTitle + " " : "") + link;
        }
        model.weiboInfo.imageUrl = imageUrl;
        model.weiboInfo.url = link;
        return model;
    }

    /**
     * Opens the share sheet the way an H5 share does (NativeActionUtil): model, result toasts and
     * calling activity go to ShareActivity through its static setters.
     */
    private static void show(Activity activity, ShareModel model) {
        ShareActivity.bindResultHandler();
        ShareActivity.setShareModel(model);
        ShareActivity.setActivity(activity);
        activity.startActivity(new Intent(activity, ShareActivity.class));
        activity.overridePendingTransition(R.anim.common_ui_slide_in_bottom, 0);
    }
}
