/*
 * Edits or adds one glory entry and hands the result to the glory list over EventBus. onCreate
 * reads usage and the glory and keeps the month in gloryDate. The date view opens a picker that
 * rewrites gloryDate to the first of the chosen month, and the title bar's done icon runs submit.
 * submit checks the month and title, shows a loading dialog, and calls the update or create
 * service. On success it posts a new TeacherGlory built from the captured inputs and finishes. A
 * failed save only closes the dialog and leaves the form open.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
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
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Adds (usage 2) or edits (usage 1, with the TeacherGlory under "glory") one glory: the month it
 * was won, a title and a description. A successful save posts the glory with status 2 (added) or
 * 1 (edited), which the glory list applies, and closes the screen.
 */
public class TeacherGloryEditFragment extends SmartFragment implements ITitleBar {
    TitleBar mTitleBar;
    TextView mDateView;
    EditText mTitleEdit;
    EditText mDescriptionEdit;
    Dialog loadingDialog;

    /**
     * A value of 1 edits and any other value adds. Only 1 prefills the text fields and titles the
     * screen as editing.
     */
    int usage;
    TeacherGlory glory;
    /**
     * The chosen month as a time in milliseconds; 0 until one is chosen.
     */
    long gloryDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            usage = args.getInt("usage");
            glory = (TeacherGlory) args.getSerializable("glory");
        }
        if (glory != null) {
            // The month is taken from any passed glory whatever the usage, while the text fields
            // are filled only for usage 1.
            gloryDate = glory.gloryDate;
        }
        // Built once per fragment and shown for each submit; the response dismisses it before
        // doing anything else.
        loadingDialog = Methods.createLoadingDialog(getActivity(), "数据提交中...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_teacher_glory_edit, container, false);
        mTitleBar = (TitleBar) v.findViewById(R.id.glory_edit_tb);
        mDateView = (TextView) v.findViewById(R.id.glory_edit_date_tv);
        mTitleEdit = (EditText) v.findViewById(R.id.glory_edit_title_et);
        mDescriptionEdit = (EditText) v.findViewById(R.id.glory_edit_description_et);
        mTitleBar.setTitleBarListener(this);
        mDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate();
            }
        });
        if (usage == 1 && glory != null) {
            mTitleEdit.setText(glory.gloryTitle);
            mDescriptionEdit.setText(glory.gloryDescription);
        }
        showDate();
        return v;
    }

    /**
     * Shows the month as "yyyy年MM月", the form the profile uses; empty until one is chosen.
     */
    final void showDate() {
        // A gloryDate of 0 (add mode before a pick) gives empty text, and submit then rejects the
        // form.
        mDateView.setText(gloryDate > 0 ? new SimpleDateFormat("yyyy年MM月").format(new Date(gloryDate)) : "");
    }

    final void pickDate() {
        // The picker opens on the stored month's first day, or on today when no month has been
        // chosen yet.
        final Calendar c = Calendar.getInstance();
        if (gloryDate > 0) {
            c.setTimeInMillis(gloryDate);
        }
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear zeroes the time-of-day fields, so any day of a month maps to the same
                // value: midnight of its first day in the default time zone. Two picks in the same
                // month therefore store equal values.
                picked.clear();
                picked.set(year, monthOfYear, 1);
                gloryDate = picked.getTimeInMillis();
                showDate();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    final void submit() {
        final String title = mTitleEdit.getText().toString().trim();
        final String description = mDescriptionEdit.getText().toString().trim();
        // The month is checked first, then the title; the description may be empty.
        if (gloryDate <= 0) {
            AppMethods.showToast("请选择时间");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            AppMethods.showToast("请填写标题");
            return;
        }
        // Captured once, so the response builds the glory in the same mode as the request it
        // answers.
        final boolean isEdit = usage == 1 && glory != null;
        INetResponse response = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                Methods.dismissDialog(getActivity(), loadingDialog);
                // A non-object or unsuccessful reply leaves the form open with its input, so the
                // save can be tried again.
                if (value instanceof JsonObject && ServiceError.isSuccess((JsonObject) value)) {
                    TeacherGlory saved = new TeacherGlory();
                    if (isEdit) {
                        saved.id = glory.id;
                    } else {
                        // An added glory takes the server's new id from data.id. If data is
                        // absent, the id keeps TeacherGlory's default.
                        JsonObject data = ((JsonObject) value).getJsonObject("data");
                        if (data != null) {
                            saved.id = data.getNum("id");
                        }
                    }
                    // The posted glory uses the values captured at submit time rather than
                    // re-reading the views.
                    saved.gloryDate = gloryDate;
                    saved.gloryTitle = title;
                    saved.gloryDescription = description;
                    // 2: added, 1: edited, as the glory list reads it.
                    saved.status = isEdit ? 1 : 2;
                    EventBus.getDefault().post(saved);
                    // The reply may arrive after the screen was left, in which case finish is
                    // skipped.
                    if (Methods.isFragmentActive(TeacherGloryEditFragment.this)) {
                        getActivity().finish();
                    }
                }
            }
        };
        Methods.showDialog(getActivity(), loadingDialog);
        if (isEdit) {
            ServiceProvider.updateTeacherGlory(glory.id, gloryDate, title, description, response);
        } else {
            ServiceProvider.createTeacherGlory(gloryDate, title, description, response);
        }
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView view = TitleBarUtils.createIconView(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView view = TitleBarUtils.createTitleTextView(context);
        view.setText(usage == 1 ? "编辑经历" : "添加经历");
        return view;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        // The done icon is the only control that calls submit.
        ImageView view = TitleBarUtils.createDrawableImageView(context, R.drawable.common_ic_done);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }
}
