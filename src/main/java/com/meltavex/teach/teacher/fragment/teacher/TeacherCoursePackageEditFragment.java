/*
 * Form screen that creates a new course package or edits an existing one, chosen by a usage value
 * (2 create, 1 edit) and an optional serialized package passed as arguments. onCreate reads the
 * arguments, and onCreateView inflates and binds the views before init fills the fields and
 * snapshots the original package. The title bar's save button runs validateInput, which also
 * writes the parsed values into editingPackage, and then sends an add or modify request whose
 * callbacks close the screen on success. Back navigation compares the fields against the snapshot
 * through hasChanges and asks before discarding edits.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import com.meltavex.teach.teacher.activity.base.BaseFragmentActivity;
import com.meltavex.teach.teacher.activity.base.BaseFragmentActivity.IOnBackPressedListener;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 优惠包编辑添加界面
 */
public class TeacherCoursePackageEditFragment extends Fragment implements BaseFragmentActivity.IOnBackPressedListener, ITitleBar {
    /**
     * Bound in onCreateView; init makes this fragment its listener, which supplies the back icon,
     * the title and the save button.
     */
    @InjectView(R.id.title_bar)
    public TitleBar mTitleBar;

    /**
     * 课时包输入框
     */
    @InjectView(R.id.hours)
    public EditText hoursView;

    /**
     * 折扣输入框
     */
    @InjectView(R.id.discount)
    public EditText discountView;

    /**
     * 优惠包名称输入框
     */
    @InjectView(R.id.name)
    public EditText nameView;

    private View mRootView;

    /**
     * Created lazily by the first showProgressDialog and reused afterwards; dismissProgressDialog
     * does nothing while it is null or hidden.
     */
    private ProgressDialog mProgressDialog;

    /**
     * 创建或者编辑的优惠包
     */
    TeacherCoursePackage editingPackage;

    /**
     * 原始的优惠包（由editingPackage的复制而来，用于检查是否有修改）
     */
    private TeacherCoursePackage originalPackage;

    /**
     * 格式化，保留一位小数
     */
    private DecimalFormat decimalFormat = new DecimalFormat(".0");

    /**
     * 用途，2：创建，1：修改
     */
    int usage = 2;

    private boolean enabled = true;
    
    /**
     * Returns true as soon as find() meets one character from the set of ASCII and full-width
     * punctuation in the class below; for example "ab#c" gives true and "abc" false. The pattern
     * is compiled again on every call.
     */
    private boolean containsSpecialChars(String string) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";    
        Pattern p = Pattern.compile(regEx);    
        Matcher m = p.matcher(string);    
        
