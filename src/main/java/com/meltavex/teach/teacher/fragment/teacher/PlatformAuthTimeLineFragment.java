/*
 * Shows a teacher's certification progress as a four-step timeline: profile, courses, identity
 * check and final platform review. When the view is created, the fragment binds its views, hides
 * the content, wires the step buttons and asks ServiceProvider for the current state. A successful
 * reply fills the shared PlatformAuthState, and updateViews redraws every step from its integer
 * code. Any String posted on the default EventBus while the fragment is registered repeats the
 * request. The title bar's right button and the clickable tail of the heading text both open the
 * same contact list.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.NonLineClickSpan;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

/**
 * Acts as the ITitleBar listener for its own title bar and supplies the back, title and contact
 * views.
 */
public class PlatformAuthTimeLineFragment extends Fragment implements ITitleBar {

	/**
	 * Holds the four step codes last received from the server. Each starts at 0, which every
	 * update method below draws as the not-done case.
	 */
	public class PlatformAuthState {
		public int profile; // 档案是否完善
		public int course; // 课程是否配置
		public int identityAuth; // 身份审核
		public int platformAuth; // 平台审核

		public PlatformAuthState() {
			profile = 0;
			course = 0;
			identityAuth = 0;
			platformAuth = 0;
		}

		/**
		 * Overwrites all four codes from one object, truncating each number with an int cast. The
		 * keys are read exactly as spelled here, including where they differ from the field names.
		 * A null object leaves the previous codes in place.
		 */
		public void updateFromJson(final JsonObject jsonObject) {
			if (jsonObject != null) {
				profile = (int) jsonObject.getNum("profile");
				course = (int) jsonObject.getNum("course");
				identityAuth = (int) jsonObject.getNum("identiyAuth");
				platformAuth = (int) jsonObject.getNum("platFormAuth");
			}
		}
	}
	
	@InjectView(R.id.content)
	LinearLayout mContentLayout;
	@InjectView(R.id.title_bar)
	TitleBar mTitleBar;

	@InjectView(R.id.first_icon)
	ImageView firstImg;
	@InjectView(R.id.first_line)
	ImageView firstLine;
	@InjectView(R.id.first_text)
	TextView firstText;
	@InjectView(R.id.teacher_profile_btn)
	Button teacherProfileBtn;
	@InjectView(R.id.first_text_info)
	TextView firstTextInfo;
	@InjectView(R.id.first_text_success_info)
	TextView firstTextSuccessInfo;

	@InjectView(R.id.second_icon)
	ImageView secondImg;
	@InjectView(R.id.second_line)
	ImageView secondLine;
	@InjectView(R.id.second_text)
	TextView secondText;
	@InjectView(R.id.teacher_courses_btn)
	Button teacherCoursesBtn;
	@InjectView(R.id.second_text_info)
	TextView secondTextInfo;

	@InjectView(R.id.last_icon)
	ImageView lastImg;
	@InjectView(R.id.last_line)
	ImageView lastLine;
	@InjectView(R.id.last_text)
	TextView lastText;
	@InjectView(R.id.teacher_upload_id_btn)
	Button teacherUploadIdBtn;
	@InjectView(R.id.last_text_info)
	TextView lastTextInfo;

	@InjectView(R.id.auth_result_icon)
	ImageView authResultImg;
	@InjectView(R.id.auth_result_text)
	TextView authResultText;
	@InjectView(R.id.platform_auth_text)
	TextView mPlatformAauthText;

	PlatformAuthState authState;

	Dialog loadingDialog;

	public PlatformAuthTimeLineFragment() {
		authState = new PlatformAuthState();
	}

	/**
	 * Code 1 marks the profile step complete: checked icon, blue label, the second line drawable,
	 * and the success note in place of the hint and edit button. Any other value, 0 included,
	 * restores the pending look with the profile button visible.
	 */
	private void updateProfileStep(int index) {
		int resId;
		if (index == 1) {
			firstImg.setImageResource(R.drawable.icon_papper_check_timeline);
			firstText.setTextColor(getResources().getColor(
					R.color.txtColorBlue04));
			resId = R.drawable.icon_line_second_timeline;
			firstTextInfo.setVisibility(View.GONE);
			teacherProfileBtn.setVisibility(View.GONE);
			firstTextSuccessInfo.setVisibility(View.VISIBLE);
		} else {
			firstImg.setImageResource(R.drawable.icon_papper_uncheck_timeline);
			firstText.setTextColor(getResources().getColor(
					R.color.txtColorGray04));
			resId = R.drawable.icon_line_first_timeline;
			teacherProfileBtn.setVisibility(View.VISIBLE);
			firstTextInfo.setVisibility(View.VISIBLE);
			firstTextSuccessInfo.setVisibility(View.GONE);
		}
		firstLine.setImageResource(resId);
	}

