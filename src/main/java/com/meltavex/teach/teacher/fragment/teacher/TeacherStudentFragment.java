/*
 * Shows one student's profile to a teacher and lets the teacher chat with, add or remove that
 * student. Once the activity is created, the profile and relation requests run side by side. Each
 * reply sets its own bit of loadFlags, and the loading dialog closes only when both bits are
 * present. The relation code drives the add/delete button: "0" offers add, "2" offers delete, and
 * any other value gets a fallback label. Callbacks post view updates through runOnUiThread and
 * skip them when the fragment is detached.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.activity.base.BaseFragmentActivity.IOnBackPressedListener;
import com.meltavex.teach.teacher.fragment.chat.ChatContentFragment;
import com.meltavex.teach.teacher.fragment.personal.StudentInfo;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.TeachDialog;

/**
 * 老师查看学生详情页
 */
public class TeacherStudentFragment extends Fragment implements IOnBackPressedListener, ITitleBar {

    /**
     * Passes only the id. The name and pre-communication flag read in onCreate are then absent, so
     * the title shows its default until the profile reply supplies a name.
     */
    public static void open(Context context, long studentId) {
        Bundle b = new Bundle();
        b.putLong("student_id", studentId);
        TerminalActivity.startFragment(context, TeacherStudentFragment.class, b);
    }

    @InjectView(R.id.title_bar)
    TitleBar mTitleBar;

    @InjectView(R.id.header)
    AutoAttachRecyclingImageView mHeader;

    @InjectView(R.id.name)
    TextView mName;

    @InjectView(R.id.contact)
    TextView mContact;

    @InjectView(R.id.place)
    TextView mAddress;

    @InjectView(R.id.callstu)
    TextView mCallHer;

    @InjectView(R.id.addstu)
    TextView mAddStu;

    /**
     * Shared loading dialog. It is shown by add, delete and the profile load. The add and delete
     * callbacks hide it directly, while the initial loads hide it through dismissLoadingIfReady.
     */
    Dialog progressDialog;

    private View mRootView;

    long studentId;
    String studentName;
    private boolean preCommunication;
    /**
     * Relation code, either from the server or set locally after add/delete. It is null until the
     * relation reply arrives.
     */
    String studentStatus;

    /**
     * Bit values for loadFlags: the profile reply sets 1, the relation reply sets 16, and both
     * together equal 17.
     */
    private final int flagInfoLoaded = 1;
    private final int flagStatusLoaded = 1 << 4;
    private final int flagAllLoaded = flagInfoLoaded | flagStatusLoaded;

    /**
     * This starts with no bit set, so both replies are needed to bring it to 17.
     */
    int loadFlags = 0;

