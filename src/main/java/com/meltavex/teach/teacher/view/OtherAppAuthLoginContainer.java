/*
 * Linear layout that inflates three third-party auth images and starts a login for the tapped one.
 * Each tap disables all three images for one second and stores the chosen type in the static
 * accessTokenType. It then either sends an authorization request through wxApi or passes the QQ or
 * Renren login to the shared ThirdPartyAuthLoginManager along with the static mHandler.
 * loginWithWeixin later hands a code to the manager under the WEIXIN type. setContext must be
 * called before any tap, because every login call passes the static hostFragment.
 */
package com.meltavex.teach.teacher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.android.utils.Variables.AccessTokenType;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.otherappauthlogin.ThirdPartyAuthLoginManager;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 第三方应用授权登录容器，仅用于显示第三方应用授权登录按钮
 * 
 *
 */
public class OtherAppAuthLoginContainer extends LinearLayout {
	@InjectView(R.id.wx_auth) ImageView wxAuth;
	@InjectView(R.id.qq_auth) ImageView qqAuth;
	@InjectView(R.id.renren_auth) ImageView renrenAuth;
	
	
	/**
	 * Static, so all instances share one host and the last setContext call wins; the handler in
	 * OtherAppAuthLoginContainer$1 reads it as well.
	 */
	static Fragment hostFragment;
	

	private IWXAPI wxApi;

	private static ThirdPartyAuthLoginManager loginManager;
	
	private Context mContext;
	
	/**
	 * Holds the type of the most recent tap, set before its login call and never reset in this
	 * class.
	 */
	public static AccessTokenType accessTokenType = AccessTokenType.NULL ;
	
	@SuppressLint("HandlerLeak")
	public static Handler mHandler = new OtherAppAuthLoginContainer$1();
	
	public OtherAppAuthLoginContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public OtherAppAuthLoginContainer(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		mContext = getContext();
		// Static and reassigned by every constructed container; loginWithWeixin depends on at
		// least one container having run init.
		loginManager = ThirdPartyAuthLoginManager.getInstance();
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View mContentView = inflater.inflate(R.layout.other_app_login_container,this);
		// Inflating with this as root attaches the layout to the container, and inject needs those
		// views to exist, so it must come after inflate.
		ButterKnife.inject(this, mContentView);
		wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
	}
	
	@OnClick(R.id.wx_auth) void onWxAuthClick(){
		disableAuthButtons();
		accessTokenType = AccessTokenType.WEIXIN ;
		// With the app missing only a toast is shown, and the buttons still come back after the
		// delay.
		if (!wxApi.isWXAppInstalled()) {
			AppMethods.showToast(2131427979);
		} else {
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			wxApi.sendReq(req);
		}
	};
	
	@OnClick(R.id.qq_auth) void onQqAuthClick(){
		disableAuthButtons();
		accessTokenType = AccessTokenType.QQ ;
		// The shared mHandler is passed so the result reaches OtherAppAuthLoginContainer$1 on the
		// handler's thread.
		loginManager.authLogin(hostFragment, AccessTokenType.QQ,mHandler, false, "");
	};
	
	@OnClick(R.id.renren_auth) void onRenrenAuthClick(){
		disableAuthButtons();
		accessTokenType = AccessTokenType.RENREN ;
		loginManager.authLogin(hostFragment, AccessTokenType.RENREN,mHandler, false, "");
	};
	
	/**
	 * Calling this again within the second queues another re-enable, so the buttons come back one
	 * second after the first tap.
	 */
	private void disableAuthButtons(){
		wxAuth.setEnabled(false);
		qqAuth.setEnabled(false);
		renrenAuth.setEnabled(false);
		// 一秒后重新启用授权按钮
		new Handler().postDelayed(new OtherAppAuthLoginContainer$2(this), 1000);
	}

	public static void loginWithWeixin(String code) {
		loginManager.authLogin(hostFragment, AccessTokenType.WEIXIN,mHandler, false, code);
	}


	public ThirdPartyAuthLoginManager getLoginManager() {
		return loginManager;
	}

	/**
	 * 设置宿主Fragment
	 * @param fragment 宿主Fragment
	 */
	public void setContext(Fragment fragment) {
		hostFragment = fragment;
	}

}
