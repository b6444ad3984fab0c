/*
 * Lets the teacher edit one text and hand it back through the hosting activity's result. onCreate
 * copies the argument once into introduction, and onCreateView puts it into the EditText. The
 * title bar's right button reads the edited text, sets the result and finishes the activity; the
 * left button only finishes it. The text lives only in the EditText between these steps, so a
 * result is built from what is on screen at the moment of the tap.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;

/**
 * Edits the introduction (teaching plan) of a group class. Opened by SetGroupClassFragment with
 * the current text under "introduction"; "确定" returns the text under the same key with
 * RESULT_OK, back returns RESULT_CANCELED.
 */
public class EditGroupClassIntroductionFragment extends SmartFragment implements ITitleBar {

    TitleBar mTitleBar;
    EditText mIntroductionEt;

    /**
     * The text handed in by the caller, empty when none was passed.
     */
    String introduction = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Both checks keep introduction at its empty default when there are no arguments or the
        // key is absent, so setText below never receives null.
        if (bundle != null && bundle.getString("introduction") != null) {
            introduction = bundle.getString("introduction");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's XML layout params are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_edit_group_class_introduction, null);
        mTitleBar = (TitleBar) view.findViewById(R.id.fragment_tb);
        mIntroductionEt = (EditText) view.findViewById(R.id.input);
        mTitleBar.setTitleBarListener(this);
        // The view reads introduction after onCreate has run, so the caller's text is already in
        // place here.
        mIntroductionEt.setText(introduction);
        // Puts the cursor after the last character, so editing continues at the end. For an empty
        // introduction the position is 0.
        mIntroductionEt.setSelection(mIntroductionEt.getText().length());
        return view;
    }

    @Override
    public boolean shouldHideSoftInputInBlankArea() {
        return true;
    }

    @Override
    public View createLeftView(Context context, ViewGroup root) {
        ImageView leftIv = TitleBarUtils.createIconView(context);
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return leftIv;
    }

    @Override
    public View createCenterView(Context context, ViewGroup root) {
        TextView titleTv = TitleBarUtils.createTitleTextView(context);
        titleTv.setText("班课介绍");
        return titleTv;
    }

    @Override
    public void onCenterViewAttached(ViewGroup root) {
    }

    @Override
    public View createRightView(Context context, ViewGroup root) {
        TextView rightTv = TitleBarUtils.createButton(context, "确定");
        rightTv.setTextColor(getResources().getColor(R.color.common_green));
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // trim drops leading and trailing blanks, so an input of only spaces comes back as
                // an empty string. The result is sent as RESULT_OK even when the text is empty.
                intent.putExtra("introduction", mIntroductionEt.getText().toString().trim());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        return rightTv;
    }

    @Override
    public void onRightViewAttached(ViewGroup root) {
    }
}
