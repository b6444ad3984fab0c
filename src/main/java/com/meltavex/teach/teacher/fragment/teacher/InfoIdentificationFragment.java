/*
 * Shows the state of four teacher verifications (method 1 identity, 2 teacher qualification, 3
 * education, 5 platform) and opens a detail or upload screen when a row is tapped. onCreate
 * registers on the EventBus, onCreateView inflates and binds the views, and onActivityCreated
 * loads the records from the server. The reply fills one field per method plus authInfoList.
 * initAuthInfos then adds default records for missing methods and binds each row's text, color and
 * click action. Later TeacherAuthInfo events replace the identity, qualification or education
 * record and rebind only that row; onDestroy unregisters from the bus.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class InfoIdentificationFragment extends Fragment implements ITitleBar {

	private View rootView;

	@InjectView(R.id.info_identification_title_bar)
	protected TitleBar mTitleBar;

	@InjectView(R.id.relation_auth)
	protected TextView mAuthenticationIdentity;
	@InjectView(R.id.teacher_auth)
	protected TextView mTeacherIdentity;

	@InjectView(R.id.auth_identity)
	protected LinearLayout mAuthenticationIdentityLayout;
	@InjectView(R.id.teacher_identity)
	protected LinearLayout mTeacherIdentityLayout;
	@InjectView(R.id.education_layout)
	LinearLayout mEducationLayout;
	@InjectView(R.id.education_text)
	TextView mEducationText;
	@InjectView(R.id.other_layout)
	protected LinearLayout mOtherAuthLayout;
	@InjectView(R.id.platform_auth)
	LinearLayout mPlatformAuthLayout;
	@InjectView(R.id.platform_auth_text)
	TextView mPlatformAuthText;

	/**
	 * A non-zero status opens the timeline screen under key "info". Status 0 opens an upload
	 * screen chosen by method: 1 goes to ID verification under "authinfo", 2 and 3 go to the main
	 * auth screen under "info_key", and other methods do nothing.
	 */
	private OnClickListener createAuthClickListener(final TeacherAuthInfo info) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (info.authStatus != 0) {
					Bundle bd = new Bundle();
					bd.putParcelable("info", info);
					TerminalActivity.startFragment(getActivity(), TeacherAuthTimeLineFragment.class ,bd);
				} else {
					if (info.authMethod == 1) {
						// 身份认证
						Bundle bd = new Bundle();
						bd.putParcelable("authinfo", info);
						TerminalActivity.startFragment(getActivity(), TeacherIDVerifyFragment.class ,bd);
					} else if (info.authMethod == 2) {
						// 教师资格认证
						Bundle bd = new Bundle();
						// Reads the teacherAuth field when clicked rather than the captured info,
						// so a record replaced by an event is the one passed on.
						bd.putParcelable("info_key", teacherAuth);
						TerminalActivity.startFragment(getActivity(), TeacherMainAuthFragment.class, bd);
					} else if (info.authMethod == 3) {
						// 教育认证
						Bundle bd = new Bundle();
						bd.putParcelable("info_key", educationAuth);
						TerminalActivity.startFragment(getActivity(), TeacherMainAuthFragment.class, bd);
					}
				}
			}
		};
	}

	/**
	 * Maps statuses 1, 2 and 3 to their own colors; every other value, including the 0 used by the
	 * default records, gets auth_unupload_2.
	 */
	private void setAuthStatusColor(TextView textView, int authStatus) {
		int colorResId;
		if (authStatus == 1) {
			colorResId = R.color.auth_unupload;
		} else if (authStatus == 2) {
			colorResId = R.color.auth_state_4;
		} else if (authStatus == 3) {
			colorResId = R.color.auth_unupload_3;
		} else {
			colorResId = R.color.auth_unupload_2;
		}
		textView.setTextColor(getResources().getColor(colorResId));
	}

	/**
	 * Every record from the server reply, used by the other-auth screen; it is appended to on
	 * success and never cleared in this class.
	 */
	ArrayList authInfoList = new ArrayList();

	/**
	 * One record per method; each stays null until the reply or initAuthInfos fills it.
	 */
	TeacherAuthInfo teacherAuth;
	TeacherAuthInfo educationAuth;
	TeacherAuthInfo identityAuth;
	TeacherAuthInfo platformAuth;

	private void loadAuthInfos() {
		// The reply callback switches to the UI thread before it touches fields or views.
		ServiceProvider.getAuthInfos(UserInfo.getInstance().getUserId2(), new INetResponse() {
			@Override
			public void onResponse(INetRequest req, JsonValue resp) {
				if(resp instanceof JsonObject){
					final JsonObject data = (JsonObject)resp;
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if(ServiceError.isSuccess(data)){
								JsonArray arr = data.getJsonArray("data");
								if (arr != null) {
									ArrayList auths = new ArrayList<>();
									for (int i = 0; i < arr.size(); i++) {
										// Each array element is cast straight to JsonObject.
										JsonObject info = (JsonObject) arr.get(i);
										final TeacherAuthInfo authInfo = new TeacherAuthInfo();
										authInfo.parseJson(info);

										// If the reply holds two records with the same method, the
										// later one wins the field, while both still go into the
										// list.
										if (authInfo.authMethod == 1) {
											identityAuth = authInfo;
										}

										if (authInfo.authMethod == 2) {
											teacherAuth = authInfo;
										}

										if (authInfo.authMethod == 3) {
											educationAuth = authInfo;
										}

										if (authInfo.authMethod == 5) {
											platformAuth = authInfo;
										}
										// Records of any method, including ones outside 1, 2, 3
										// and 5, are added to the list.
										auths.add(authInfo);
									}

									authInfoList.addAll(auths);
								}
								// Runs on success with or without the data array, so the rows
								// always get text and click listeners. A failed call has already
								// shown its message through isSuccess.
								initAuthInfos();
							}
						}
					});
				}
			}
		});
	}
	Dialog progressDialog;
	private int selectedAuthIndex = -1;
	/**
	 * Fills any missing method with a status-0 record and default labels, so all four rows are
	 * always bound; a tap on a default identity, qualification or education row goes to its upload
	 * screen.
	 */
	final void initAuthInfos() {
		if (identityAuth == null) {
			identityAuth = new TeacherAuthInfo();
			identityAuth.authMethod = 1;
			identityAuth.authStatus = 0;
			identityAuth.authMethodName = "身份证认证";
			identityAuth.authStatusName = "待上传";
		}

		if (teacherAuth == null) {
			teacherAuth = new TeacherAuthInfo();
			teacherAuth.authMethod = 2;
			teacherAuth.authStatus = 0;
			teacherAuth.authMethodName = "教师资格认证";
			teacherAuth.authStatusName = "待上传";
		}

		if (educationAuth == null) {
			educationAuth = new TeacherAuthInfo();
			educationAuth.authMethod = 3;
			educationAuth.authStatus = 0;
			educationAuth.authMethodName = "学历认证";
			educationAuth.authStatusName = "待上传";
		}

		if (platformAuth == null) {
			platformAuth = new TeacherAuthInfo();
			platformAuth.authMethod = 5;
			platformAuth.authStatus = 0;
			platformAuth.authMethodName = "平台认证";
			platformAuth.authStatusName = "未认证";
		}

		// After the defaults above none of the records is null, so the null checks in the bind
		// methods pass on this path.
		bindIdentityAuth();
		bindTeacherAuth();
		bindEducationAuth();
		bindPlatformAuth();
	}

	/**
	 * Each bind method sets the color before the text, then a listener built from the current
	 * record.
	 */
	private void bindIdentityAuth() {
		if (identityAuth != null) {
			setAuthStatusColor(mAuthenticationIdentity, identityAuth.authStatus);
			mAuthenticationIdentity.setText(identityAuth.authStatusName);
			mAuthenticationIdentityLayout.setOnClickListener(createAuthClickListener(identityAuth));
		}
	}

	private void bindEducationAuth() {
		if (educationAuth != null) {
			setAuthStatusColor(mEducationText, educationAuth.authStatus);
			mEducationText.setText(educationAuth.authStatusName);
			mEducationLayout.setOnClickListener(createAuthClickListener(educationAuth));
		}
	}

	private void bindTeacherAuth() {
		if (teacherAuth != null) {
			setAuthStatusColor(mTeacherIdentity, teacherAuth.authStatus);
			mTeacherIdentity.setText(teacherAuth.authStatusName);
			mTeacherIdentityLayout.setOnClickListener(createAuthClickListener(teacherAuth));
		}
	}

	private void bindPlatformAuth() {
		if (platformAuth != null) {
			setAuthStatusColor(mPlatformAuthText, platformAuth.authStatus);
			mPlatformAuthText.setText(platformAuth.authStatusName);
			// The platform row ignores status and always opens the platform timeline, reading
			// platformAuth at click time.
			mPlatformAuthLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bd = new Bundle();
					bd.putParcelable("info", platformAuth);
					TerminalActivity.startFragment(getActivity(), PlatformAuthTimeLineFragment.class ,bd);
				}
			});
		}
	}

	@Override
	public View createLeftView(Context context, ViewGroup container) {
		ImageView leftView = TitleBarUtils.createIconView(context);
		leftView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back icon closes the whole hosting activity.
				getActivity().finish();
			}
		});

		return leftView;
	}

	@Override
	public View createCenterView(Context context, ViewGroup container) {
		TextView centerView = TitleBarUtils.createTitleTextView(context);
		centerView.setText("资料认证");
		return centerView;
	}

	@Override
	public void onCenterViewAttached(ViewGroup container) {
	}

	@Override
	public View createRightView(Context context, ViewGroup container) {
		return null;
	}

	@Override
	public void onRightViewAttached(ViewGroup container) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading starts here because onCreateView has already injected the views the reply will
		// bind.
		loadAuthInfos();


	}

	Uri photoUri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy so the bus stops delivering events once
		// the fragment is gone.
		EventBus.getDefault().register(this);
		// Built with the activity as its context.
		progressDialog = Methods.createLoadingDialog(getActivity(),"请求处理中...");
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent; the fragment framework attaches the returned view.
		rootView = inflater.inflate(R.layout.info_identification_fragment,
				null);
		// Views must be injected before mTitleBar is used on the next line.
		ButterKnife.inject(this, rootView);
		mTitleBar.setTitleBarListener(this);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		HttpProviderWrapper.getInstance().cancel();
	}

	/**
	 * 需要更新当前界面的Auth信息
	 * @param authInfo
	 */
	public void onEventMainThread(TeacherAuthInfo authInfo){
		Log.d("sam", " info back"+authInfo.authId);
		final TeacherAuthInfo al = authInfo;
		// Only methods 3, 2 and 1 are handled; platform and other events are dropped, and
		// authInfoList is not updated.
		if(al!=null&&al.authMethod==3){
			educationAuth = authInfo;
			bindEducationAuth();
		}
		if(al!=null&&al.authMethod==2){
			teacherAuth = authInfo;
			bindTeacherAuth();
		}
		if(al!=null&&al.authMethod==1){
			identityAuth = authInfo;
			bindIdentityAuth();
		}
	}

	/**
	 * Passes the raw list under "list"; its elements are the TeacherAuthInfo records parsed in
	 * loadAuthInfos.
	 */
	@OnClick(R.id.other_layout)
	void onOtherAuthClicked(){
		// 其他认证
		Bundle bd = new Bundle();
		bd.putParcelableArrayList("list",authInfoList);
		TerminalActivity.startFragment(getActivity(), TeacherOtherAuthInfos.class,bd);
	}

}
