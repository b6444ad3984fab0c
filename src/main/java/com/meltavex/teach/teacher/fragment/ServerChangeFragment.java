/*
 * Lets the user switch the app's service addresses at runtime. After inflation the injector binds
 * the views, and initViews shows the current ServiceProvider.baseUrl and accessBaseUrl. Each
 * button then rewrites one of those static fields, refreshes its label and shows a toast. Because
 * the fields are static, any code that reads them later in the same process sees the new value.
 */
package com.meltavex.teach.teacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;

public class ServerChangeFragment extends BaseFragment implements ITitleBar {


    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;

    @InjectView(R.id.current_server)
    TextView mCurrentServer;
    @InjectView(R.id.server_input)
    EditText mServerEditText;
    @InjectView(R.id.current_talk_server)
    TextView talkCurrentServer;

    /**
     * Fills the edit box with the current base address so it can be edited in place. It reads the
     * injected fields, so it must follow ButterKnife.inject.
     */
    private void initViews() {
        mTitleBar.setTitleBarListener(this);
        mCurrentServer.setText(ServiceProvider.baseUrl);
        mServerEditText.setText(ServiceProvider.baseUrl);
        talkCurrentServer.setText(ServiceProvider.accessBaseUrl);
        mServerEditText.requestFocus(View.FOCUS_RIGHT);
    }

    /**
     * The title bar's left slot is an icon whose click finishes the host activity through
     * ServerChangeFragment$1.
     */
    @Override
    public View createLeftView(Context context, ViewGroup container) {
        ImageView image = TitleBarUtils.createIconView(context);
        image.setOnClickListener(new ServerChangeFragment$1(this));
        return image;
    }

    @Override
    public View createCenterView(Context context, ViewGroup container) {

        TextView title = TitleBarUtils.createTitleTextView(context);
        title.setText("设置服务器地址");

        return title;
    }

    @Override
    public void onCenterViewAttached(ViewGroup container) {

    }

    /**
     * No right-side view is supplied.
     */
    @Override
    public View createRightView(Context context, ViewGroup container) {
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup container) {

    }

    /**
     * inject has to run before initViews, which reads the injected fields. The layout is inflated
     * without a parent, so the layout params of its root are not applied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_change_server, null);
        ButterKnife.inject(this, v);
        initViews();

        return v;
    }

    /**
     * Trims the input and applies it only when something is left. For example, "  abc " becomes
     * "abc", while an empty or blank entry changes nothing and shows no toast.
     */
    @OnClick
    void onChangeBtnClick() {
        String serverUrl = mServerEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(serverUrl)) {
            ServiceProvider.baseUrl = serverUrl;
            mCurrentServer.setText(serverUrl);
            AppMethods.showToast("服务地址已修改为 ： " + serverUrl);
        }
    }

    /**
     * Each preset button sets baseUrl to a fixed value and copies it to both the edit box and the
     * current-server label.
     */
    @OnClick
    void clickDevelopUrl() {
        ServiceProvider.baseUrl = "http://10.4.32.137:5588";
        mServerEditText.setText(ServiceProvider.baseUrl);
        mCurrentServer.setText(ServiceProvider.baseUrl);
        AppMethods.showToast("服务地址已修改为 ： " + ServiceProvider.baseUrl);

    }

    @OnClick
    void clickQaUrl() {
        ServiceProvider.baseUrl = "http://stage-server.example";
        mServerEditText.setText(ServiceProvider.baseUrl);
        mCurrentServer.setText(ServiceProvider.baseUrl);
        AppMethods.showToast("服务地址已修改为 ： " + ServiceProvider.baseUrl);
    }

    @OnClick
    void clickOnlineUrl() {
        ServiceProvider.baseUrl = "http://server.example";
        mServerEditText.setText(ServiceProvider.baseUrl);
        mCurrentServer.setText(ServiceProvider.baseUrl);
        AppMethods.showToast("服务地址已修改为 ： " + ServiceProvider.baseUrl);
    }


    /**
     * The talk presets change only accessBaseUrl and its label; the base address and the edit box
     * stay as they are.
     */
    @OnClick
    void clickTalkQaUrl() {
        ServiceProvider.accessBaseUrl = "http://chat-stage.example";
        talkCurrentServer.setText(ServiceProvider.accessBaseUrl);
        AppMethods.showToast("talk地址已修改为 ： " + ServiceProvider.accessBaseUrl);
    }

    @OnClick
    void clickTalkOnlineUrl() {
        ServiceProvider.accessBaseUrl = "http://chat.example";
        talkCurrentServer.setText(ServiceProvider.accessBaseUrl);
        AppMethods.showToast("talk地址已修改为 ： " + ServiceProvider.accessBaseUrl);
    }
}
