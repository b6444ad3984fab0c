package com.meltavex.teach.teacher.utils;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meltavex.teach.android.share.ShareActivity;
import com.meltavex.teach.android.share.ShareModel;
import com.meltavex.teach.teacher.R;

import java.net.URLDecoder;
import java.util.HashMap;

public class NativeActionUtil {

    public static boolean handleNativeUrl(Fragment fragment, String url) {

        if (!TextUtils.isEmpty(url) && url.startsWith(NATIVE_URL_PREFIX)) {
            NativeUrlParse nativeUrlParse = new NativeUrlParse(url);
            String path = nativeUrlParse.getPath();
            HashMap params = nativeUrlParse.getParams();
            // NativeUrlParse leaves params null when there is no query string, so an empty map
            // lets the lookups below run without NullPointerException.
            if (params == null) {
                params = new HashMap();
            }
            if (!TextUtils.isEmpty(path) && path.equals(NATIVE_URL_H5_SHARE)) {
                try {
                    // The one-argument URLDecoder.decode uses the platform default charset and
                    // turns "+" into a space; a missing or empty parameter becomes "". A malformed
                    // escape such as "%zz" throws IllegalArgumentException, which the catch below
                    // swallows, so no share screen opens.
                    String title = !TextUtils.isEmpty((String) params.get(NATIVE_URL_PARA_TITLE) ) ? 
                            URLDecoder.decode((String) params.get(NATIVE_URL_PARA_TITLE)) : "";
                    String content = !TextUtils.isEmpty((String) params.get(NATIVE_URL_PARA_CONTENT)) ? 
                            URLDecoder.decode((String) params.get(NATIVE_URL_PARA_CONTENT)) : "";
                    String img = !TextUtils.isEmpty((String) params.get(NATIVE_URL_PARA_IMG)) ? 
                            URLDecoder.decode((String) params.get(NATIVE_URL_PARA_IMG)) : "";
                    String url_ = !TextUtils.isEmpty((String)params.get(NATIVE_URL_PARA_URL)) ? 
                            URLDecoder.decode((String) params.get(NATIVE_URL_PARA_URL)) : "";
                    String weiboContent = !TextUtils.isEmpty((String) params.get(NATIVE_URL_PARA_WEIBO_CONTENT)) ? 
                            URLDecoder.decode((String) params.get(NATIVE_URL_PARA_WEIBO_CONTENT)) : "";
                    String weiboImg = !TextUtils.isEmpty((String) params.get(NATIVE_URL_PARA_WEIBO_IMG)) ? 
                            URLDecoder.decode((String) params.get(NATIVE_URL_PARA_WEIBO_IMG)) : "";
                    String wxTitle = !TextUtils.isEmpty((String) params.get(NATIVE_URL_PARA_WX_TITLE)) ? 
                            URLDecoder.decode((String) params.get(NATIVE_URL_PARA_WX_TITLE)) : "";
                    String wxImg = !TextUtils.isEmpty((String) params.get(NATIVE_URL_PARA_WX_IMG)) ? 
                            URLDecoder.decode((String) params.get(NATIVE_URL_PARA_WX_IMG)) : "";
                    String wxUrl = !TextUtils.isEmpty((String) params.get(NATIVE_URL_PARA_WX_URL)) ? 
                            URLDecoder.decode((String) params.get(NATIVE_URL_PARA_WX_URL)) : "";
                    
                    ShareModel shareModel = new ShareModel();
                    shareModel.primaryInfo.title = title;
                    shareModel.primaryInfo.content = content;
                    shareModel.primaryInfo.imageUrl = img;
                    shareModel.primaryInfo.url = url_;
                    
                    // The Weibo entry has no title and shares the primary url.
                    shareModel.weiboInfo.title = "";
                    shareModel.weiboInfo.content = weiboContent;
                    shareModel.weiboInfo.imageUrl = weiboImg;
                    shareModel.weiboInfo.url = url_;
                    
                    shareModel.secondaryInfo.title = wxTitle;
                    // wxTitle fills both the title and the content of the secondary entry.
                    shareModel.secondaryInfo.content = wxTitle;
                    shareModel.secondaryInfo.imageUrl = wxImg;
                    shareModel.secondaryInfo.url = wxUrl;

                    Intent intent = new Intent(fragment.getActivity(), ShareActivity.class);
                    // The model and activity reach ShareActivity through static setters, not
                    // intent extras, and are set here before startActivity.
                    ShareActivity.bindResultHandler();
                    ShareActivity.setShareModel(shareModel);
                    ShareActivity.setActivity(fragment.getActivity());
                    fragment.startActivity(intent);
                    // The share screen slides in from the bottom; 0 means no exit animation for
                    // the current screen.
                    fragment.getActivity().overridePendingTransition(R.anim.common_ui_slide_in_bottom, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any prefixed URL counts as handled, including unknown paths and shares that threw.
            return true;
        }

        return false;

    }

    /**
     * NativeUrlParse cuts exactly this many characters off the front of every URL it parses.
     */
    public static final String NATIVE_URL_PREFIX = "renrenquxue://";

    private static final String NATIVE_URL_H5_SHARE = "h5share";

    /**
     * Query parameter names read for h5share; they are HashMap keys, so matching is
     * case-sensitive.
     */
    private static final String NATIVE_URL_PARA_TITLE = "title";
    private static final String NATIVE_URL_PARA_CONTENT = "content";
    private static final String NATIVE_URL_PARA_IMG = "img";
    private static final String NATIVE_URL_PARA_URL = "url";

    private static final String NATIVE_URL_PARA_WEIBO_CONTENT = "weiboContent";
    private static final String NATIVE_URL_PARA_WEIBO_IMG = "weiboImg";

    private static final String NATIVE_URL_PARA_WX_TITLE = "wxTitle";
    private static final String NATIVE_URL_PARA_WX_IMG = "wxImg";
    private static final String NATIVE_URL_PARA_WX_URL = "wxUrl";
}