	/**
	 * Follows the same two-state rule as the profile step. Code 1 hides the courses button and
	 * shows the info text; any other code shows the button and hides the text.
	 */
	private void updateCourseStep(int index) {
		if (index == 1) {
			secondLine.setImageResource(R.drawable.icon_line_second_timeline);
			secondImg.setImageResource(R.drawable.icon_papper_check_timeline);
			secondText.setTextColor(getResources().getColor(
					R.color.txtColorBlue04));
			teacherCoursesBtn.setVisibility(View.GONE);
			secondTextInfo.setVisibility(View.VISIBLE);
		} else {
			secondLine.setImageResource(R.drawable.icon_line_first_timeline);
			secondImg.setImageResource(R.drawable.icon_papper_uncheck_timeline);
			secondText.setTextColor(getResources().getColor(
					R.color.txtColorGray04));
			teacherCoursesBtn.setVisibility(View.VISIBLE);
			secondTextInfo.setVisibility(View.GONE);
		}
	}

	/**
	 * The identity step has four branches. Code 2 draws the checked state, while 1 and 3 draw the
	 * unchecked state with different labels and no button. Any other code shows the upload button
	 * with the label hidden, so the upload button appears only in that last case.
	 */
	private void updateIdStep(int index) {
		if (index == 2) {
			lastLine.setImageResource(R.drawable.icon_line_second_timeline);
			lastImg.setImageResource(R.drawable.icon_papper_check_timeline);
			lastText.setTextColor(getResources().getColor(
					R.color.txtColorBlue04));
			teacherUploadIdBtn.setVisibility(View.GONE);
			lastTextInfo.setVisibility(View.VISIBLE);
			lastTextInfo.setText("已添加");
		} else if (index == 1) {
			lastLine.setImageResource(R.drawable.icon_line_first_timeline);
			lastImg.setImageResource(R.drawable.icon_papper_uncheck_timeline);
			lastText.setTextColor(getResources().getColor(
					R.color.txtColorGray04));
			teacherUploadIdBtn.setVisibility(View.GONE);
			lastTextInfo.setVisibility(View.VISIBLE);
			lastTextInfo.setText("待审核");
		} else if (index == 3) {
			lastLine.setImageResource(R.drawable.icon_line_first_timeline);
			lastImg.setImageResource(R.drawable.icon_papper_uncheck_timeline);
			lastText.setTextColor(getResources().getColor(
					R.color.txtColorGray04));
			teacherUploadIdBtn.setVisibility(View.GONE);
			lastTextInfo.setVisibility(View.VISIBLE);
			lastTextInfo.setText("认证失败");
		} else {
			lastLine.setImageResource(R.drawable.icon_line_first_timeline);
			lastImg.setImageResource(R.drawable.icon_papper_uncheck_timeline);
			lastText.setTextColor(getResources().getColor(
					R.color.txtColorGray04));
			teacherUploadIdBtn.setVisibility(View.VISIBLE);
			lastTextInfo.setVisibility(View.GONE);
		}
	}

	/**
	 * Code 1 draws the checked icon and blue text; every other code draws the unchecked icon and
	 * gray text.
	 */
	private void updateAuthResult(int index) {
		if (index == 1) {
			authResultImg.setImageResource(R.drawable.icon_papper_check_timeline);
			authResultText.setTextColor(getResources().getColor(
					R.color.txtColorBlue04));
		} else {
			authResultImg
					.setImageResource(R.drawable.icon_papper_uncheck_timeline);
			authResultText.setTextColor(getResources().getColor(
					R.color.txtColorGray04));
		}
	}

