/*
 * Screen for entering a gift-packet code and submitting it through
 * ServiceProvider.addPacketByPacketCode, closing the hosting activity with RESULT_OK on success.
 * onCreateView inflates the layout, binds the views, registers this fragment as the title bar's
 * ITitleBar and builds the loading dialog. The right title-bar button validates the input, shows
 * that dialog and starts the request. The callback then checks the status code, finishes on
 * success and hides the dialog, while the left icon finishes the activity directly.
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
 * 补填礼包码
 */
public class AddRedPacketFragment extends SmartFragment implements ITitleBar {

    @InjectView(R.id.fragment_tb)
    TitleBar mFragmentTb;
    @InjectView(R.id.redpacket_code)
    EditText mRedPacketCode;
    /**
     * Loading dialog created in onCreateView and shown or dismissed around each submission by the
     * add button and its callback.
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
        // The title comes from a string resource, whereas the button label is a literal.
        center.setText(R.string.AddRedPacketFragment_1);
        return center;
    }

    @Override
    public void onCenterViewAttached(ViewGroup viewGroup) {

    }

    @Override
    public View createRightView(Context context, ViewGroup container) {
        final TextView tv = TitleBarUtils.createButton(context, "添加");
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps setTextSize from applying
        // density scaling again.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.handle_resource_pic_size));
        tv.setTextColor(getResources().getColor(R.color.blue));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String invitationCode = mRedPacketCode.getText().toString();
                // Trimming makes whitespace-only input count as empty: "   " gives length 0, shows
                // a toast and sends nothing. Non-empty text is sent untrimmed.
                if (invitationCode.trim().length() == 0) {
                    AppMethods.showToast(R.string.AddRedPacketFragment_2);
                    return;
                }

                Methods.showDialog(getActivity(), dialog);

                ServiceProvider.addPacketByPacketCode(invitationCode, new INetResponse() {
                    @Override
                    public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                        // The response is cast to JsonObject. Success requires
                        // ServiceError.isSuccess plus a status object with code 0; a missing
                        // status or any other code leaves rtnSuccess false.
                        JsonObject result = (JsonObject) jsonValue;
                        boolean rtnSuccess = false;
                        if (ServiceError.isSuccess(result)) {
                           JsonObject status = result.getJsonObject("status");
                            if (status != null && status.getNum("code") == 0) {
                                rtnSuccess = true;
                            }
                        }
                        // On success, getActivity() is called afresh for each of the toast text,
                        // setResult and finish. The caller sees RESULT_OK with a null data intent.
                        if(rtnSuccess) {
                            AppMethods.showToast(getString(R.string.AddRedPacketFragment_3));
                            getActivity().setResult(Activity.RESULT_OK, null);
                            getActivity().finish();
                        }
                        // Runs on success and failure alike, after finish() on success, so the
                        // dialog is closed once a response is handled.
                        Methods.dismissDialog(getActivity(), dialog);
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
        // A null parent means the layout root's params are not checked against container.
        View v = inflater.inflate(R.layout.fragment_add_redpacket, null);
        ButterKnife.inject(this, v);

        mFragmentTb.setTitleBarListener(this);

        // Created here so the add button's showDialog call has a dialog to show.
        dialog = Methods.createLoadingDialog(getActivity(), "数据提交中...");

        return v;
    }
}
