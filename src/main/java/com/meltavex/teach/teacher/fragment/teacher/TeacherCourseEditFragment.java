/*
 * Lets a teacher price one course under three models, keyed 1, 2 and 3, and optionally give it a
 * custom name. Arguments pick the mode: usage 1 edits an existing TeacherCourse, and usage 2
 * builds a new one from a Course. The fragment keeps an unchanged baseline (teacherCourse) and a
 * working copy (tempCourse). Saving runs validateAndSave, which copies the field values into
 * tempCourse and compares both as JSON. When they differ, submitCourse sends the request; on
 * success it posts the updated copy on EventBus and finishes the activity. The back key and the
 * title-bar icon run the same validation in check-only mode to decide whether to ask before
 * discarding edits.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.BaseFragmentActivity;
import com.meltavex.teach.teacher.activity.base.BaseFragmentActivity.IOnBackPressedListener;
import com.meltavex.teach.teacher.fragment.personal.Course;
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
import com.meltavex.teach.teacher.view.TeachDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/**
 * 课时定价
 */
public class TeacherCourseEditFragment extends Fragment implements IOnBackPressedListener, ITitleBar {
    @InjectView(R.id.title_bar)
    public TitleBar mTitleBar;
    @InjectView(R.id.course_name)
    public TextView mCourse;
    @InjectView(R.id.com_layout)
    public RelativeLayout comLayout;
    @InjectView(R.id.go_layout)
    public RelativeLayout goLayout;
    @InjectView(R.id.place_layout)
    public RelativeLayout placeLayout;
    @InjectView(R.id.student_come_price)
    public EditText studentComeView;
    @InjectView(R.id.teacher_go_price)
    public EditText teacherGoView;
    @InjectView(R.id.place_price)
    public EditText placeView;
    @InjectView(R.id.tv_custom_name)
    public EditText mCustomName;
    /**
     * Mode taken from the arguments. Only 1 (edit existing) and 2 (new from course) are handled by
     * initCourse.
     */
    public int usage;
    /**
     * Source course for usage 2. Its courseId and courseName seed the new baseline.
     */
    private Course course;
    /**
     * Baseline for change detection. For usage 1 it comes from the arguments, and for usage 2
     * initCourse builds it.
     */
    private TeacherCourse teacherCourse;
    /**
     * 编辑中的课程容器
     */
    TeacherCourse tempCourse;
    /**
     * Sent with each submit. It comes from teacher_course when present, otherwise from course.
     */
    private long courseId;
    private Dialog loadingDialog;
    private View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window for the keyboard and keeps the keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        loadingDialog = Methods.createLoadingDialog(getActivity(), "数据处理中...");
        // Arguments are read here, before onCreateView, so usage and the courses are set by the
        // time init() runs.
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_teacher_course_edit, container, false);
        // Fields must be bound before init(), because initCourse and initPrices write to the
        // views.
        ButterKnife.inject(this, mRootView);
        init();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    final void submitCourse(int hasSelfCourse, String selfCourse, String courseModels) {
        // Picks the request type. An empty model list "[]" gives 1 whatever the usage, otherwise
        // usage 1 gives 2 and any other usage gives 0. For example, usage 1 with "[{...}]" gives
        // 2.
        int onSubmitType = courseModels.equals("[]") ? 1 : usage == 1 ? 2 : 0;
        INetResponse getTeacherCourseListResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                final JsonObject json = (JsonObject) response;
                // The response is handled on the UI thread because it shows toasts, finishes the
                // activity and posts UI events. A response that is not a success does nothing
                // here.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ServiceError.isSuccess(json)) {
                            JsonObject data = json.getJsonObject("data");
                            String msg = "";
                            if (data != null) {
                                msg = data.getString("checkMessage");
                            }
                            // In usage 1 an empty model list is reported as a deletion. Otherwise
                            // the server's checkMessage is shown only when it is non-empty.
                            if (usage == 1) {
                                if (courseModels.equals("[]")) {
                                    AppMethods.showToast("删除成功");
                                } else if (!TextUtils.isEmpty(msg)) {
                                    AppMethods.showToast(msg);
                                }
                            } else {
                                if (!TextUtils.isEmpty(msg)) {
                                    AppMethods.showToast(msg);
                                }
                            }
                            getActivity().sendBroadcast(new Intent("com.meltavex.teach.mobile.choosecourses.finish"));
                            // Submit state is 1 for an edit and 2 for a new course, and an empty
                            // model list overrides both with 3.
                            tempCourse.submitState = usage == 1 ? 1 : 2;
                            if (courseModels.equals("[]")) {
                                tempCourse.submitState = 3;
                            }
                            Log.d("lee", "mTeacherCourseTemp " + tempCourse.submitState);
                            if (data != null) {
                                long c = data.getNum("courseId");
                                //使用save之后的课程Id替换更新UI上课程Id
                                tempCourse.courseKey = c;
                            }
                            // The copy is marked as under review before it is posted, so listeners
                            // receive the updated state together with the server's courseId.
                            tempCourse.teachingState = 1;
                            tempCourse.teachingStateDesc = "审核中";
                            //通知刷新UI
                            EventBus.getDefault().post(tempCourse);
                            EventBus.getDefault().post("TeacherCourseEditFragment addTeachingInfos Success");

                            getActivity().finish();
                        }
                    }
                });
            }
        };
        ServiceProvider.addTeachingInfosForCheck(onSubmitType, courseModels, courseId, hasSelfCourse, selfCourse, getTeacherCourseListResponse);
    }

    private boolean hasSpecialChars(String str) {
        // Matches common ASCII punctuation plus full-width Chinese punctuation. Letters, digits
        // and spaces are not in the class. For example, "Math 101" has no match, but "Math!"
        // matches.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // find() returns true if any one listed character appears anywhere in the string.
        return m.find();
    }

    private void init() {
        initCourse();
        mTitleBar.setTitleBarListener(this);
        // The back-press hook is only registered when the host activity supports it. Otherwise
        // onBackPressed here is never called by the activity.
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).setOnBackPressedListener(this);
        }
    }

    private void readArguments() {
        if (getArguments() != null) {
            usage = getArguments().getInt("usage");
            Log.d("lee", " musage " + usage);
            // Both keys may be present. teacher_course is read second, so its courseId replaces
            // the one from course.
            course = (Course) getArguments().getSerializable("course");
            if (course != null) {
                courseId = course.courseId;
            }
            teacherCourse = (TeacherCourse) getArguments().getSerializable("teacher_course");
            if (teacherCourse != null) {
                courseId = teacherCourse.courseId;
            }
        }
    }

    private void initCourse() {
        // Usage 1 needs the teacher_course argument. The working copy is built from it, leaving
        // the baseline untouched for comparison.
        if (1 == usage) {
            tempCourse = new TeacherCourse(teacherCourse);
            tempCourse.submitState = 1;
            Log.d("lee", "init params " + tempCourse.submitState + " " + teacherCourse.selfCourseName);
        } else if (2 == usage) {
            // Usage 2 needs the course argument. It builds a fresh baseline with default models,
            // then copies it into tempCourse.
            teacherCourse = new TeacherCourse();
            teacherCourse.courseId = course.courseId;
            teacherCourse.courseName = course.courseName;
            teacherCourse.submitState = 2;
            teacherCourse.initDefaultModels();
            tempCourse = new TeacherCourse(teacherCourse);
        }
        // tempCourse is set only for usage 1 or 2, so any other usage value leaves it null here.
        mCourse.setText(tempCourse.courseName);
        if (usage == 1) {
            initPrices();
        }
    }

    private void initPrices() {
        String studetnCome = "";
        // For each of models 1 to 3, a missing model is created in tempCourse and an identical
        // copy in teacherCourse. Adding it therefore does not by itself make isModified report a
        // change.
        TeacherCourse.CourseModel model1 = tempCourse.models.get(1);
        if (model1 == null) {
            model1 = tempCourse.new CourseModel();
            model1.modelId = 1;
            TeacherCourse.CourseModel oModel1 = tempCourse.new CourseModel();
            oModel1.copyFrom(model1);
            teacherCourse.models.put(1, oModel1);
            tempCourse.models.put(1, model1);
        }
        // Prices of zero or below become -1, which stands for "not set" and is shown as an empty
        // field. For example, 0 becomes -1 and displays as "".
        if (model1.price <= 0) {
            model1.price = -1;
        }

        if (!TextUtils.isEmpty(tempCourse.selfCourseName)) {
            mCustomName.setText(tempCourse.selfCourseName);
            // The cursor is placed after the prefilled custom name.
            mCustomName.setSelection(tempCourse.selfCourseName.length());
        }
        studetnCome = model1.price <= 0 ? "" : String.valueOf(model1.price);
        studentComeView.setText(studetnCome);

        String teacherGo = "";
        TeacherCourse.CourseModel model2 = tempCourse.models.get(2);
        if (model2 == null) {
            model2 = tempCourse.new CourseModel();
            model2.modelId = 2;
            TeacherCourse.CourseModel oModel2 = tempCourse.new CourseModel();
            oModel2.copyFrom(model2);
            teacherCourse.models.put(2, oModel2);
            tempCourse.models.put(2, model2);
        }
        if (model2.price <= 0) {
            model2.price = -1;
        }
        teacherGo = model2.price <= 0 ? "" : String.valueOf(model2.price);
        teacherGoView.setText(teacherGo);

        String place = "";
        TeacherCourse.CourseModel model3 = tempCourse.models.get(3);
        if (model3 == null) {
            model3 = tempCourse.new CourseModel();
            model3.modelId = 3;
            TeacherCourse.CourseModel oModel3 = tempCourse.new CourseModel();
            oModel3.copyFrom(model3);
            teacherCourse.models.put(3, oModel3);
            tempCourse.models.put(3, model3);
        }
        if (model3.price <= 0) {
            model3.price = -1;
        }
        place = model3.price <= 0 ? "" : String.valueOf(model3.price);
        placeView.setText(place);
    }

    final void showDiscardDialog() {
        final TeachDialog dialog = new TeachDialog.Builder(getActivity()).build();
        // Confirming closes the dialog, broadcasts the same finish action a successful submit
        // sends, and finishes the activity.
        dialog.setMessage("确定要放弃编辑,退出吗?");
        dialog.setRightButton(getString(R.string.confirm), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getActivity().sendBroadcast(new Intent("com.meltavex.teach.mobile.choosecourses.finish"));
                getActivity().finish();
            }
        });
        dialog.setLeftButton(getString(R.string.cancel), new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    /**
     * Copies a non-empty trimmed custom name and the flag 1 into each existing model 1 to 3. A
     * blank name leaves the models' previous values unchanged.
     */
    private void applyCustomName() {
        String customName = mCustomName.getText().toString().trim();
        int hasSelfCourse = TextUtils.isEmpty(customName) ? 0 : 1;
        if (hasSelfCourse != 0) {
            TeacherCourse.CourseModel model1 = tempCourse.models.get(1);
            if (model1 != null) {
                model1.isSelfCourse = hasSelfCourse;
                model1.selfCourseName = customName;
            }

            TeacherCourse.CourseModel model2 = tempCourse.models.get(2);
            if (model2 != null) {
                model2.isSelfCourse = hasSelfCourse;
                model2.selfCourseName = customName;
            }

            TeacherCourse.CourseModel model3 = tempCourse.models.get(3);
            if (model3 != null) {
                model3.isSelfCourse = hasSelfCourse;
                model3.selfCourseName = customName;
            }
        }
    }

    /**
     * Both JSON strings are built before the null names are replaced with "", so the replacement
     * does not affect the JSON comparison. A change to the custom name alone still counts as
     * modified.
     */
    private boolean isModified() {
        String oJson = teacherCourse.toJson();
        String nJson = tempCourse.toJson();
        if (teacherCourse.selfCourseName == null) {
            teacherCourse.selfCourseName = "";
        }
        if (tempCourse.selfCourseName == null) {
            tempCourse.selfCourseName = "";
        }
        boolean customNameChanged = !tempCourse.selfCourseName.equals(teacherCourse.selfCourseName);

        return !oJson.equals(nJson) || customNameChanged;
    }

    @Override
    public View createLeftView(Context context, ViewGroup viewGroup) {
        ImageView imageView = TitleBarUtils.createIconView(context);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a check-only run: it shows no toasts and sends no request, only reports
                // whether valid input differs from the baseline or a price is invalid. It mirrors onBackPressed.
                boolean isPiceModified = validateAndSave(true, false);

                // A change or an invalid price asks for confirmation. In usage 2 the dialog always
                // appears, and an unchanged usage 1 screen just closes.
                if (isPiceModified) {
                    showDiscardDialog();
                } else if (usage == 2) {
                    showDiscardDialog();
                } else {
                    getActivity().finish();
                }
            }
        });
        return imageView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup viewGroup) {
        TextView textView = TitleBarUtils.createTitleTextView(context);
        textView.setText("课时定价");
        return textView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup viewGroup) {
    }

    @Override
    public View createRightView(Context context, ViewGroup viewGroup) {
        // Save runs a full validation that can show toasts, submit, or close the screen when
        // nothing changed.
        TextView textView = TitleBarUtils.createButton(context, "保存");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                validateAndSave(false, true);
            }
        });
        return textView;
    }

    @Override
    public void onRightViewAttached(ViewGroup viewGroup) {
    }

    /**
     * Each price is accepted when its field is blank (stored as -1) or a whole number from 1 to
     * 5000. isDigitsOnly is true for "", so blank passes. Example: "", "200" and "5000" pass,
     * while "0" and "5001" fail. checkPriceOnly suppresses toasts and submission. allowPopFragment
     * closes the activity when nothing changed. Returns true for valid, modified input, and in
     * check-only mode also for invalid prices.
     */
    boolean validateAndSave(boolean checkPriceOnly, boolean allowPopFragment) {
        // Missing or unparsable fields keep -1, meaning blank. Parsing is limited to fewer than 10
        // digits so the value fits in an int.
        boolean isModifiedCourse = false;
        int ss_ccs = -1;
        int sm_ccs = -1;
        int os_ccs = -1;
        String l_ccs = studentComeView.getText().toString().trim();
        String v_ccs = teacherGoView.getText().toString().trim();
        String tv_ccs = placeView.getText().toString().trim();
        if (!TextUtils.isEmpty(l_ccs) && TextUtils.isDigitsOnly(l_ccs) && l_ccs.length() < 10) {
            ss_ccs = Integer.parseInt(l_ccs);
        }
        if (!TextUtils.isEmpty(v_ccs) && TextUtils.isDigitsOnly(v_ccs) && v_ccs.length() < 10) {
            sm_ccs = Integer.parseInt(v_ccs);
        }
        if (!TextUtils.isEmpty(tv_ccs) && TextUtils.isDigitsOnly(tv_ccs) && tv_ccs.length() < 10) {
            os_ccs = Integer.parseInt(tv_ccs);
        }

        // Blank fields (-1) pass this check. Zero, values above 5000, and any text with non-digits
        // fail.
        if (TextUtils.isDigitsOnly(l_ccs) && TextUtils.isDigitsOnly(v_ccs) && TextUtils.isDigitsOnly(tv_ccs) &&
                ss_ccs != 0 && ss_ccs <= 5000 && sm_ccs != 0 && sm_ccs <= 5000 &&
                os_ccs != 0 && os_ccs <= 5000) {
            // A custom name with special characters stops the save before any value is written to
            // tempCourse.
            if (!TextUtils.isEmpty(mCustomName.getText().toString().trim()) && hasSpecialChars(mCustomName.getText().toString().trim())) {
                if (!checkPriceOnly) {
                    AppMethods.showToast("自定义名称不支持特殊字符");
                }
            } else {
                // This assumes models 1 to 3 exist in tempCourse. Even in check-only mode the
                // entered prices and name are written into the working copy here.
                tempCourse.models.get(1).price = ss_ccs;
                tempCourse.models.get(2).price = sm_ccs;
                tempCourse.models.get(3).price = os_ccs;

                tempCourse.selfCourseName = mCustomName.getText().toString().trim();
                applyCustomName();
                if (!TeacherCourseEditFragment.this.isModified()) {
                    Log.d("lee", "not modified");
                    // An unchanged new course (usage 2) is rejected with a prompt. Otherwise the
                    // screen closes only when the caller allows it.
                    if (!checkPriceOnly && usage == 2) {
                        AppMethods.showToast("请完善课程价格后再提交哦~");
                    } else if (allowPopFragment) {
                        getActivity().finish();
                    }
                } else {
                    isModifiedCourse = true;
                    if (!checkPriceOnly) {
                        String courseModels = tempCourse.toJson();
                        // Serializing to "[]" means no model ended up with a price, so a
                        // submission from here never carries "[]" for usage 1 or 2.
                        if (usage == 2 && courseModels.equals("[]")) {
                            AppMethods.showToast("请至少设置一个课程价格");
                            return false;
                        }
                        if (usage == 1 && courseModels.equals("[]")) {
                            AppMethods.showToast("请至少设置一个课程价格");
                            return false;
                        }

                        int hasSelfCourse = TextUtils.isEmpty(mCustomName.getText().toString().trim()) ? 0 : 1;
                        submitCourse(hasSelfCourse, mCustomName.getText().toString().trim(), courseModels);
                    }
                }
            }
        } else {
            // Check-only callers treat invalid prices as a change, so leaving with invalid input
            // triggers the discard prompt.
            isModifiedCourse = checkPriceOnly;
            if (!checkPriceOnly) {
                AppMethods.showToast("价格请输入大于0，最高5000的整数");
            }
        }
        return isModifiedCourse;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the discard dialog is shown. Returning
        // false lets the activity handle back as usual.
        boolean isPiceModified = validateAndSave(true, false);

        if (isPiceModified) {
            showDiscardDialog();
            return true;
        } else if (usage == 2) {
            showDiscardDialog();
            return true;
        } else {
            return false;
        }
    }
}
