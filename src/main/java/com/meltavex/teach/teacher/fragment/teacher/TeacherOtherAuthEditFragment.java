/*
 * Lets a teacher create or edit one auth entry made of a name and an uploaded photo. onCreate
 * reads the arguments that set the mode and any existing entry. init runs from onCreateView after
 * the views are bound; it either builds a fresh entry or marks the passed one for editing, then
 * fills the form. A photo goes through a camera or gallery picker, onActivityResult, then
 * uploadHeadImage, whose response stores the returned url in mAuthUrl. Submitting checks that a
 * name and a url are present, sends an add or modify request, and on success posts the updated
 * entry on the EventBus and closes the activity.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mobile.android.img.recycling.view.RecyclingImageView;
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
import com.meltavex.teach.teacher.utils.ImagePickUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.TeachDialog;
import com.meltavex.teach.teacher.view.TeachDialog.Builder;

import de.greenrobot.event.EventBus;

public class TeacherOtherAuthEditFragment extends SmartFragment implements ITitleBar{


	/**
	 * Url of the auth photo, taken from the passed entry or from a finished upload; submit refuses
	 * to run while it is empty.
	 */
	String mAuthUrl;
	
	/**
	 * "new_auth" and "edit_auth" change how init prepares authInfo; any other value leaves
	 * authInfo as it was passed.
	 */
	private String authType;
	
	TeacherAuthInfo authInfo;

	LoadOptions headOptions;

	/**
	 * Uri handed to the camera, kept until onActivityResult can upload the photo taken there.
	 */
	Uri pendingPhotoUri;

	/**
	 * Created on the first upload and reused for later ones.
	 */
	Dialog progressDialog;

	/**
	 * When non-empty, a successful submit also sends a broadcast before finishing.
	 */
	String fromAuthLine;
	
	@InjectView(R.id.tabar)
	TitleBar mTitleBar;

	@InjectView(R.id.auth_img_upload_layout)
	RelativeLayout mUploadLayout;

	@InjectView(R.id.auth_name)
	EditText mNameText;
	
	@InjectView(R.id.auth_submit)
	TextView mSubmit;

	@InjectView(R.id.auth_head_image)
	AutoAttachRecyclingImageView headView;

	@Override
	public View createLeftView(Context arg0, ViewGroup arg1) {
		ImageView leftView = TitleBarUtils.createIconView(arg0);
		leftView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		return leftView;
	}

	@Override
	public View createCenterView(Context arg0, ViewGroup arg1) {
		TextView titleView = TitleBarUtils.createTitleTextView(arg0);
		titleView.setText("填写认证信息");
		return titleView;
	}

	@Override
	public View createRightView(Context arg0, ViewGroup arg1) {
		return null;
	}
	
	@Override
	public void onCenterViewAttached(ViewGroup arg0) {
		
	}
	
	@Override
	public void onRightViewAttached(ViewGroup arg0) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read here, before any view exists; init depends on authType, authInfo and
		// mAuthUrl being set by this point.
		if(getArguments() != null){
			authType = getArguments().getString("type_key");
			authInfo = getArguments().getParcelable("info_key");
			fromAuthLine = getArguments().getString("from_auth_line");
			if(authInfo != null){
				mAuthUrl = authInfo.authUrls;
			}
		}
		
		headOptions = new LoadOptions();
		headOptions.loadingResId = 2130837811;
		headOptions.failResId = 2130837811;
		// Image loads are sized to a square of 40 dp converted to pixels.
		int pixel = Methods.dipToPx(getActivity(), 40.0F);
		headOptions.setTargetSize(pixel, pixel);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_teacher_other_auth_edit,container, false);
		// Views must be bound before init, which uses mTitleBar, headView and mNameText.
		ButterKnife.inject(this, root);
		init();
		return root;
	}

	private void init(){
		mTitleBar.setTitleBarListener(this);
		// A new entry starts at version 1 with status 0 and method 4; editing keeps the passed
		// entry and only sets its version to 2.
		if("new_auth".equals(authType)){
			Log.d("devlog", "new other ,,,,,");
			authInfo = new TeacherAuthInfo();
			authInfo.version = 1;
			authInfo.authStatus = 0;
			authInfo.authMethod = 4;
		}else if("edit_auth".equals(authType)){
			Log.d("devlog", "edit other ,,,,,");
			authInfo.version = 2;
		}
		if(!TextUtils.isEmpty(mAuthUrl)){
			headView.loadImage(mAuthUrl, headOptions,
					new BaseImageLoadingListener() {

						@Override
						public void onLoadingComplete(String imageUri,
								RecyclingImageView view,
								LoadOptions options, Drawable arg3, boolean arg4) {
							// The view's drawable is cleared before the base listener handles the
							// finished load.
							view.setImageDrawable(null);
							super.onLoadingComplete(imageUri, view, options,
									arg3, arg4);
						}

					});
		}
		if(authInfo != null && !TextUtils.isEmpty(authInfo.authName)){
			mNameText.setText(authInfo.authName);
			// Places the cursor after the prefilled name.
			mNameText.setSelection(authInfo.authName.length());
		}
	}
	@OnClick(R.id.auth_submit)
	void onSubmitClicked(){
		if(validateInput()){
			submitAuth();
		}
	}

	private void submitAuth(){
		// The name is read once so the value sent matches the one later saved into authInfo.
		final String name = mNameText.getText().toString().trim();
		INetResponse response = new INetResponse(){
			@Override
			public void onResponse(INetRequest req, JsonValue response) {
				JsonObject object = (JsonObject)response;
				// A failed response does nothing here: the form stays open and authInfo is
				// unchanged.
				if(ServiceError.isSuccess(object)){
					JsonObject data = object.getJsonObject("data");
					if(data != null){
						long authId = data.getNum("authId");
						// A positive authId from the server replaces the local one; otherwise the
						// existing id is kept, which on edit is the id that was sent.
						if(authId > 0){
							authInfo.authId = authId;
						}
					}
					authInfo.authUrls = mAuthUrl;
					authInfo.authName = name;
					authInfo.authMethod = 4;
					// Status 1 and method 4 are set whatever the entry held before, so subscribers
					// receive the state after submit.
					authInfo.authStatus = 1;
					EventBus.getDefault().post(authInfo);
					Activity activity = getActivity();
					// The event is posted before this check, so it still goes out if the fragment
					// was detached while the request ran.
					if (activity == null) {
						return;
					}
					if(!TextUtils.isEmpty(fromAuthLine)){
						Intent intent = new Intent("com.meltavex.teach.teacher.fragment.teacher.finishauthline");
						activity.sendBroadcast(intent);
					}
					activity.finish();
				}
			}};
		// an existing auth id means the entry is modified, otherwise a new one is added
		if(authInfo.authId > 0){
			ServiceProvider.modifyOtherAuthInfos(String.valueOf(authInfo.authId),mAuthUrl, name, response);
		}else{
			ServiceProvider.addOtherAuthInfos(mAuthUrl, name, response);
		}
		
	}
	
	@OnClick(R.id.auth_img_upload_layout)
	void onHeaderLayoutClick() {
		showPhotoPicker();
	}

	/**
	 * Checks the name first, then the photo url, and shows one toast for the first missing value;
	 * returns true only when both are present.
	 */
	private boolean validateInput() {
		boolean result = false;
		if(TextUtils.isEmpty(mNameText.getText().toString().trim())){
			AppMethods.showToast("请填写认证名称哦");
		}else if(TextUtils.isEmpty(mAuthUrl)){
			AppMethods.showToast("请上传认证照片哦~");
		}else{
			result = true;
		}
		return result;
	}

	private void showProgressDialog(){
		if(progressDialog == null){
			progressDialog = Methods.createLoadingDialog(getActivity(), "请求处理中...");
			progressDialog.setCanceledOnTouchOutside(false);
		}
		Methods.showDialog(getActivity(), progressDialog);
	}
	
	private void showPhotoPicker(){
		String[] items = new String[] {"拍照", "从手机相册选择" };
		TeachDialog.Builder builder = new Builder(getActivity())
				.setListItems(items, new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> list, View arg1,
							int which, long arg3) {
						// The camera choice keeps the returned uri for onActivityResult; the
						// gallery choice needs none because the picked uri arrives in the result
						// intent.
						switch (which) {
						case 0:
							pendingPhotoUri = ImagePickUtil.startCamera(TeacherOtherAuthEditFragment.this);
							break;
						case 1:
							ImagePickUtil.pickFromGallery(TeacherOtherAuthEditFragment.this);
							break;
						}
					}
				});
		builder.setSingleButtonMode(false).build().show();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks are ignored, and request codes other than these two fall through the
		// switch.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// photo taken with the camera
			case 64730:
				if(pendingPhotoUri != null){
					uploadHeadImage(pendingPhotoUri);
				}
				break;
			// photo picked from the gallery
			case 64731:
				if (data != null) {
					Uri uri = ImagePickUtil.handleGalleryResult(
							getActivity(), data);
					if (uri != null) {
						uploadHeadImage(uri);
					}
				}
				break;
			}
		}
	}

	/**
	 * 上传认证照片
	 */
	private void uploadHeadImage(Uri uri) {
		if (uri != null) {
			// The uri's path is used both as the name sent and as the source of the compressed
			// bytes.
			String headPath = uri.getPath();
			showProgressDialog();
			INetResponse response = new INetResponse() {

				@Override
				public void onResponse(INetRequest req, final JsonValue response) {

					final JsonObject object = (JsonObject) response;
					final Activity activity = getActivity();
					if (activity == null) {
						return;
					}
					// Setting mAuthUrl and loading the image are posted to the activity's UI
					// thread, whichever thread delivers the response.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (ServiceError.isSuccess(object)) {
								JsonObject data = object.getJsonObject("data");
								// A new url replaces any earlier one, so submitting after several
								// uploads sends the last.
								mAuthUrl = data.getString("mainUrl");
								headView.loadImage(mAuthUrl, headOptions,
										new BaseImageLoadingListener() {

											@Override
											public void onLoadingComplete(String imageUri,
													RecyclingImageView view,
													LoadOptions options, Drawable arg3, boolean arg4) {
												view.setImageDrawable(null);
												super.onLoadingComplete(imageUri, view, options,
														arg3, arg4);
											}

										});
							}
						}
					});
						// The dialog is dismissed after both success and failure, but only while
						// the fragment is attached, because of the early return above.
						Methods.dismissDialog(getActivity(), progressDialog);
						
				}
			};

			ServiceProvider.uploadImage(headPath, Methods.getCompressedImageBytes(headPath), 2, response);
		}
	}
}