        return m.find();
    }

    /**
     * Creates the dialog with the current activity as context on first use; later calls re-show
     * the same instance.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("请求发送中...");
        }

        mProgressDialog.show();
    }

    /**
     * Builds a new confirmation dialog on every call; the right button's listener dismisses it and
     * finishes the activity.
     */
    final void showDiscardDialog() {
        TeachDialog dialog = new TeachDialog.Builder(getActivity()).build();
        dialog.setMessage("确定要放弃编辑,退出吗?");
        dialog.setRightButton(getString(2131427981), new TeacherCoursePackageEditFragment$2(this, dialog));
        dialog.setLeftButton(getString(2131427520), new TeacherCoursePackageEditFragment$3(this));
        dialog.show();
    }

    /**
     * Hides the dialog only when it exists and is showing, so both response callbacks can call
     * this without checking first.
     */
    final void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 主要完成了优惠包时间、折扣和名称的验证，不走验证通过的话，同时弹出错误提示信息
     * 
     * @return 如果有校验错误，则返回true，否则为false
     */
    final boolean validateInput() {
        // Hours must be plain digits in 1..100. A parse failure becomes 0 so the range test
        // rejects it: "99999999999" is all digits but overflows int, parses to 0 and fails.
        String hoursString = hoursView.getText().toString().trim();
        int hours;
        try {
            hours = Integer.parseInt(hoursString);
        } catch (NumberFormatException e) {
            hours = 0;
        }
        if (TextUtils.isEmpty(hoursString) || !TextUtils.isDigitsOnly(hoursString)
                || (hours > 100 || hours <= 0)) {
            AppMethods.showToast(2131428348);
            return true;
        }
        // 添加进editingPackage
        editingPackage.timeLong = Integer.parseInt(hoursString);

        // Each field is written into editingPackage as soon as it passes, so a later failure
        // leaves earlier values, such as timeLong, already changed.
        String discountString = discountView.getText().toString().trim();
        // Discount text that starts or ends with a dot, such as ".5" or "8.", is rejected before
        // any parsing.
        if (discountString.startsWith(".") || discountString.endsWith(".")) {
            AppMethods.showToast(2131428347);
            return true;
        }

        // A non-empty discount must lie in 1.0..10.0 and is stored multiplied by ten and
        // truncated: "8.5" becomes 85 and "9.99" becomes 99. An empty field stores 100, which init
        // and hasChanges show as an empty field.
        if (!TextUtils.isEmpty(discountString)) {
            Float f = Float.parseFloat(discountString);
            boolean floagFalg = false;// 判断折扣数是否超出1到10的范围
            boolean startEndFlag = false;// 判断折扣数如果是小数点起始或结尾，则为true
            boolean error = false;// 判断是否有错误
            if ((f.floatValue() < 1.0) || (f.floatValue() > 10.0)) {
                floagFalg = true;
            }
            if (discountString.indexOf(".") == 0) {
                startEndFlag = true;
            } else if (discountString.indexOf(".") == discountString.length() - 1) {
                startEndFlag = true;
            }
            if (floagFalg == true || startEndFlag == true)
                error = true;
            if (error == true) {
                AppMethods.showToast(2131428347);
                return error;
            }
            // 添加进editingPackage
            editingPackage.discount = (int) (f * 10);// 折扣乘以10
        } else {
            editingPackage.discount = 100;
        }

        // The name must be non-empty and at most 20 characters after trimming. It must also
        // contain none of the characters that containsSpecialChars finds. Only then is it stored
        // and false returned.
        String packageName = nameView.getText().toString().trim();
        // 包名称为空
        if (TextUtils.isEmpty(packageName)) {
            AppMethods.showToast(2131428349);
            return true;
        }
        // 包名称不为空
        // 先检查长度
        if (packageName.length() > 20) {
            AppMethods.showToast("最长16个字符");
            return true;
        }

        if (!TextUtils.isEmpty(nameView.getText().toString().trim()) && containsSpecialChars(nameView.getText().toString().trim())) {
            AppMethods.showToast("优惠包名称不支持特殊字符");
            return true;
        }

        // 添加进editingPackage
        editingPackage.packageName = packageName;

        return false;
    }

    /**
     * 提交新增优惠包，只走服务器的请求及管理，校验会在这个方法被调用之外完成
     */
    final void submitNewPackage() {
        // 生成进度条
        showProgressDialog();

        // The add request takes a JSON array, so the single package is wrapped as its only
        // element. TeacherCoursePackageEditFragment$5 handles the reply.
        JsonArray array = new JsonArray();
        array.add(editingPackage.toJson());
        String arrayStr = array.toJsonString();
        android.util.Log.d("lee", "arrayStr " + arrayStr);

        INetResponse response = new TeacherCoursePackageEditFragment$5(this);

        ServiceProvider.addTeachingPackages(arrayStr, response);
    }

    /**
     * Expects validateInput to have just returned false. It sends the id, hours, name and discount
     * held in editingPackage, and TeacherCoursePackageEditFragment$6 handles the reply.
     */
    final void submitPackageUpdate() {
        // 生成进度条
        showProgressDialog();

        INetResponse response = new TeacherCoursePackageEditFragment$6(this);

        ServiceProvider.modifyTeachingPackage(editingPackage.packageId,editingPackage.timeLong,editingPackage.packageName, editingPackage.discount, response);
    }

    // 返回true if editText input is changed since open. 如果本次进入添加课时包界面有输入则返回true
    final boolean hasChanges() {
        String hourString;
        String discountString;
        String nameString;
        // In create mode, any non-blank field counts as a change. Every other usage value takes
        // the edit branch, which reads originalPackage.
        if(usage == 2){ // 创建页面
            boolean hourStringFlag = !TextUtils.isEmpty(hoursView.getText().toString().trim());
            boolean discountStringFlag = !TextUtils.isEmpty(discountView.getText().toString().trim());
            boolean nameStringFlag = !TextUtils.isEmpty(nameView.getText().toString().trim());
            return hourStringFlag || discountStringFlag || nameStringFlag;
            
        } else { // 修改页面
            hourString = hoursView.getText().toString().trim();
            boolean hourStringFlag = !hourString.equals(String.valueOf(originalPackage.timeLong));

            discountString = discountView.getText().toString().trim();

            // Rebuilds the text init would show for the original discount. For example, 85 becomes
            // 8.5f, and the ".0" pattern formats it as "8.5". A value of 100, or of 0 or less,
            // expects an empty field.
            String discountValue = 0 >= originalPackage.discount || 100 == originalPackage.discount?"" : decimalFormat.format(originalPackage.discount / 10.0f);
            boolean discountStringFlag = !discountString.equals(discountValue);
            nameString = nameView.getText().toString().trim();
            boolean nameStringFlag = !nameString.equals(String.valueOf(originalPackage.packageName));
            return hourStringFlag || discountStringFlag || nameStringFlag;
        }
        
    }

    /* (non-Javadoc)
     * @see com.meltavex.teach.teacher.titlebar.ITitleBar#createLeftView(android.content.Context, android.view.ViewGroup)
     */
    @Override
    public View createLeftView(Context context, ViewGroup titleBar) {
        // The back icon's listener applies the same changed-input check as onBackPressed, but
        // finishes the activity itself when nothing changed.
        ImageView backBtn = TitleBarUtils.createIconView(context);
        backBtn.setOnClickListener(new TeacherCoursePackageEditFragment$1(this));
        
        return backBtn;
    }

    /* (non-Javadoc)
     * @see com.meltavex.teach.teacher.titlebar.ITitleBar#createCenterView(android.content.Context, android.view.ViewGroup)
     */
    @Override
    public View createCenterView(Context context, ViewGroup titleBar) {
        TextView title = TitleBarUtils.createTitleTextView(context);
        title.setText(2131428350);

        return title;
    }

    /* (non-Javadoc)
     * @see com.meltavex.teach.teacher.titlebar.ITitleBar#onCenterViewAttached(android.view.ViewGroup)
     */
    @Override
    public void onCenterViewAttached(ViewGroup titleBar) {
        // do nothing
    }

    /* (non-Javadoc)
     * @see com.meltavex.teach.teacher.titlebar.ITitleBar#createRightView(android.content.Context, android.view.ViewGroup)
     */
    @Override
    public View createRightView(Context context, ViewGroup titleBar) {
        // The save button's listener, TeacherCoursePackageEditFragment$4, validates the input and
        // then submits a new package or an update, depending on usage.
        TextView saveBtn = TitleBarUtils.createButton(context, getResources().getString(2131427981));
        saveBtn.setOnClickListener(new TeacherCoursePackageEditFragment$4(this));
        return saveBtn;
    }

    /* (non-Javadoc)
     * @see com.meltavex.teach.teacher.titlebar.ITitleBar#onRightViewAttached(android.view.ViewGroup)
     */
    @Override
    public void onRightViewAttached(ViewGroup titleBar) {
        // do nothing
    }

    public void init() {

        // Reads the bound views, so it must run after ButterKnife.inject; onCreateView keeps that
        // order.
        mTitleBar.setTitleBarListener(this);

        // With no package argument, both packages start empty. Otherwise originalPackage is copied
        // before the fields are filled, and hasChanges later compares the fields against that
        // copy.
        if (editingPackage == null) {
            // CREATE
            this.editingPackage = new TeacherCoursePackage();
            this.originalPackage = new TeacherCoursePackage();

        } else {
            // EDIT
            this.originalPackage = editingPackage.copy();

            // bind fields:
            this.nameView.setText(this.editingPackage.packageName);
            // The discount is shown with one decimal, so 85 becomes "8.5". Values of 0 or less,
            // and values from 100 to 109 whose integer tenth is 10, show an empty field.
            this.discountView.setText(0 >= this.editingPackage.discount ? "" : (this.editingPackage.discount/10 == 10?"" : decimalFormat.format(this.editingPackage.discount / 10.0f)));
            // An hours value of 0 or less shows an empty field.
            this.hoursView.setText(String.valueOf(this.editingPackage.timeLong > 0 ? this.editingPackage.timeLong : ""));

            // 使光标移到文字末尾
            this.hoursView.setSelection(this.hoursView.getText().length());

        }
        
        // The package's status takes the usage value, 2 in create mode or 1 in edit mode.
        editingPackage.status = usage;
    }

    /* (non-Javadoc)
     * @see com.meltavex.teach.teacher.activity.base.BaseFragmentActivity.IOnBackPressedListener#onBackPressed()
     */
    @Override
    public boolean onBackPressed() {
        // Returns true after showing the discard dialog when any input changed, and false
        // otherwise.
        if(hasChanges()){
            showDiscardDialog();
            return true;
        }else{
            return false;
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Arguments are optional. Without them editingPackage stays null and usage keeps its
        // default of 2. With arguments but no "usage" key, getInt returns 0.
        if(getArguments() != null){
            
            this.editingPackage = (TeacherCoursePackage) getArguments().getSerializable("package");
            this.usage = getArguments().getInt("usage");
        }
        
        // The fragment becomes the back-press listener only when its host is a
        // BaseFragmentActivity.
        if (getActivity() instanceof BaseFragmentActivity) {
            BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
            activity.setOnBackPressedListener(this);
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the fragment manager
        // adds the returned view.
        mRootView = inflater.inflate(R.layout.fragment_teacher_course_package_edit, container, false);

        ButterKnife.inject(this, mRootView);
        
        init();

        return mRootView;
    }

}
