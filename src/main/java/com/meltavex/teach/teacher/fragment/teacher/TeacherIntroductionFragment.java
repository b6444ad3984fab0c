/*
 * Lets the teacher edit the introduction text passed in the arguments and save it. The system back
 * key and the title bar's back icon both go through back(), which closes at once when the trimmed
 * text still equals the opening text and otherwise asks first. The done icon and the dialog's OK
 * button both go through submit(). submit() rejects empty text, shows the loading dialog while the
 * request runs, and on success writes the cache, posts the change event and closes the activity.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.meltavex.teach.teacher.utils.JsonFileUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * Edits the teacher's introduction, opened from the profile editor with the current text under
 * "introduction". Saving sends only the introduction through updateTProfile, caches it as the
 * profile editor's "IntroductionInfo", and posts an IntroductionChangedEvent so the editor shows
 * it without sending it again.
 */
public class TeacherIntroductionFragment extends SmartFragment implements ITitleBar {
    TitleBar mTitleBar;
    EditText mIntroductionEdit;
    /**
     * The loading dialog, shown only while submit()'s request is pending. Inside back() a local
     * confirm dialog with the same name hides this field.
     */
    Dialog dialog;

    /**
     * The text the screen was opened with; leaving with the same text needs no save.
     */
    private String initialIntroduction = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The "" default keeps this field non-null. With no "introduction" argument, a field
            // left blank compares equal to "", so back() closes without asking.
            initialIntroduction = args.getString("introduction", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_teacher_introduction, container, false);
        mTitleBar = (TitleBar) v.findViewById(R.id.introduction_tb);
        mIntroductionEdit = (EditText) v.findViewById(R.id.introduction_et);
        mTitleBar.setTitleBarListener(this);
        mIntroductionEdit.setText(initialIntroduction);
        // Puts the cursor after the last character of the prefilled text.
        mIntroductionEdit.setSelection(mIntroductionEdit.getText().length());
        // Built once per view and reused by every submit on this screen.
        dialog = Methods.createLoadingDialog(getActivity(), "数据提交中...");
        return v;
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView view = TitleBarUtils.createIconView(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon takes the same path as the system back key, so both get the
                // unsaved-change check.
                back();
            }
        });
        return view;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView view = TitleBarUtils.createTitleTextView(context);
        view.setText("个人简介");
        return view;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        ImageView view = TitleBarUtils.createDrawableImageView(context, R.drawable.common_ic_done);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The done icon skips back()'s change check, so it sends the text even when it
                // equals the opening text.
                submit();
            }
        });
        return view;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }

    @Override
    public boolean onBackPressed() {
        // Back always goes through back(), which decides whether to close; returning true marks
        // the press as handled.
        back();
        return true;
    }

    final String getIntroduction() {
        // Trimmed, so "  hi  " is compared and sent as "hi", and text made only of spaces becomes
        // "", which submit() rejects.
        return mIntroductionEdit.getText().toString().trim();
    }

    /**
     * With an edited text, OK saves (the screen closes only when the save succeeds) and cancel
     * discards the edit.
     */
    final void back() {
        AppMethods.hideSoftInput(mIntroductionEdit);
        // Comparing trimmed text means adding only trailing spaces to the original counts as no
        // change.
        if (getIntroduction().equals(initialIntroduction)) {
            getActivity().finish();
            return;
        }
        TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
        builder.setTitleResId(R.string.dialog_custom_title_default);
        // This local TeachDialog hides the loading-dialog field inside the two listeners below.
        final TeachDialog dialog = builder.build();
        dialog.setRightButton(getResources().getString(R.string.common_ok_button),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm dialog closes before submit(). If the text is empty, the
                        // toast appears and the screen stays open for another edit.
                        dialog.dismiss();
                        submit();
                    }
                });
        dialog.setLeftButton(getResources().getString(R.string.common_cancel_button),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the screen and drops the edit without sending anything.
                        getActivity().finish();
                    }
                });
        dialog.show();
    }

    final void submit() {
        final String introduction = getIntroduction();
        // Example: text of "   " trims to "", so the user gets the toast and no request goes out.
        if (TextUtils.isEmpty(introduction)) {
            AppMethods.showToast("简介不能为空");
            return;
        }
        HashMap<String, String> stringParams = new HashMap<String, String>();
        stringParams.put("introduction", introduction);
        Methods.showDialog(getActivity(), dialog);
        ServiceProvider.updateTeacherProfile(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                // Dismissed on every response, including failures and responses that are not JSON
                // objects.
                Methods.dismissDialog(getActivity(), dialog);
                // On failure the screen stays open so the user can retry.
                if (response instanceof JsonObject && ServiceError.isSuccess((JsonObject) response)) {
                    JsonObject cache = new JsonObject();
                    cache.put("introduction", introduction);
                    // The cache and the event below are written even if the fragment has already
                    // left the screen.
                    JsonFileUtil.saveJson("IntroductionInfo", cache);

                    IntroductionChangedEvent event = new IntroductionChangedEvent();
                    event.introduction = introduction;
                    EventBus.getDefault().post(event);
                    // The response can arrive after the fragment has been detached, when
                    // getActivity() would be null, so finish() runs only while it is still active.
                    if (Methods.isFragmentActive(TeacherIntroductionFragment.this)) {
                        getActivity().finish();
                    }
                }
            }
        }, stringParams, null, null);
    }
}