    /**
     * Created up front so the profile callback can fill this instance in place.
     */
    StudentInfo studentInfo = new StudentInfo();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.new_fragment_teacher_contact_student, container, false);
        // The view fields are bound only from this point on, so mTitleBar can be used on the next
        // line but not earlier.
        ButterKnife.inject(this, mRootView);
        mTitleBar.setTitleBarListener(this);
        // Created here, before onActivityCreated shows it for the first load.
        progressDialog = Methods.createLoadingDialog(getActivity(), "数据处理中...");
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument is optional: missing values become 0, null and false, so an id of 0 is
        // requested when no id was passed.
        if (getArguments() != null) {
            studentId = getArguments().getLong("student_id");
            studentName = getArguments().getString("student_name");
            preCommunication = getArguments().getBoolean("chat_pre_communication");
        }
    }

    @Override public boolean onBackPressed() { return true; }

    @Override
    public void onCenterViewAttached(ViewGroup viewGroup) { }

    @Override
    public View createCenterView(Context context, ViewGroup viewGroup) {
        TextView centerView = TitleBarUtils.createTitleTextView(context);
        // Uses a default title while no name is known. showStudentInfo later sets studentName and
        // rebuilds the bar.
        centerView.setText(TextUtils.isEmpty(studentName) ?  "学生" : studentName);
        return centerView;
    }

    /**
     * Opens chat keyed by the student id as a string, and passes the name and head image currently
     * held in studentInfo, whether or not the profile has loaded yet.
     */
    @OnClick(R.id.callstu) void callHer() {
        Bundle args = new Bundle();
        args.putBoolean("chat_pre_communication", preCommunication);
        args.putString("chat_id", String.valueOf(studentId));
        if (studentInfo != null) {
            args.putString("chat_name", studentInfo.name);
            args.putString("chat_head_url", studentInfo.headUrl);
        }
        ChatContentFragment.startChat(getActivity(), args);
    }

    /**
     * Dispatches on studentStatus. "0" adds right away, while "2" shows a confirmation first and
     * deletes through TeacherStudentFragment$1. Any other value, including null, makes the tap do
     * nothing.
     */
    @OnClick(R.id.addstu) void onAddBtnClicked() {
        if ("0".equals(studentStatus)) {
            addStudent();
        } else if ("2".equals(studentStatus)) {
            final TeachDialog dialog = new TeachDialog.Builder(getActivity())
                .setMessage("确定要删除这个学生吗?")
                .setLeftButton("取消", null)
                .build();
            dialog.setRightButton("确定", new TeacherStudentFragment$1(this, dialog));
            dialog.show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both requests start together. Reply order does not matter, because each sets its own bit
        // and dismissLoadingIfReady checks the full mask. Only loadStudentInfo shows the dialog.
        loadStudentInfo();
        loadStudentStatus();
    }

    @Override
    public View createLeftView(Context context, ViewGroup viewGroup) {
        ImageView leftView = TitleBarUtils.createIconView(context);
        leftView.setOnClickListener(new TeacherStudentFragment$7(this));
        return leftView;
    }

    @Override
    public View createRightView(Context context, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup viewGroup) {

    }

    /**
     * Shows the dialog and sends the add request. The callback hides the dialog and, on success,
     * switches the status to "2".
     */
    void addStudent() {
        Methods.showDialog(getActivity(), progressDialog);
        ServiceProvider.addMyStudents(String.valueOf(studentId), new TeacherStudentFragment$2(this));
    }

    /**
     * Called from the confirm dialog. The callback hides the progress dialog and, on success,
     * switches the status to "0".
     */
    void deleteStudent() {
        Methods.showDialog(getActivity(), progressDialog);
        ServiceProvider.deleteMyStudents(String.valueOf(studentId), new TeacherStudentFragment$3(this));
    }

    void loadStudentInfo() {
        Methods.showDialog(getActivity(), progressDialog);
        ServiceProvider.getStudentProfile(studentId, new TeacherStudentFragment$4(this));
    }

    void loadStudentStatus() {
        ServiceProvider.getUserRelation(studentId, new TeacherStudentFragment$5(this));
    }

    /**
     * Touches mAddStu, so callers post it to the UI thread. For example, status "2" gives an
     * enabled delete label. A null status after a failed relation request changes only the text
     * and leaves the enabled state as it was.
     */
    void refreshAddButton() {
        if ("0".equals(studentStatus)) {
            mAddStu.setEnabled(true);
            mAddStu.setText("添加学生");
        } else if ("2".equals(studentStatus)) {
            mAddStu.setEnabled(true);
            mAddStu.setText("删除学生");
        } else {
            mAddStu.setText("获取信息失败");
        }
    }

    /**
     * Returns quietly for null info or a detached fragment. Otherwise the view work is posted to
     * the UI thread, so a network callback can call this directly.
     */
    void showStudentInfo(StudentInfo studentInfo) {
        if (studentInfo == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new TeacherStudentFragment$6(this, studentInfo));
    }

    /**
     * Compares the whole mask, so the dialog stays up until both bits are set. After the profile
     * reply alone, loadFlags is 1. After both replies it is 1|16 = 17, and the dialog closes.
     */
    void dismissLoadingIfReady() {
        if (loadFlags == flagAllLoaded) {
            Methods.dismissDialog(getActivity(), progressDialog);
        }
    }

}
