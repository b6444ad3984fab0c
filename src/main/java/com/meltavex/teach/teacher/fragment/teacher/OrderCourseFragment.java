/*
 * Form for a teacher to book a lesson with a student, choosing the student, course, teaching
 * method, date and time, and duration before submitting. onCreate reads any preset student, course
 * and method from the arguments and starts loading cached courses. onCreateView binds the views
 * and shows or looks up the student. Picker callbacks and result handlers write into shared fields
 * (studentId, courseId, teachingModelId, orderTime, mDuration); clickStartOrder validates these,
 * and sendOrder submits them after the server's time-conflict check. Each course refresh rebuilds
 * courseList, then restoreSelection re-matches the earlier course and method.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.module.StudentModel;
import com.meltavex.teach.teacher.dao.module.TeacherCourseModel;
import com.meltavex.teach.teacher.fragment.courses.AppointmentItem;
import com.meltavex.teach.teacher.fragment.courses.CourseTeachingMethod;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class OrderCourseFragment extends Fragment implements ITitleBar {
    @InjectView(R.id.scroll_list) ScrollView mScrollLayout;
    @InjectView(R.id.order_teacher_info_layout) LinearLayout mOrderTeacherLayout; // 已选择学生的头部
    @InjectView(R.id.order_select_students) LinearLayout mSelectStudentLayout; // 约课学生头部
    @InjectView(R.id.order_teacher_head) RoundedImageView mOrderTeacherHead; // 学生头像
    @InjectView(R.id.order_teacher_name) TextView mOrderTeacherName; // 学生姓名
    @InjectView(R.id.order_date) TextView mOrderDate; // 约课日期
    @InjectView(R.id.order_course_name) TextView mOrderCourse; // 约课课程科目
    @InjectView(R.id.order_teaching_method) TextView mOrderTeachingMethod; // 教学方式
    @InjectView(R.id.order_address) EditText mOrderAddress; // 地址
    @InjectView(R.id.order_course_tb) TitleBar mOrderCourseTb; // titlebar
    @InjectView(R.id.order_duration_select) TextView mOrderDuration; // 约课时长
    @InjectView(R.id.order_aditional) EditText mOrderAdditional; // 附言
    @InjectView(R.id.order_start) Button mStartOrderBtn; // 开始约课按钮

    long studentId; // 待约学生ID
    String studentName; // 待约学生姓名
    String studentHeadUrl; // 待约学生头像
    /**
     * Used by the time callback to show the picked date and time; the EEEE weekday name follows
     * the default locale.
     */
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("M月d日 EEEE HH:mm");
    /**
     * Created in onCreate at the current moment; the date picker and then the time picker
     * overwrite its fields.
     */
    Calendar orderTime; // 上课时间
    /**
     * Used, together with timeOnlyFormat, only to show the request-111 result.
     */
    private SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm");
    /**
     * Index into courseList of the chosen course; it starts at 0 and restoreSelection re-derives
     * it after each refresh.
     */
    int selectedCourseIndex;
    ArrayList<AppointmentItem> courseList = new ArrayList<AppointmentItem>();
    /**
     * -1 means no course is chosen; clickStartOrder and clickOrderTeachingMethod both test for it.
     */
    int courseId = -1;
    /**
     * -1 means no teaching method is chosen. Otherwise it holds a teachMode value, where 1 also
     * fills the address with the school code.
     */
    int teachingModelId = -1;
    /**
     * Zero until a duration is picked, then one more than the menu position.
     */
    int mDuration; // 约课时长

    /**
     * Flags for the two-step picker. datePicked is reset for each date dialog; timePicked is never
     * reset once set.
     */
    boolean datePicked = false;
    boolean timePicked = false;

    LoadOptions headLoadOptions = LoadOptions.newDefault();
    StudentModel studentModel = new StudentModel();
    /**
     * courseName of the chosen course, sent with the appointment record and event.
     * restoreSelection empties it when the course disappears.
     */
    String courseDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView and the pickers read it.
        orderTime = new GregorianCalendar();
        Bundle args = getArguments();
        // A null bundle keeps the defaults: studentId 0, and courseId and teachingModelId -1.
        if (args != null) {
            studentId = args.getLong("student_id");
            studentName = args.getString("student_name");
            studentHeadUrl = args.getString("student_headurl");
            courseId = args.getInt("course_id");
            teachingModelId = args.getInt("model_id");
        }
        // Cached courses load first; that request then asks the server for the current list.
        BusinessDBEvent.sendDbRequest(new OrderCourseFragment$1(this, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_order_course, null);
        // Views
        ButterKnife.inject(this, contentView);
        // The layout's button_order_start stays hidden on this screen.
        contentView.findViewById(R.id.button_order_start).setVisibility(View.GONE);
        // 触摸时收起软键盘
        mScrollLayout.setOnTouchListener(new OrderCourseFragment$4(this, contentView));

        // The default head image shows both while loading and when loading fails.
        headLoadOptions.loadingResId = R.drawable.common_default_head;
        headLoadOptions.failResId = R.drawable.common_default_head;
        mOrderCourseTb.setTitleBarListener(this);
        // 设置学生信息布局显示
        // 传进来的学生ID不为0，就显示已选择的学生信息
        if (studentId != 0) {
            // Clearing clickable after injection stops clicks on a preset student from opening
            // student selection.
            mOrderTeacherLayout.setClickable(false);
            mOrderTeacherLayout.setVisibility(View.VISIBLE);
            mSelectStudentLayout.setVisibility(View.GONE);
            refreshTeacherView();

            // 没有待约学生的ID，从数据库中匹配（只有一个学生的情况下），匹配不到则显示选择学生布局
        } else {
            BusinessDBEvent.sendDbRequest(new OrderCourseFragment$5(this, null));
        }

        return contentView;
    }

    /**
     * Chooses how to show the student from what the arguments supplied. With id, name and head URL
     * all present, it shows them at once. An id alone is loaded through $7. With no id, it shows
     * the select-student layout and makes the student layout clickable.
     */
    private void refreshTeacherView() {
        // 设置界面上学生信息
        if (studentId != 0 && !TextUtils.isEmpty(studentName) && !TextUtils.isEmpty(studentHeadUrl)) {
            mOrderTeacherHead.loadImage(studentHeadUrl, headLoadOptions, null);
            mOrderTeacherName.setText(studentName);
            mOrderTeacherLayout.setVisibility(View.VISIBLE);
            mSelectStudentLayout.setVisibility(View.GONE);
            // 待约学生ID和学生姓名头像三项都有，直接刷新
        } else {
            if (studentId != 0) {
                // 只有学生ID，从数据库中加载学生信息
                BusinessDBEvent.sendDbRequest(new OrderCourseFragment$7(this, null));
            } else {
                // 没有待约学生ID，显示选择学生布局
                mOrderTeacherLayout.setVisibility(View.GONE);
                mSelectStudentLayout.setVisibility(View.VISIBLE);
                mOrderTeacherLayout.setClickable(true);
            }
        }
    }

    @Override
    public View createCenterView(Context context, ViewGroup container) {
        TextView tv = TitleBarUtils.createTitleTextView(context);
        tv.setText(getActivity().getResources().getString(R.string.order_course_title));
        return tv;
    }

    @Override
    public View createLeftView(Context context, ViewGroup container) {
        ImageView leftImage = TitleBarUtils.createIconView(context);
        // The icon closes the activity through $14.
        leftImage.setOnClickListener(new OrderCourseFragment$14(this));
        return leftImage;
    }

    @Override
    public View createRightView(Context context, ViewGroup container) {
        // No right-side view is shown in the title bar.
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup rightView) {

    }

    @Override
    public void onCenterViewAttached(ViewGroup titleBarView) {

    }

    // 点击已选择的学生布局
    @OnClick(R.id.order_teacher_info_layout)
    void clickTeacherLayout() {
        // Request code 112 is the code onActivityResult handles to read the returned student_id;
        // no extra arguments are passed.
        TerminalActivity.startFragmentForResult(this, SelectStudentFragment.class, null, 112);

    }

    @OnClick(R.id.order_select_students)
    void clickSelectStudentLayout() {
        // Same request as clickTeacherLayout, so both layouts lead to the same selection path.
        TerminalActivity.startFragmentForResult(this, SelectStudentFragment.class, null, 112);

    }

    // 选择约课日期
    @OnClick(R.id.order_date_layout)
    void clickOrderDate() {
        // The dialog opens on orderTime's current date, which is today or the last picked date.
        OrderCourseFragment$MyDatePickerDialog dialog = new OrderCourseFragment$MyDatePickerDialog(this, getActivity(),
                new OrderCourseFragment$8(this), orderTime.get(Calendar.YEAR), orderTime.get(Calendar.MONTH),
                orderTime.get(Calendar.DAY_OF_MONTH));

        // Cleared before showing so that the next date callback opens the time picker.
        datePicked = false;
        dialog.show();
    }

    // 点击选择课程
    @OnClick(R.id.order_course_layout)
    void clickOrderCourse() {
        // With no cached or fetched courses, a toast is shown instead of the selection screen.
        if (courseList.size() == 0) {
            AppMethods.showToast("无可选课程~");
        } else {
            Bundle bundle = new Bundle();
            // The whole courseList is passed; the choice comes back under request 113 as an index
            // into it.
            bundle.putSerializable("course", courseList);
            TerminalActivity.startFragmentForResult(this, SelectCourseFragment.class, bundle, 113);
        }
    }

    // 选择教学方式
    @OnClick(R.id.order_teaching_method_layout)
    void clickOrderTeachingMethod() {
        // Methods belong to a course, so one must be chosen first.
        if (courseId == -1) {
            AppMethods.showToast(getString(R.string.order_course_tip_choose_course_first));
        }
        else {
            // Labels follow teachingMethods order, which $10 relies on to map a tapped position
            // back to its method.
            final String[] methods = new String[courseList.get(selectedCourseIndex).teachingMethods.size()];
            for (int i = 0; i < courseList.get(selectedCourseIndex).teachingMethods.size(); i++) {
                methods[i] = ((CourseTeachingMethod) courseList.get(selectedCourseIndex).teachingMethods.get(i)).teachModeDesc;
            }

            TeachDialog menuDialog = new TeachDialog.Builder(getActivity())
                    .setListItems(methods, new OrderCourseFragment$10(this, methods)).setSingleButtonMode(false).build();
            menuDialog.show();
        }
    }

    @OnClick(R.id.order_duration_layout)
    void clickSelectDuration() {
        // Entries come from a string-array resource; $9 stores the tapped position plus one.
        final String[] durationList = getActivity().getResources().getStringArray(R.array.order_course_duration_list);
        TeachDialog menuDialog = new TeachDialog.Builder(getActivity())
                .setListItems(durationList, new OrderCourseFragment$9(this, durationList)).setSingleButtonMode(false).build();
        menuDialog.show();
    }

    @OnClick(R.id.order_start)
    void clickStartOrder() {
        // Checks run in a fixed order and report only the first gap: student, course, time,
        // duration, then teaching method. Picking a date without a time fails the time check.
        if (studentId == 0) {
            AppMethods.showToast(getString(R.string.order_course_tip_choose_student));
        } else if (courseId == -1) {
            AppMethods.showToast(getString(R.string.order_course_tip_choose_course));
        } else if (!timePicked) {
            AppMethods.showToast(getString(R.string.order_course_tip_choose_time));
        } else if (mDuration == 0) {
            AppMethods.showToast(getString(R.string.order_course_tip_choose_duration));
        } else if (teachingModelId == -1) {
            AppMethods.showToast(getString(R.string.order_course_tip_choose_teaching_method));
        } else {
            // Disabled so it cannot be pressed again while the check is pending; the reply
            // handlers re-enable it.
            mStartOrderBtn.setEnabled(false);
            // The conflict check takes the lesson start as epoch milliseconds.
            ServiceProvider.checkTeachingTimeConflict(studentId, orderTime.getTime().getTime(),
                    new OrderCourseFragment$11(this));
        }
    }

    /**
     * Posts $12 to the UI thread. If the fragment has no activity, nothing is shown and the order
     * button stays disabled.
     */
    final void showRetryDialog() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new OrderCourseFragment$12(this));
        }

    }

    /**
     * Submits the validated fields, and $13 handles the reply. Address and note text are trimmed,
     * so whitespace-only input is sent as empty strings.
     */
    final void sendOrder() {
        ServiceProvider.applyAppointment(new OrderCourseFragment$13(this), studentId, courseId, teachingModelId,
                orderTime.getTime().getTime(), mDuration, mOrderAddress.getText().toString().trim(),
                mOrderAdditional.getText().toString().trim());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code. 112 carries a chosen student and 113 a course index; 111
        // carries a duration, a date and a time to display. Any other code goes to the superclass.
        switch (requestCode) {
            case 112:
                if (resultCode == Activity.RESULT_OK) {
                    long id = data.getLongExtra("student_id", 0);
                    // A first or different student triggers a reload; choosing the same student
                    // again changes nothing.
                    if (studentId == 0 || id != studentId) {
                        studentId = id;
                        // studentId is set before this call because $6 reads it when its query
                        // runs.
                        loadStudentById();
                        // The course list is refetched as well, and restoreSelection then keeps
                        // the current course if it is still offered.
                        ServiceProvider.getTeachingInfos(courseListCallback, UserInfo.getInstance().getUserId2());
                        mOrderTeacherLayout.setVisibility(View.VISIBLE);
                        mSelectStudentLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 113:
                if (resultCode == Activity.RESULT_OK) {
                    selectedCourseIndex = data.getIntExtra("index", -1);
                    mOrderCourse.setText(courseList.get(selectedCourseIndex).fullName);
                    courseId = courseList.get(selectedCourseIndex).courseId;
                    courseDesc = courseList.get(selectedCourseIndex).courseName;

                    if (selectedCourseIndex != -1) {
                        // A course with exactly one method selects it at once, and teachMode 1
                        // also fills in the school code as the address. Otherwise the previous
                        // method is cleared, so the user must choose again.
                        if (courseList.get(selectedCourseIndex).teachingMethods.size() == 1) {
                            mOrderTeachingMethod.setText(
                                    ((CourseTeachingMethod) courseList.get(selectedCourseIndex).teachingMethods.get(0)).teachModeDesc);
                            teachingModelId = ((CourseTeachingMethod) courseList.get(selectedCourseIndex).teachingMethods.get(0)).teachMode;
                            if (teachingModelId == 1) {
                                mOrderAddress.setText(UserInfo.getInstance().getSchoolCode());
                            } else {
                                mOrderAddress.setText("");
                            }
                        } else {
                            teachingModelId = -1;
                            mOrderTeachingMethod.setText("");
                        }
                    }
                }
                break;
            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    // The float duration is formatted into a string resource. This path only sets
                    // displayed text; mDuration and orderTime are left unchanged.
                    mOrderDuration.setText(getActivity().getResources().getString(R.string.order_course_duration_layout,
                            String.valueOf(data.getFloatExtra("order_duration", 0.0f))));
                    // Date and time are joined without a separator, so 03月05日 and 14:30 show as
                    // 03月05日14:30.
                    mOrderDate.setText(dateOnlyFormat.format((Date) data.getSerializableExtra("order_date"))
                            + timeOnlyFormat.format(((Calendar) data.getSerializableExtra("order_time")).getTime()));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void loadStudentById() {
        BusinessDBEvent.sendDbRequest(new OrderCourseFragment$6(this, null));
    }

    /**
     * Shared by the cached-course loader in $1 and the student-result path, so both refreshes go
     * through $2.
     */
    INetResponse courseListCallback = new OrderCourseFragment$2(this);

    /**
     * Builds two parallel results from the server array. AppointmentItem entries are appended to
     * courseList for the form. TeacherCourseModel rows keep each course's raw JSON for the cache,
     * and $3 saves them, so the next onCreate can read them back through $1.
     */
    final void parseCourses(JsonArray array) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.size(); i++) {
            AppointmentItem ai = new AppointmentItem();
            ai.parseCourseWithModels((JsonObject) array.get(i));
            courseList.add(ai);

            TeacherCourseModel model = new TeacherCourseModel();
            model.courseId = ai.courseId;
            // The JSON is stored unchanged so $1 can re-read courseName and the models array from
            // it.
            model.courseDetail = array.get(i).toJsonString();
            list.add(model);
        }

        // 保存课程信息
        BusinessDBEvent.sendDbRequest(new OrderCourseFragment$3(this, list));
    }

    // 刷新课程列表之后，根据用户之前在这个界面选择了哪个科目，在列表中恢复该科目的选择状态
    final void restoreSelection() {
        // Does nothing unless a course was chosen before the refresh.
        if (courseId != -1) {
            // Example: with courseId 7 and teachingModelId 2, suppose the new list has course 7 at
            // index 3 offering modes 1 and 2. Then selectedCourseIndex becomes 3 and mode 2's name
            // is shown. If mode 2 is gone, only the method is cleared; if course 7 is gone, the
            // course is cleared.
            boolean hasCourse = false;
            for (int i = 0; i < courseList.size(); i++) {
                if (courseList.get(i).courseId == courseId) {
                    hasCourse = true;
                    selectedCourseIndex = i;
                    mOrderCourse.setText(courseList.get(selectedCourseIndex).fullName);
                    courseDesc = courseList.get(selectedCourseIndex).courseName;
                    if (selectedCourseIndex != -1) {
                        boolean hasModel = false;
                        ArrayList methods = courseList.get(selectedCourseIndex).teachingMethods;
                        for (int j = 0; j < methods.size(); j++) {
                            // Matching is by teachMode, the value that $10 and onActivityResult
                            // store in teachingModelId.
                            if (((CourseTeachingMethod) methods.get(j)).teachMode == teachingModelId) {
                                hasModel = true;
                                mOrderTeachingMethod.setText(((CourseTeachingMethod) methods.get(j)).teachModeDesc);
                                if (teachingModelId == 1) {
                                    mOrderAddress.setText(UserInfo.getInstance().getSchoolCode());
                                } else {
                                    mOrderAddress.setText("");
                                }
                                break;
                            }
                        }
                        // The course stays chosen but a new method must be picked.
                        if (!hasModel) {
                            teachingModelId = -1;
                            mOrderTeachingMethod.setText("");
                        }
                    }
                    break;
                }
            }

            // With courseId back at -1, clickStartOrder and clickOrderTeachingMethod ask for a
            // course again.
            if (!hasCourse) {
                courseId = -1;
                mOrderCourse.setText("");
                courseDesc = "";
            }
        }
    }
}
