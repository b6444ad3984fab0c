/*
 * Screen for entering an invitation code and submitting it to the server, closing the hosting
 * activity with RESULT_OK on success. onCreateView inflates the layout, binds the views, registers
 * this fragment as the title bar's ITitleBar and creates the loading dialog that the add button
 * later uses. The right-hand button checks the input, shows the dialog and calls
 * ServiceProvider.addPacketByInvitationCode. Its response callback decides success and hides the
 * dialog, while the left icon just finishes the activity.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

/**
 * 补填邀请码
 */
public class AddInviteCodeFragment extends SmartFragment implements ITitleBar {

    @InjectView(R.id.fragment_tb)
    TitleBar mFragmentTb;
    @InjectView(R.id.invite_code)
    EditText mInviteCode;

    /**
     * Loading dialog shared by the click handler and its response callback. It is created once in
     * onCreateView and afterwards only shown or dismissed.
     */
    Dialog dialog;

    @Override
    public View createLeftView(Context context, ViewGroup container) {
        ImageView left = TitleBarUtils.createIconView(context);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return left;
    }

    @Override
    public View createCenterView(Context context, ViewGroup container) {
        TextView center = TitleBarUtils.createTitleTextView(context);
        center.setText("补填邀请码");
        return center;
    }

    @Override
    public void onCenterViewAttached(ViewGroup viewGroup) {

    }

    @Override
    public View createRightView(Context context, ViewGroup container) {
        final TextView tv = TitleBarUtils.createButton(context, "添加");
        // getDimension already returns pixels, so the size is set in raw pixel units to avoid
        // scaling it a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.handle_resource_pic_size));
        tv.setTextColor(getResources().getColor(R.color.blue));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inviteCode = mInviteCode.getText().toString();
                // Whitespace-only input counts as empty: "  " trims to length 0, so a toast
                // appears and no request is sent. Otherwise the untrimmed text is sent.
                if (inviteCode.trim().length() == 0) {
                    AppMethods.showToast(R.string.AddInviteCodeFragment_1);
                    return;
                }

                // The callback uses this captured activity for its toast, result, finish and
                // dialog dismissal instead of calling getActivity() again.
                final Activity activity = getActivity();
                Methods.showDialog(activity, dialog);

                ServiceProvider.addPacketByInvitationCode(inviteCode, new INetResponse() {
                    @Override
                    public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                        // The response is cast directly to JsonObject. Success needs both
                        // ServiceError.isSuccess and a non-null status object whose code is 0; any
                        // other case leaves rtnSuccess false.
                        JsonObject result = (JsonObject) jsonValue;
                        boolean rtnSuccess = false;
                        if (ServiceError.isSuccess(result)) {
                            JsonObject status = result.getJsonObject("status");
                            if (status != null && status.getNum("code") == 0) {
                                rtnSuccess = true;
                            }
                        }
                        // On success the caller receives RESULT_OK with a null data intent in
                        // onActivityResult. On failure this callback shows no message and only
                        // closes the dialog.
                        if(rtnSuccess) {
                            AppMethods.showToast(activity.getString(R.string.AddInviteCodeFragment_2));
                            activity.setResult(Activity.RESULT_OK, null);
                            activity.finish();
                        }
                        // Runs on both outcomes, and after finish() on success, so the loading
                        // dialog is closed whenever a response arrives.
                        Methods.dismissDialog(activity, dialog);
                    }
                });
            }
        });
        return tv;
    }

    @Override
    public void onRightViewAttached(ViewGroup viewGroup) {

    }

    @Override
    public boolean shouldHideSoftInputInBlankArea() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's params are not resolved against
        // container.
        View v = inflater.inflate(R.layout.fragment_add_invite_code, null);
        ButterKnife.inject(this, v);

        mFragmentTb.setTitleBarListener(this);

        // Must exist before the add button is clicked, because showDialog and dismissDialog
        // receive this field.
        dialog = Methods.createLoadingDialog(getActivity(), "数据提交中...");

        return v;
    }
}
