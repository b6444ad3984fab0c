/*
 * Form screen for adding a group class or changing an existing one, driven by an operate mode read
 * from the fragment arguments in onCreate. onCreateView inflates and binds the layout, and
 * initView then shows the sections for that mode and fills them from groupClass. The date pickers
 * and the period and introduction child screens write straight into groupClass, while text fields
 * are copied in by validateForm or readFormIntoGroupClass. Saving validates, then creates or
 * updates through ServiceProvider, posts a GroupClassEvent on success and finishes the activity.
 * Leaving through back or the title bar icon compares the form against the clone taken in mode 2
 * and offers to save.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.DateFormat;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

/**
 * 组建方案/修改方案
 * 
 */
public class SetGroupClassFragment extends SmartFragment implements ITitleBar {

	/**
	 * Stays -1 when there are no arguments. Mode 0 shows every section with the title-bar save
	 * icon. Mode 1 collapses the extra section, shows the bottom confirm button and clears both
	 * dates. Mode 2 edits an existing class and saves only real changes.
	 */
	private int operateType = -1; //操作类型，2为修改班课

	@InjectView(R.id.mSetGroupClassTb) TitleBar mSetGroupClassTb; 
	@InjectView(R.id.mCourseNameTv) TextView mCourseNameTv;
	@InjectView(R.id.mClassNameEt) EditTextWithClearButton mClassNameEt;
	@InjectView(R.id.mClassTotalTimeEt) EditText mClassTotalTimeEt;
	@InjectView(R.id.mClassTotalTimeLl) LinearLayout mClassTotalTimeLl;
	@InjectView(R.id.mClassPriceEt) EditText mClassPriceEt;
	@InjectView(R.id.mClassOpenTimeTv) TextView mClassOpenTimeTv;
	@InjectView(R.id.mClassOpenTimeLl) LinearLayout mClassOpenTimeLl;
	@InjectView(R.id.mClassPeriodTimeTv) TextView mClassPeriodTimeTv;
	@InjectView(R.id.mClassPeriodTimeLl) LinearLayout mClassPeriodTimeLl;
	@InjectView(R.id.mClassPositionEt) EditText mClassPositionEt;
	@InjectView(R.id.mClassIntroductionTv) TextView mClassIntroductionTv;
	@InjectView(R.id.mClassIntroductionLl) LinearLayout mClassIntroductionLl;
	@InjectView(R.id.mClassMaxStudentNumEt) EditText mClassMaxStudentNumEt;
	@InjectView(R.id.mClassMinStudentNumEt) EditText mClassMinStudentNumEt;
	@InjectView(R.id.mClassEnrollEndTimeTv) TextView mClassEnrollEndTimeTv;
	@InjectView(R.id.mClassEnrollEndTimeLl) LinearLayout mClassEnrollEndTimeLl;
	@InjectView(R.id.mLookMoreInfoLl) LinearLayout mLookMoreInfoLl;
	@InjectView(R.id.mMoreContentLl) LinearLayout mMoreContentLl;
	@InjectView(R.id.mOperateLl) LinearLayout mOperateLl;
	@InjectView(R.id.mConfirmContinueGroupClassBtn) Button mConfirmContinueGroupClassBtn;	
	@InjectView(R.id.mContentSv) ScrollView mContentSv;
	
	private TextView mTitleView;
	View saveButton;	//右侧确认按钮
	/**
	 * Shown by createGroupClass and updateGroupClass while a request is in flight, and dismissed
	 * in their callbacks whatever the result.
	 */
	Dialog loadingDialog;

	/**当前组建班级数据**/
	GroupClass groupClass = new GroupClass();
	/**原始班级数据**/
	private GroupClass originalGroupClass = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		readArguments();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View contentView = inflater.inflate(R.layout.fragment_set_group_class, container,false);
		ButterKnife.inject(this, contentView);
		
