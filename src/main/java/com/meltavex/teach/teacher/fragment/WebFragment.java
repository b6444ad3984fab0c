/*
 * The WebView is built in onCreateView with a WebChromeClient whose title callback writes into the
 * text view that createCenterView made. The title bar therefore has to create its center view
 * before the page reports a title. The back icon and the back key both end in leave(), but the
 * back key first steps back through the page history. isCachedFileValid is a standalone helper
 * that uses none of this state.
 */
package com.meltavex.teach.teacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;

import java.io.File;

/**
 * Shows a web page (args_string_url) under the title bar; the page's title becomes the bar's
 * title. Opened from a notification (arg_bool_backtomain), leaving it returns to the home screen.
 */
public class WebFragment extends SmartFragment implements ITitleBar {

    /**
     * Created in onCreateView and used by onBackPressed, so back presses must come after the view
     * exists.
     */
    private WebView mWebView;
    /**
     * Set only by createCenterView and written on every received page title.
     */
    private TextView mTitleView;

    /** A cached download counts only when its file is there and not empty. */
    public static boolean isCachedFileValid(String filePath) {
        File file = new File(filePath);
        return file.isFile() && file.length() > 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        ((TitleBar) view.findViewById(R.id.web_tb)).setTitleBarListener(this);
        mWebView = (WebView) view.findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView instead of passing them to
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                mTitleView.setText(title);
            }
        });
        // Expects the URL in the arguments under "args_string_url".
        mWebView.loadUrl(getArguments().getString("args_string_url"));
        return view;
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView backView = TitleBarUtils.createIconView(context);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        return backView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        mTitleView = TitleBarUtils.createTitleTextView(context);
        return mTitleView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }

    @Override
    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            leave();
        }
        // Always returns true, so the host treats every back press as handled here.
        return true;
    }

    private void leave() {
        // A missing flag counts as false, so only callers that set it get the home screen.
        if (getArguments().getBoolean("arg_bool_backtomain", false)) {
            HomeActivity.launch(getActivity());
        }
        getActivity().finish();
    }
}
