/*
 * Shows one group class's details and an enroll button. onCreate takes a GroupClass from the
 * arguments. onCreateView binds the views and builds the loading dialog. onViewCreated first draws
 * whatever data the object already holds, then asks the server for the full detail. The response
 * fills the same object and redraws it through the main handler. The fragment also supplies its
 * own title bar: a back icon and a fixed title.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.DateFormat;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;

/**
 * 班课介绍页面
 */
public class GroupClassDetailFragment extends Fragment implements ITitleBar {
	
	/**
	 * These fields are assigned by ButterKnife.inject in onCreateView through the generated
	 * injector and stay null until then.
	 */
	@InjectView(R.id.group_class_detail_tb)
	TitleBar mGroupClassDetailTb;
	@InjectView(R.id.teacher_head_img_riv)
	RoundedImageView mTeacherHeadImgRiv;
	@InjectView(R.id.teacher_name_tv)
	TextView mTeacherNameTv;
	@InjectView(R.id.class_price_tv)
	TextView mClassPriceTv;
	@InjectView(R.id.class_name_tv)
	TextView mClassNameTv;
	@InjectView(R.id.class_total_time_tv)
	TextView mClassTotalTimeTv;
	@InjectView(R.id.class_open_time_tv)
	TextView mClassOpenTimeTv;
	/**
	 * 班课的具体时间段
	 */
	@InjectView(R.id.class_period_time_tv)
	TextView mClassPeriodTimeTv;
	/**
	 * 上课地点
	 */
	@InjectView(R.id.class_position_tv)
	TextView mClassPositionTv;
	/**
	 * 报名截止日期
	 */
	@InjectView(R.id.class_enroll_end_time_tv)
	TextView mClassEnrollEndTimeTv;
	/**
	 * 报名最少人数
	 */
	@InjectView(R.id.class_min_student_num_tv)
	TextView mClassMinStudentNumTv;
	/**
	 * 班课的介绍
	 */
	@InjectView(R.id.class_introduction_tv)
	TextView mClassIntroductionTv;
	/**
	 * 报名人数
	 */
	@InjectView(R.id.class_enroll_state_tv)
	TextView mClassEnrollStateTv;
	@InjectView(R.id.enroll_tv)
	TextView mEnrollTv;
	
	/**
	 * Starts as an empty instance, but readGroupClassArgument can replace it with null; every use
	 * below checks for null first.
	 */
	GroupClass groupClass = new GroupClass();
	
	/**
	 * Created in onCreateView, shown in onViewCreated only when there is a class to load, and
	 * dismissed in the response callback.
	 */
	Dialog loadingDialog;
	
	private void requestGroupClassDetail() {
		if (groupClass != null) {
			/**
			 * 请求班课详情
			 * 请求参数:
			 * 		teacherId - 老师id
			 * 		groupClassId - 班课id
			 */
			ServiceProvider.getGroupClassesDetail(groupClass.getTeacherId(), groupClass.getGroupClassId(), new INetResponse() {
				@Override
				public void onResponse(INetRequest req, JsonValue response) {
					// Dismisses the dialog before any check, so it closes even when the response
					// is not a JsonObject or reports failure.
					Methods.dismissDialog(getActivity(), loadingDialog);
					if (response instanceof JsonObject) {
						JsonObject jsonObject = (JsonObject)response;
						if (ServiceError.isSuccess(jsonObject)) {
							JsonObject data = jsonObject.getJsonObject("data");
							// Skips filling and redrawing once the fragment is no longer active,
							// because showGroupClass would touch views that may be gone.
							if (data != null && Methods.isFragmentActive(GroupClassDetailFragment.this)) {
								groupClass.fillFromJson(data);
								
								/**
								 * 刷新ui
								 */
								AppInfo.getMainHandler().post(new Runnable() {
									@Override
									public void run() {
										showGroupClass();
									}
								});
							}
						}
					}
				}
			});
		}
	}
	