		// Registers this fragment as the TitleBar listener, which supplies the left, center and
		// right views through the create*View callbacks. initView later dereferences saveButton
		// and mTitleView from those callbacks.
		mSetGroupClassTb.setTitleBarListener(this);
		
		loadingDialog = Methods.createLoadingDialog(getActivity(), "数据处理中...");

		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		  
		//内容区域点击，软键盘隐藏
		mContentSv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
				AppMethods.hideSoftInput(v);
                return false;
            }
        });
		
		initView();
	}

	@Override
	public boolean shouldHideSoftInputInBlankArea() {
		//点击空白区域，软键盘隐藏
		return true;
	}

	/**
	 * Expands the collapsed section that modes 1 and 2 hide at start; the link row is hidden
	 * because it has no further use.
	 */
	@OnClick(R.id.mLookMoreInfoTv)
	protected void clickLookMoreInfoTv(){
		mMoreContentLl.setVisibility(View.VISIBLE);
		mLookMoreInfoLl.setVisibility(View.GONE);		
	}
	
	/**
	 * 点击初次上课时间
	 */
	@OnClick(R.id.mClassOpenTimeLl)
	protected void clickClassOpenTimeLl(){
		// Calendar months are 0-based here and in DatePickerDialog, so the values pass through
		// unchanged.
		Calendar calendar = Calendar.getInstance();
		//最小3天后
		calendar.add(Calendar.DAY_OF_MONTH, 3);
		
		int mYear= calendar.get(Calendar.YEAR),
				mMonth = calendar.get(Calendar.MONTH) ,
				mDay = calendar.get(Calendar.DAY_OF_MONTH) ;
		
		// A stored open time replaces the default only if it falls on or after today+3. If today
		// is day d, the default is d+3; a stored d+10 is shown as d+10, and a stored d+1 falls
		// back to d+3.
		if(null!=groupClass && groupClass.getOpenTime()>0){
			calendar.setTimeInMillis(groupClass.getOpenTime());
			int year= calendar.get(Calendar.YEAR),
					month= calendar.get(Calendar.MONTH)  ,
					day= calendar.get(Calendar.DAY_OF_MONTH) ;
			
			if(compareDate(year, month, day, mYear, mMonth, mDay) >= 0){
				mYear= year;
				mMonth = month;
				mDay =  day;
			}
		}
		
		if(AppMethods.isApiLevelAtLeast(11)){
            datePickerDialog = new DatePickerDialog(getActivity(),
                    DatePickerDialog.THEME_HOLO_LIGHT,
                    openDateListener, mYear, mMonth, mDay);
        }else{
            datePickerDialog = new DatePickerDialog(getActivity(),
                    openDateListener, mYear, mMonth, mDay);
        }
        datePickerDialog.show();
	}

	private DatePickerDialog datePickerDialog;
	/**
	 * Accepts any day from today on, although the picker opens three days ahead. The chosen day is
	 * stored as local midnight, so the same day always gives the same millis.
	 */
	private DatePickerDialog.OnDateSetListener openDateListener = new DatePickerDialog.OnDateSetListener() {

		@Override
        public void onDateSet(DatePicker datePicker, int year, int month,int dayOfMonth) {
			
			Calendar calendar = Calendar.getInstance();
			int mYear= calendar.get(Calendar.YEAR),
					mMonth = calendar.get(Calendar.MONTH) ,
					mDay = calendar.get(Calendar.DAY_OF_MONTH) ;
			if(compareDate(year, month, dayOfMonth, mYear, mMonth, mDay) <0 ){
				AppMethods.showToast("开课日期不能早于今天");
				return;
			}
			
			if (groupClass == null) {
				groupClass = new GroupClass();
			}
			calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

			groupClass.setOpenTime(calendar.getTimeInMillis());
			mClassOpenTimeTv.setText(DateFormat.formatDay(groupClass.getOpenTime()));
		}
	};

	/**
	 * Compares year, then month, then day, and returns 1, -1 or 0 at the first difference. For
	 * example, equal years with months 0 and 1 give -1 without looking at the days. The caller
	 * must pass the same month base on both sides.
	 */
	final int compareDate(int year1, int month1, int day1, int year2, int month2, int day2){
		if(year1 > year2){
    		return 1;
    	}else if(year1 < year2){
    		return -1;
    	}else if(month1 > month2){
    		return 1;
    	}else if(month1 < month2){
    		return -1;
    	}else if(day1 > day2){
    		return 1;
    	}else if(day1 < day2){
    		return -1;
    	}
		return 0;
	}
	
	
	
	/**
	 * 点击上课时段
	 */
	@OnClick(R.id.mClassPeriodTimeLl)
	protected void clickClassPeriodTimeLl(){
		// The current period is passed under the key "period" so the child screen can open with
		// it. The reply arrives in onActivityResult under REQUEST_CODE_SELECT_GROUP_CLASS_TIME.
		Bundle bundle = new Bundle();
		if(null!=groupClass && null!=groupClass.getPeriod()){
			bundle.putSerializable("period", groupClass.getPeriod());
		}
		TerminalActivity.startFragmentForResult(this, SelectGroupClassTimeFragment.class, bundle, REQUEST_CODE_SELECT_GROUP_CLASS_TIME);
	}

	/**
	 * 点击班课介绍
	 */
	@OnClick(R.id.mClassIntroductionLl)
	protected void clickClassIntroductionLl(){
		// An empty description is not sent, so the child screen opens blank in that case. Its
		// reply comes back under REQUEST_CODE_EDIT_GROUP_CLASS_INTRODUCTION.
		Bundle bundle = new Bundle();
		if(null!=groupClass && !TextUtils.isEmpty(groupClass.getClassDesc()) ){
			bundle.putSerializable("introduction", groupClass.getClassDesc());
		}
		TerminalActivity.startFragmentForResult(this, EditGroupClassIntroductionFragment.class, bundle, REQUEST_CODE_EDIT_GROUP_CLASS_INTRODUCTION);
	}

	/**
	 * 点击班课报名结束时间
	 */
	@OnClick(R.id.mClassEnrollEndTimeLl)
	protected void clickEnrollEndTimeLl(){
		Calendar calendar = Calendar.getInstance();
		//最早为明天
		calendar.add(Calendar.DAY_OF_MONTH, 1);

		int mYear= calendar.get(Calendar.YEAR),
				mMonth = calendar.get(Calendar.MONTH) ,
				mDay = calendar.get(Calendar.DAY_OF_MONTH) ;
		
		// The check here is != 0, while the open-time picker checks > 0. In both cases a stored
		// date earlier than the default earliest day (tomorrow here) is replaced by the default.
		if(null!=groupClass && groupClass.getDeadline()!=0){
			calendar.setTimeInMillis(groupClass.getDeadline());
			int year= calendar.get(Calendar.YEAR),
					month= calendar.get(Calendar.MONTH)  ,
					day= calendar.get(Calendar.DAY_OF_MONTH) ;
			
			if(compareDate(year, month, day, mYear, mMonth, mDay) >= 0){
				mYear= year;
				mMonth = month;
				mDay =  day;
			}
		}
		
        if(AppMethods.isApiLevelAtLeast(11)){
            datePickerDialog = new DatePickerDialog(getActivity(),
                    DatePickerDialog.THEME_HOLO_LIGHT,
                    enrollEndDateListener, mYear, mMonth, mDay);
        }else{
            datePickerDialog = new DatePickerDialog(getActivity(),
                    enrollEndDateListener, mYear, mMonth, mDay);
        }
        datePickerDialog.show();		
	}
	/**
	 * The deadline is stored as 23:59:59.999 of the chosen day, so enrolment stays open for that
	 * whole day. Choosing today is accepted even though the picker suggests tomorrow.
	 */
	private DatePickerDialog.OnDateSetListener enrollEndDateListener = new DatePickerDialog.OnDateSetListener() {

		@Override
        public void onDateSet(DatePicker datePicker, int year, int month,int dayOfMonth) {

			Calendar calendar = Calendar.getInstance();
			int mYear= calendar.get(Calendar.YEAR),
					mMonth = calendar.get(Calendar.MONTH) ,
					mDay = calendar.get(Calendar.DAY_OF_MONTH) ;
			if(compareDate(year, month, dayOfMonth, mYear, mMonth, mDay) <0 ){
				AppMethods.showToast("截止日期不能早于今天");
				return;
			}
			
			if (groupClass == null) {
				groupClass = new GroupClass();
			}

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);

			groupClass.setDeadline(calendar.getTimeInMillis());
			mClassEnrollEndTimeTv.setText(DateFormat.formatDay(groupClass.getDeadline()));
		}
	};
	

	/**
	 * Two distinct codes let onActivityResult tell the period reply from the introduction reply.
	 */
	final static int REQUEST_CODE_SELECT_GROUP_CLASS_TIME = 0xABAD;
	final static int REQUEST_CODE_EDIT_GROUP_CLASS_INTRODUCTION = 0xABBD;
	
	/**
	 * data is read only when the result is RESULT_OK. A cancelled child screen leaves groupClass
	 * and the labels unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case REQUEST_CODE_SELECT_GROUP_CLASS_TIME:
			if (resultCode == Activity.RESULT_OK) {

				// If the reply carries no period, null is stored, and refreshPeriodText then keeps
				// the old label while validateForm will reject the form.
				Period period = (Period) data.getSerializableExtra("period");
				if (groupClass == null) {
					groupClass = new GroupClass();
				}
				groupClass.setPeriod(period);				
				refreshPeriodText();
			}
			
			break;
			
		case REQUEST_CODE_EDIT_GROUP_CLASS_INTRODUCTION:
			if (resultCode == Activity.RESULT_OK) {
				String introduction = data.getStringExtra("introduction");
				if (groupClass == null) {
					groupClass = new GroupClass();
				}
				groupClass.setClassDesc(introduction);
				mClassIntroductionTv.setText(introduction);
			}
			
			break;
			
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
		
	}

	
	/**
	 * The icon takes the same path as the back key: a fast-click guard, then confirmExit.
	 */
	@Override
	public View createLeftView(Context context, ViewGroup parent) {
		ImageView iv = TitleBarUtils.createIconView(context);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ClickUtil.isFastClick()){
					return;
				}
				confirmExit();
			}
		});
		return iv;
	}

	@Override
	public View createCenterView(Context context, ViewGroup parent) {
		// This text is only a starting value; initView overwrites it for each known mode.
		mTitleView = TitleBarUtils.createTitleTextView(context);
		mTitleView.setText("添加班课");
		return mTitleView;
	}

	@Override
	public void onCenterViewAttached(ViewGroup parent) {
	}

	@Override
	public View createRightView(Context context, ViewGroup parent) {
		// The icon saves with a confirmation dialog. In mode 1 it is hidden, and the bottom button
		// takes its place.
		saveButton = TitleBarUtils.createDrawableImageView(context, R.drawable.icon_save);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ClickUtil.isFastClick()){
					return;
				}
				saveGroupClass(true);
			}	
		});
		return saveButton;
	}

	@Override
	public void onRightViewAttached(ViewGroup parent) {
	}
	

	/**
	 * 点击上底部确认并继续按钮：发布班课
	 */
	@OnClick(R.id.mConfirmContinueGroupClassBtn)
	protected void clickConfirmContinueGroupClass(){
		if(ClickUtil.isFastClick()){
			return;
		}
		saveGroupClass(true);
	}
	
	
	/**
	 * @param needConfirm	是否需要用户确认弹窗，否则是退出弹窗
	 */
	final void saveGroupClass(boolean needConfirm){
		if(!validateForm()){
			return;
		}
		
		switch (operateType) {
		case 0:
		case 1:

			if(needConfirm){
				final	TeachDialog dialog = new TeachDialog.Builder(getActivity())
				.setTitle("确认添加班课？")
				.setMessage("班课添加后不能再编辑，请确认所有信息是否填写正确")
				.build();
				dialog.setRightButton("确认", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						
						createGroupClass(groupClass);
					}
				});
				dialog.setLeftButton("取消",  new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				dialog.show();
				
			}else{
				createGroupClass(groupClass);
			}

			break;
			
		case 2: //修改方案
			if(hasUnsavedChanges()){
				if(needConfirm){
					final	TeachDialog dialog = new TeachDialog.Builder(getActivity())
					.setTitle("确认设置班课？")
					.setMessage("班课设置后不能再编辑，请确认所有信息是否填写正确")
					.build();
					dialog.setRightButton("确认", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							updateGroupClass(groupClass);
						}
					});
					dialog.setLeftButton("取消",  new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
					dialog.show();
					
				}else{
					updateGroupClass(groupClass);
				}
			
			}else{
				AppMethods.showToast("请修改您的班课信息后再保存");
			}
			
			break;

		default:
			break;
		}

	}
	

	/**
	 * 组建班课请求，创建班课方案
	 */
	private void createGroupClass( final GroupClass gc){
		if(null!=groupClass){
			saveButton.setClickable(false); //禁止保存
			mConfirmContinueGroupClassBtn.setClickable(false); //禁止发布
			Methods.showDialog(getActivity(), loadingDialog);
			
			ServiceProvider.createGroupClass(gc, new INetResponse(){

				@Override
				public void onResponse(INetRequest req, JsonValue response) {
					
					Methods.dismissDialog(getActivity(), loadingDialog);
					saveButton.setClickable(true);
					mConfirmContinueGroupClassBtn.setClickable(true);
					
					if(response instanceof JsonObject){
						JsonObject res = (JsonObject)response;
						// On success the response must carry data.groupClassId; if it does not,
						// the screen stays open. The new id and the auditing status are written
						// onto gc before it is posted with eventType 0.
						if(ServiceError.isSuccess(res)){
							JsonObject data= res.getJsonObject("data");
							if(data==null || data.containsKey("groupClassId")==false){
								return;
							}
							long groupClassId = data.getNum("groupClassId");
							gc.setGroupClassId(groupClassId);
							gc.setStatus(GroupClassStatusEnum.auditing.getType());
							gc.setStatusDesc(GroupClassStatusEnum.auditing.getDescription());
							gc.toJson();
							
							GroupClassEvent event = new GroupClassEvent();
							event.eventType = 0;
							event.groupClass = gc;
							EventBus.getDefault().post(event);
							
							if (getActivity() != null) {
								// The broadcast action goes out before finish so that other
								// screens can close along with this one.
								getActivity().sendBroadcast(new Intent("com.meltavex.teach.mobile.choosecourses.finish"));
								getActivity().finish();
							}
						}
					}
				}
			});
		}
	}
	
	/**
	 * 修改班课请求，修改班课方案
	 */
	final void updateGroupClass(final GroupClass gc) {
		if(null!=groupClass){
			saveButton.setClickable(false);
			mConfirmContinueGroupClassBtn.setClickable(false); //禁止发布
			Methods.showDialog(getActivity(), loadingDialog);
			
			ServiceProvider.updateGroupClass(gc, new INetResponse(){

				@Override
				public void onResponse(INetRequest req, JsonValue response) {
					
					Methods.dismissDialog(getActivity(), loadingDialog);
					saveButton.setClickable(true);
					mConfirmContinueGroupClassBtn.setClickable(true);
					
					if(response instanceof JsonObject){
						JsonObject res = (JsonObject)response;
						if(ServiceError.isSuccess(res)){
							gc.setStatus(GroupClassStatusEnum.auditing.getType());
							gc.setStatusDesc(GroupClassStatusEnum.auditing.getDescription());
							gc.toJson();
							GroupClassEvent event = new GroupClassEvent();
							event.eventType = 1;
							event.groupClass = gc;
							
							EventBus.getDefault().post(event);
							
							if (getActivity() != null) {
								getActivity().finish();
							}
						}
					}
				}
			});
		}
	}



	/**
	 * First sets section visibility and title by mode. If groupClass is null it stops there;
	 * otherwise it fills the fields. Mode 0 gets only the course name.
	 */
	private void initView(){

		switch (operateType) {
		case 0:
			mMoreContentLl.setVisibility(View.VISIBLE);
			mLookMoreInfoLl.setVisibility(View.GONE);
			mOperateLl.setVisibility(View.GONE);
			saveButton.setVisibility(View.VISIBLE);
			mTitleView.setText("添加班课");
			
			break;

		case 1:
			mMoreContentLl.setVisibility(View.GONE);
			mLookMoreInfoLl.setVisibility(View.VISIBLE);
			mOperateLl.setVisibility(View.VISIBLE);
			mConfirmContinueGroupClassBtn.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.GONE);
			mTitleView.setText("班课设置");
			break;

		case 2: //修改方案
			mMoreContentLl.setVisibility(View.GONE);
			mLookMoreInfoLl.setVisibility(View.VISIBLE);
			mOperateLl.setVisibility(View.GONE);
			saveButton.setVisibility(View.VISIBLE);
			mTitleView.setText("班课设置");
			
			break;
		default:
			break;
		}

		if(groupClass==null){
			return;
		}
		
		mCourseNameTv.setText(groupClass.getCourseName());
		//填充已有的数据
		switch (operateType) {
		// The date labels are left empty here because readArguments reset both dates to 0 for this
		// mode, so the user must pick them again.
		case 1:
			mClassNameEt.setText(groupClass.getCourseForthName());
			mClassTotalTimeEt.setText(String.valueOf(groupClass.getTotalTime()) );
			mClassPriceEt.setText( String.valueOf(groupClass.getTotalMoney()) );
			
			if(groupClass.getPeriod()!=null){
				mClassPeriodTimeTv.setText(groupClass.getPeriod().getDisplayText() );
			}else{
				mClassPeriodTimeTv.setText("");
			}
			
			mClassPositionEt.setText(groupClass.getLocation());
			mClassIntroductionTv.setText(groupClass.getClassDesc());
			mClassMaxStudentNumEt.setText(String.valueOf(groupClass.getMaximum()));
			mClassMinStudentNumEt.setText(String.valueOf(groupClass.getMinimum()) );
			break;

		// The name field is shown but disabled, so only the other fields can change.
		// hasUnsavedChanges still compares the whole object against the clone.
		case 2: //修改方案
			mClassNameEt.setText(groupClass.getCourseForthName());
			mClassNameEt.setEnabled(false);
			mClassNameEt.hideClearButton();
			mClassTotalTimeEt.setText( String.valueOf(groupClass.getTotalTime()) );
			mClassPriceEt.setText(String.valueOf(groupClass.getTotalMoney()) );
			mClassOpenTimeTv.setText(DateFormat.formatDay(groupClass.getOpenTime()) );
			
			if(groupClass.getPeriod()!=null){
				mClassPeriodTimeTv.setText(groupClass.getPeriod().getDisplayText() );
			}else{
				mClassPeriodTimeTv.setText("");
			}
			mClassPositionEt.setText(groupClass.getLocation());
			mClassIntroductionTv.setText(groupClass.getClassDesc());
			mClassMaxStudentNumEt.setText(String.valueOf(groupClass.getMaximum()));
			mClassMinStudentNumEt.setText(String.valueOf(groupClass.getMinimum()) );
			mClassEnrollEndTimeTv.setText(DateFormat.formatDay(groupClass.getDeadline()) );
			break;
		}
		
		
	}

	/**
	 * 表单校验
	 * 
	 * @return 校验是否通过
	 */
	private boolean validateForm(){
		boolean pass = false;
		
		String courseForthName = mClassNameEt.getText().toString().trim();
		if(TextUtils.isEmpty(courseForthName)){
			AppMethods.showToast("请填写您的具体课程名称");
			
		}else{
			if(groupClass==null){
				groupClass = new GroupClass();
			}
			groupClass.setCourseForthName(courseForthName);
			
			String totalTime = mClassTotalTimeEt.getText().toString().trim();
			if(TextUtils.isEmpty(totalTime) || !TextUtils.isDigitsOnly(totalTime) || !fitsInt(totalTime)){
				AppMethods.showToast("请填写您的班课总时长");
				
			}else{
				int classTotalNume = Integer.parseInt(totalTime);
				if(classTotalNume<=0){
					AppMethods.showToast("班课总时长不能为0");
					
				}else{
					groupClass.setTotalTime(classTotalNume);
					
					String totalMoney = mClassPriceEt.getText().toString().trim();
					if(TextUtils.isEmpty(totalMoney) || !TextUtils.isDigitsOnly(totalMoney) || !fitsInt(totalMoney)){
						AppMethods.showToast("请填写您的班课整期的价格");
						
					}else{
						int money = Integer.parseInt(totalMoney);
						groupClass.setTotalMoney(money);
						
						if(groupClass.getOpenTime()<=0){
							AppMethods.showToast("请选择您的初次上课时间");
							
						}else{
							
							//时间段
							if(groupClass.getPeriod()==null || !groupClass.getPeriod().isValid()){
								AppMethods.showToast("请选择您的每周上课时间");
							}else{
								//上课地点
								String location = mClassPositionEt.getText().toString().trim();
								if(TextUtils.isEmpty(location)){
									AppMethods.showToast("请填写您的上课地点");
								}else{
									groupClass.setLocation(location);
									
									//班课介绍
									if(TextUtils.isEmpty(groupClass.getClassDesc())){
										AppMethods.showToast("请填写您的课程教学计划");
									}else{
										
										String maxNum = mClassMaxStudentNumEt.getText().toString().trim();
										if(TextUtils.isEmpty(maxNum) || !TextUtils.isDigitsOnly(maxNum) || !fitsInt(maxNum)){
											AppMethods.showToast("请填写您的人数上限");
											
										}else{
											int max = Integer.parseInt(maxNum);
											if(max<=0){
												AppMethods.showToast("人数上限不能为0");
												
											}else{
												groupClass.setMaximum(max);
												
												String minNum = mClassMinStudentNumEt.getText().toString().trim();
												if(TextUtils.isEmpty(minNum) || !TextUtils.isDigitsOnly(minNum) || !fitsInt(minNum)){
													AppMethods.showToast("请填写您的人数下限");
													
												}else{
													int min = Integer.parseInt(minNum);
													if(min<=0){
														AppMethods.showToast("人数下限不能为0");
														
													}else{
														groupClass.setMinimum(min);	
														
														//报名截止时间
														if(groupClass.getDeadline()<=0L){
															AppMethods.showToast("请选择您的报名截止日期");
															
														}else{
															pass = true; //验证通过
														}
														

													}
												}												
											}
										}
										
									}
									
									
								}
							}
						
						}
					}
				}
			}
		}
		
		return pass;
	}

	/**
	 * 把当前表单的数据存储到groupClass中
	 */
	private void readFormIntoGroupClass(){
		String courseForthName = mClassNameEt.getText().toString().trim();
		if(groupClass==null){
			groupClass = new GroupClass();
		}
		groupClass.setCourseForthName(courseForthName);
		
		String totalTime = mClassTotalTimeEt.getText().toString().trim();
		if(TextUtils.isEmpty(totalTime) || !TextUtils.isDigitsOnly(totalTime) || !fitsInt(totalTime)){
			groupClass.setTotalTime(0);
			
		}else{
			int classTotalNume = Integer.parseInt(totalTime);
			groupClass.setTotalTime(classTotalNume);
		}
					
		String totalMoney = mClassPriceEt.getText().toString().trim();
		if(TextUtils.isEmpty(totalMoney) || !TextUtils.isDigitsOnly(totalMoney) || !fitsInt(totalMoney)){
			groupClass.setTotalMoney(0);
		}else{
			int money = Integer.parseInt(totalMoney);
			groupClass.setTotalMoney(money);
		}
		//上课地点
		String location = mClassPositionEt.getText().toString().trim();
		groupClass.setLocation(location);
		String maxNum = mClassMaxStudentNumEt.getText().toString().trim();
		if(TextUtils.isEmpty(maxNum) || !TextUtils.isDigitsOnly(maxNum) || !fitsInt(maxNum)){	
			groupClass.setMaximum(0);						
		}else{
			int max = Integer.parseInt(maxNum);
			groupClass.setMaximum(max);						
		}
		String minNum = mClassMinStudentNumEt.getText().toString().trim();
		if(TextUtils.isEmpty(minNum) || !TextUtils.isDigitsOnly(minNum) || !fitsInt(minNum)){
			groupClass.setMinimum(0);						
		}else{
			int min = Integer.parseInt(minNum);
			groupClass.setMinimum(min);						
		}

	}

	/**
	 * Called only after isDigitsOnly has passed, so the only failure left is overflow. For
	 * example, "2147483647" returns true and "2147483648" returns false.
	 */
	private static boolean fitsInt(String digits){
		try {
			Integer.parseInt(digits);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 上课时间段
	 */
	private void refreshPeriodText() {
		if(null!=groupClass && groupClass.getPeriod()!=null){	
			mClassPeriodTimeTv.setText(groupClass.getPeriod().getDisplayText() );
		}
	}


	/**
	 * 读取Fragment参数
	 */
	private void readArguments() {
		Bundle args = getArguments();
		if(args!=null){
			this.operateType = args.getInt("operate", -1);
			this.groupClass = (GroupClass) args.getSerializable("group_class");
			
			this.originalGroupClass = null;
			switch (operateType) {
			case 1:

				groupClass.setOpenTime(0L);//初次上课时间
				groupClass.setDeadline(0L);//报名截止时间
				break;

			case 2: //修改方案
				//保留一份原始数据
				try {
					this.originalGroupClass = (GroupClass)groupClass.clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				
				break;
			}
			
		}
	}



	/**
	 * The form is read first so that typed edits count in the comparison. Confirming saves without
	 * a second dialog; cancelling finishes and drops the edits.
	 */
	final void confirmExit(){
		//读取当前表单
		readFormIntoGroupClass();
		
		if(this.hasUnsavedChanges()){
			final	TeachDialog dialog = new TeachDialog.Builder(getActivity())
			.setMessage("是否保存对当前信息的修改")
			.build();
			dialog.setRightButton("确认", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					saveGroupClass(false);
				}
			});
			dialog.setLeftButton("取消",  new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
			dialog.show();
			
		}else{
			getActivity().finish();
		}
	}
	
	/**
	 * Reports no change only when both objects are null or the clone isSameAs the current data. In
	 * modes 0 and 1 there is no clone, so any non-null groupClass counts as changed and leaving
	 * always asks.
	 */
	private boolean hasUnsavedChanges(){
		boolean has = true;
		if(originalGroupClass==null && groupClass==null){
			has = false;
		}else if(originalGroupClass!=null && originalGroupClass.isSameAs(groupClass)){
			has = false;
		}
		return has;
	}
	
	
	/**
	 * Returning true consumes the back key, leaving confirmExit to decide whether and when the
	 * activity finishes.
	 */
	@Override
	public boolean onBackPressed() {
		confirmExit();
		return true;
	}


}