	private void init() {
		// The content stays hidden until a successful status reply reaches updateViews, so a
		// failed request leaves the timeline invisible.
		mContentLayout.setVisibility(View.GONE);
		// Each button opens its editor fragment through TerminalActivity with no arguments. The
		// timeline here is refreshed through the EventBus handler at the end of the class.
		teacherProfileBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TerminalActivity
						.startFragment(getActivity(), TeacherProfileEditFragment.class, null);
			}
		});
		teacherCoursesBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TerminalActivity.startFragment(getActivity(), TeacherCourseFragment.class, null);
			}
		});
		teacherUploadIdBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TerminalActivity.startFragment(getActivity(),
						TeacherIDVerifyFragment.class, null);
			}
		});
	}

	/**
	 * The span runs from length minus 12 up to length. For example, a 40-character string gets the
	 * clickable range 28 to 40. A string shorter than 12 characters would give a negative start,
	 * and setSpan would throw.
	 */
	private void setupPlatformAuthText() {
		SpannableStringBuilder ssb = new SpannableStringBuilder(
				getString(R.string.t9_timeline_title));
		// the last 12 characters open the contact dialog
		ssb.setSpan(new NonLineClickSpan(getActivity().getResources()
				.getColor(R.color.color_3f94eb)) {

			@Override
			public void onClick(View widget) {
				// Only position 0 of the contact list does anything. It builds an ACTION_DIAL
				// intent for a fixed number, which opens the dialer with that number filled in but
				// does not place the call.
				String[] items = getActivity()
						.getResources()
						.getStringArray(
								R.array.feedback_medium_array);
				new TeachDialog.Builder(getActivity())
						.setListItems(
								items,
								new android.widget.AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										switch (position) {
										case 0:
											Intent intent = new Intent(
													Intent.ACTION_DIAL, Uri
															.parse("tel:4001234567"));
											intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(intent);
											break;
										}

									}

								}).setSingleButtonMode(false).build().show();

			}
		}, ssb.length()-12, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		mPlatformAauthText.setText(ssb);
		// Without LinkMovementMethod the TextView would not pass touches to the span, and the
		// span's onClick would never fire.
		mPlatformAauthText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Shows the reused loading dialog, then fetches the state. The callback posts all view work
	 * through runOnUiThread, so it runs on the main thread whichever thread delivers the response.
	 */
	private void requestAuthState() {
		Methods.showDialog(getActivity(), loadingDialog);
		ServiceProvider.getPlatformAuthProcess(new INetResponse() {
			@Override
			public void onResponse(INetRequest req, final JsonValue response) {
				if (response instanceof JsonObject) {
					final JsonObject json = (JsonObject) response;
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Only a reply that ServiceError reports as a success triggers a
							// redraw. A success without a data object still calls updateViews, so
							// the timeline appears with the codes it already held, all 0 on first
							// load.
							if (ServiceError.isSuccess(json)) {
								JsonObject data = json.getJsonObject("data");
								if (data != null) {
									authState.updateFromJson(data);
								}
								updateViews();
							}
						}
					});
				}
				// The dialog is dismissed for every reply, including replies that are not objects.
				// It is dismissed right after the runnable is posted, so it can close before the
				// redraw runs.
				Methods.dismissDialog(getActivity(), loadingDialog);
			}
		});
	}
	
	/**
	 * Reveals the content, then applies each stored code to its step. The layout must already be
	 * bound, since every helper writes to injected views.
	 */
	final void updateViews() {
		mContentLayout.setVisibility(View.VISIBLE);
		updateProfileStep(authState.profile);
		updateCourseStep(authState.course);
		updateIdStep(authState.identityAuth);
		updateAuthResult(authState.platformAuth);
	}

	/**
	 * The back icon finishes the whole host activity.
	 */
	@Override
	public View createLeftView(Context context, ViewGroup parent) {
		ImageView backIcon = TitleBarUtils.createIconView(context);
		backIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		return backIcon;
	}

	@Override
	public View createCenterView(Context context, ViewGroup parent) {
		TextView title = TitleBarUtils.createTitleTextView(context);
		title.setText("审核结果");
		return title;
	}

	@Override
	public void onCenterViewAttached(ViewGroup leftView) {
	}

	/**
	 * The right title-bar button opens the same contact list as the heading span, with the same
	 * single handled entry.
	 */
	@Override
	public View createRightView(Context context, ViewGroup parent) {
		TextView title = TitleBarUtils.createButton(context,
				getString(R.string.t9_title_bar_right_title));
		title.setTextColor(getResources().getColor(R.color.color_3f94eb));
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] items = getActivity()
						.getResources()
						.getStringArray(
								R.array.feedback_medium_array);
				new TeachDialog.Builder(getActivity())
						.setListItems(
								items,
								new android.widget.AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										switch (position) {
										case 0:
											Intent intent = new Intent(
													Intent.ACTION_DIAL, Uri
															.parse("tel:4001234567"));
											intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(intent);
											break;
										}

									}

								}).setSingleButtonMode(false).build().show();

			}
		});

		return title;
	}

	@Override
	public void onRightViewAttached(ViewGroup rightView) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts from onCreate to onDestroy, where it is paired with unregister. The
		// loading dialog is built once here, so every request reuses it.
		EventBus.getDefault().register(this);
		loadingDialog = Methods.createLoadingDialog(getActivity(), "数据处理中...");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.t9_timeline_layout, container, false);
		// Injection must come before setTitleBarListener and init, because both use fields that
		// stay null until ButterKnife fills them.
		ButterKnife.inject(this, v);
		mTitleBar.setTitleBarListener(this);
		init();

		// Each call of onCreateView starts a new status request.
		requestAuthState();
		setupPlatformAuthText();
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// 监听更新的Event
	public void onEventMainThread(String msg) {
		// EventBus delivers any posted String here on the main thread, matched by this method
		// name. The message is only logged, and every such event reloads the state whatever it
		// says.
		Log.d("devtag", "PlatformAuthTimeLineFragment refreshMsg: " + msg);
		requestAuthState();
	}
}
