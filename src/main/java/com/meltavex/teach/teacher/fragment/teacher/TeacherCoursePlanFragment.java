/*
 * Lets a teacher view and edit a weekly plan of available teaching time in a TeacherPlanView.
 * onActivityCreated fetches the saved plan, and the reply handler puts the returned planDetail
 * into savedTime and the view and sets hasLoadedPlan. Submitting compares the view's current time
 * string with savedTime and sends only changes; a successful save copies the sent string into
 * savedTime. Leaving by back press or the back icon asks for confirmation when the plan was never
 * loaded or differs from savedTime, offering save-and-close or close without saving.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.TeachDialog;
import com.meltavex.teach.teacher.view.calendar.TeacherPlanView;

public class TeacherCoursePlanFragment extends SmartFragment implements ITitleBar {
    Dialog progressDialog;

    TeacherPlanView planView;

    TextView mTip;

    TitleBar mTitleBar;

    TextView mSubmit;

    /**
     * True only after a successful fetch returned a planDetail; until then every exit asks for
     * confirmation.
     */
    boolean hasLoadedPlan;

    /**
     * Last string known to match the server: either the fetched planDetail or the last plan sent
     * successfully. It starts empty, so before a load any non-empty view string counts as changed.
     */
    String savedTime;

    public TeacherCoursePlanFragment() {
        hasLoadedPlan = false;
        savedTime = "";
    }

    /**
     * With finishAfterSave true, the activity closes once the server confirms the save; both
     * callers here pass true. If the string equals savedTime, only a toast is shown, no request is
     * sent and the screen stays open.
     */
    final void submitPlan(final boolean finishAfterSave) {
        final String planTime = planView.getAvailableTime();
        if (planTime.equals(savedTime)) {
            AppMethods.showToast("可授课时间没有变化哦~");
        } else {
            Methods.showDialog(getActivity(), progressDialog);
            // planTime is captured in the handler, so savedTime gets exactly the string that was
            // sent even if the view changes in the meantime.
            ServiceProvider.modifyTeachingPlans(new TeacherCoursePlanFragment$3(this, planTime, finishAfterSave), planTime);
        }
    }

    private void fetchPlan() {
        Methods.showDialog(getActivity(), progressDialog);
        // The dialog shown above is closed by TeacherCoursePlanFragment$2 when the reply arrives.
        ServiceProvider.getTeachingPlans(new TeacherCoursePlanFragment$2(this), UserInfo.getInstance().getUserId2());
    }

    final boolean hasPlanChanged() {
        return !savedTime.equals(this.planView.getAvailableTime());
    }

    /**
     * Save runs submitPlan(true) and cancel finishes the activity. If the plan is unchanged, save
     * only shows a toast and the activity stays open.
     */
    final void showExitConfirmDialog() {
        (new TeachDialog.Builder(getActivity())).setMessageResId(R.string.confirm_dialog_edited_data_str).setRightButtonResId(R.string.confirm_dialog_save, new TeacherCoursePlanFragment$6(this)).setLeftButtonResId(R.string.cancel_str, new TeacherCoursePlanFragment$5(this)).build().show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts here, after onCreateView has set planView, so the reply handler can
        // write straight into it.
        fetchPlan();
    }

    @Override
    public boolean onBackPressed() {
        // Ask before leaving when the plan was never loaded or has unsaved changes
        boolean dialogShown = !this.hasLoadedPlan | this.hasPlanChanged();
        if (dialogShown) {
            this.showExitConfirmDialog();
        }

        return dialogShown;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, before fetchPlan and submitPlan use it.
        progressDialog = Methods.createLoadingDialog(getActivity(), "数据处理中...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.renren_concept_teacher_course_plan_layout, container, false);
        planView = (TeacherPlanView)view.findViewById(R.id.schedule_view);
        mTip = (TextView)view.findViewById(R.id.tip);
        // Selectable at once; the fetch handler sets it selectable again when the reply arrives.
        planView.setSelectable(true);
        mTitleBar = (TitleBar)view.findViewById(R.id.title_bar);
        mTitleBar.setTitleBarListener(this);
        mSubmit = (TextView)view.findViewById(R.id.submit);
        mSubmit.setOnClickListener(new TeacherCoursePlanFragment$1(this));
        return view;
    }

    @Override
    public View createLeftView(Context context, ViewGroup viewGroup) {
        ImageView back = TitleBarUtils.createIconView(context);
        back.setOnClickListener(new TeacherCoursePlanFragment$4(this));
        return back;
    }

    @Override
    public View createCenterView(Context context, ViewGroup viewGroup) {
        TextView tmp = TitleBarUtils.createTitleTextView(context);
        tmp.setText("一周日程");
        return tmp;
    }

    @Override
    public void onCenterViewAttached(ViewGroup viewGroup) {
    }

    @Override
    public View createRightView(Context context, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup viewGroup) {
    }

}