	/**
	 * 从Argument中读取班课
	 */
	private void readGroupClassArgument() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			// getSerializable returns null when the key is absent, which leaves groupClass null
			// and turns display and request into no-ops.
			this.groupClass = (GroupClass)arguments.getSerializable("group_class");
		}
	}
	
	@Override
	public View createLeftView(Context context, ViewGroup container) {
		ImageView imageView = TitleBarUtils.createIconView(getActivity());
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back icon finishes the whole hosting activity, not just this fragment.
				getActivity().finish();
			}
		});
		return imageView;
	}

	@Override
	public View createCenterView(Context context, ViewGroup container) {
		TextView tv = TitleBarUtils.createTitleTextView(context);
		tv.setText("班课介绍");
		return tv;
	}

	@Override
	public void onCenterViewAttached(ViewGroup container) {
		
	}

	@Override
	public View createRightView(Context context, ViewGroup container) {
		// Returning null leaves the title bar without a right-hand view.
		return null; 
	}

	@Override
	public void onRightViewAttached(ViewGroup container) {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		readGroupClassArgument();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.class_detail, null);
		ButterKnife.inject(this, v);
		// Must come after ButterKnife.inject, which is what assigns mGroupClassDetailTb.
		mGroupClassDetailTb.setTitleBarListener(this);
		loadingDialog = Methods.createLoadingDialog(getActivity(), "数据处理中...");
		
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		/**
		 * 先显示已有的班课数据
		 */
		showGroupClass();
		
		// The dialog is shown only when a request will actually go out, since
		// requestGroupClassDetail does nothing for a null groupClass.
		if (groupClass != null) {
			Methods.showDialog(getActivity(), loadingDialog);
		}
		requestGroupClassDetail();
	}
	
	protected void showGroupClass() {
		if (groupClass != null) {
			mTeacherNameTv.setText(groupClass.getTeacherName());
			LoadOptions options = new LoadOptions();
			options.loadingResId = R.drawable.commen_default_head;
			options.failResId = R.drawable.commen_default_head;
			mTeacherHeadImgRiv.loadImage(groupClass.getTeacherHeadUrl(), options, null);
			
			// With no fourth-level name only the course name is shown; otherwise both are joined,
			// for example "Math - Algebra".
			if (TextUtils.isEmpty(groupClass.getCourseForthName())) {
				mClassNameTv.setText(groupClass.getCourseName());
			} else {
				mClassNameTv.setText(groupClass.getCourseName() + " - " + groupClass.getCourseForthName());
			}
			
			mClassPriceTv.setText(String.valueOf(groupClass.getTotalMoney()));
			// The last two characters are always the unit suffix. For a total of 12, the text
			// "12课时" has length 4. Range 0 to 2 gets the darker color and range 2 to 4 the lighter
			// one.
			SpannableStringBuilder ssb = new SpannableStringBuilder(groupClass.getTotalTime() + "课时");
			ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_page_siver_theme)), 0, ssb.length() - 2, 
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_page_siver_theme_light)), ssb.length() - 2, 
				ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mClassTotalTimeTv.setText(ssb);
			
			// The open date and the enrollment deadline are both formatted as a day through
			// DateFormat.formatDay.
			mClassOpenTimeTv.setText(DateFormat.formatDay(groupClass.getOpenTime()));
			// A missing period clears the text, so stale content is not left from an earlier draw.
			if (groupClass.getPeriod() != null) {
				mClassPeriodTimeTv.setText(groupClass.getPeriod().getDisplayText());
			} else {
				mClassPeriodTimeTv.setText("");
			}
			mClassPositionTv.setText(groupClass.getLocation());
			
			mClassEnrollEndTimeTv.setText(DateFormat.formatDay(groupClass.getDeadline()));
			mClassMinStudentNumTv.setText(groupClass.getMinimum() + "人开班");
			mClassIntroductionTv.setText(groupClass.getClassDesc());
			
			// For 5 enrolled out of 20, the text is "5/20" and only the first character, the
			// enrolled count, is colored, since the span ends at the count's string length.
			SpannableStringBuilder ssb1 = new SpannableStringBuilder(groupClass.getEnrollNum() + "/" + groupClass.getMaximum());
			ssb1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_page_siver_theme)), 0, 
						String.valueOf(groupClass.getEnrollNum()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mClassEnrollStateTv.setText(ssb1);
			
			// fromType returns unknown for unmapped codes instead of null, so the switch always
			// receives a value and unknown falls to default.
			GroupClassStatusEnum status = GroupClassStatusEnum.fromType(groupClass.getStatus());
			switch(status) {
				// Only the two waiting-to-open statuses, codes 2 and 3, make the button active for
				// enrolling.
				case waitOpenWithEnroll:
				case waitOpenWithoutEnroll:
					mEnrollTv.setText("立即报名");
					mEnrollTv.setEnabled(true);
					mEnrollTv.setClickable(true);
					break;
					
				default:
					// Every other status shows the server's status description on a disabled,
					// non-clickable button.
					mEnrollTv.setText(groupClass.getStatusDesc());
					mEnrollTv.setEnabled(false);
					mEnrollTv.setClickable(false);
					break;
			}
		}
	}
	
	/**
	 * Bound through the injector's debounced listener, so it runs at most once per burst of taps.
	 */
	@OnClick(R.id.enroll_tv)
	protected void clickEnrollTv() {
	}
}
