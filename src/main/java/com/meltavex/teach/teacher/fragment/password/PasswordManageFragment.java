/*
 * Account-settings screen with pay-password, login-password, bind-phone, version-check and logout
 * rows. onCreateView binds the views and chooses the pay-password state. A cached UserInfo group
 * id of 1 is used at once; any other value triggers a server query whose reply updates both the
 * cache and the rows. onResume redraws from the cache each time the screen returns.
 * applyPayPasswordState posts every redraw to the UI thread, so the network callback can call it
 * from any thread. Each row click opens another fragment through TerminalActivity.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.FirstActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.app.AppConfig;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.upgrade.UpgradeManager;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.TeachDialog;

public class PasswordManageFragment extends Fragment implements ITitleBar{
	@InjectView(R.id.password_manage_tb)
	TitleBar mPasswordManageTb;//标题栏
	@InjectView(R.id.set_paypassword_bt)
	TextView mSetPayPasswordTitle;//设置支付密码
	@InjectView(R.id.set_paypassword_ll)
	LinearLayout mSetPayPasswordLayout;//设置支付密码
	@InjectView(R.id.retrieve_paypassword_divider)
	View mRetrievePayPasswordDivider; //找回密码
	@InjectView(R.id.retrieve_paypassword_ll)
	LinearLayout mRetrievePayPasswordLayout; //找回密码
	@InjectView(R.id.current_version_code_tv)
	TextView mVersionCode;		//当前版本号
	
	/**
	 * Pay-password state: 0 means none is set and any other value counts as set. It is reloaded
	 * from UserInfo's group id in onCreateView and onResume.
	 */
	int hasPayPassword = 0;
	
	/**
	 * Title-bar callbacks, active because onCreateView registers this fragment as the TitleBar
	 * listener.
	 */
	@Override
	public View createCenterView(Context context, ViewGroup titleGroup) {
		TextView titleView = TitleBarUtils.createTitleTextView(context);
		titleView.setText("账户设置");
		return titleView;
	}
	
	@Override
	public void onCenterViewAttached(ViewGroup titleGroup) {
		
	}
	
	@Override
	public View createLeftView(Context context, ViewGroup parent) {
		ImageView leftView = TitleBarUtils.createIconView(context);
		// The back icon finishes the whole host activity, not just this fragment.
		leftView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		return leftView;
	}

	@Override
	public View createRightView(Context context, ViewGroup parent) {
		return null;
	}

	@Override
	public void onRightViewAttached(
			ViewGroup parent) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.password_manage_layout, null);
		// Injection must run before any view field is used below, because it fills
		// mPasswordManageTb, mVersionCode and the pay-password rows.
		ButterKnife.inject(this, view);
		mPasswordManageTb.setTitleBarListener(this);
		// The group id doubles as the cached pay-password flag, where 1 means set.
		hasPayPassword = UserInfo.getInstance().getGroupId();
		mVersionCode.setText(AppConfig.getVersion());
		// Only a cached 1 skips the network. A cached 0, or any other value, sends the
		// hasSetPayCode query.
		if (hasPayPassword == 1) {
			applyPayPasswordState(1);
		} else {
			ServiceProvider.hasSetPayCode(new INetResponse() {	
				@Override
				public void onResponse(INetRequest req, JsonValue obj) {
					if (obj instanceof JsonObject) {
						JsonObject result = (JsonObject) obj;
						if (ServiceError.isSuccess(result)) {
							JsonObject data = result.getJsonObject("data");
							// A successful reply without data leaves the rows as onResume drew
							// them.
							if (data != null) {
								// hasSet is truncated to int. A value of 0 caches group id 0 and
								// any other number caches 1, while hasPayPassword keeps the raw
								// number.
								hasPayPassword = (int) data.getNum("hasSet");
								if (hasPayPassword == 0) {
									UserInfo.getInstance().setGroupId(0);
								} else {
									UserInfo.getInstance().setGroupId(1);
								}
								applyPayPasswordState(hasPayPassword);
							}	
						} else {
							// On a service error the rows are drawn from the value read from
							// UserInfo above.
							applyPayPasswordState(hasPayPassword);
						}
					}
				}
			});
		}
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume picks up any group id written while this screen was hidden. It
		// also draws the rows once before the query in onCreateView answers.
		hasPayPassword = UserInfo.getInstance().getGroupId();
		applyPayPasswordState(hasPayPassword);
	}
	
	/**
	 * Returns without drawing when getActivity() is null, as when a network reply arrives after
	 * the fragment is detached. Otherwise the redraw is posted to the UI thread, because callers
	 * may run elsewhere.
	 */
	final void applyPayPasswordState(final int state) {
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (state == 0) {//未设置
					mSetPayPasswordTitle.setText(R.string.set_paypassword);
					// The listener is replaced on every call, so the row always opens the screen
					// that matches the latest state.
					mSetPayPasswordLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TerminalActivity.startFragment(getActivity(), PayPasswordSetFragment.class, null);
						}
					});
					mRetrievePayPasswordLayout.setVisibility(View.GONE);
					mRetrievePayPasswordDivider.setVisibility(View.GONE);
				} else {//已设置
					mSetPayPasswordTitle.setText(R.string.change_paypassword);
					mSetPayPasswordLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TerminalActivity.startFragment(getActivity(), ModifyPayPasswordFragment.class, null);
						}
					});
					mRetrievePayPasswordLayout.setVisibility(View.VISIBLE);
					mRetrievePayPasswordDivider.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	@OnClick(R.id.login_password_set_ll)
	void clickLogin() {//修改登录密码  修改密码
		TerminalActivity.startFragment(getActivity(), LoginPasswordSetFragment.class, null);
	}
	
	@OnClick(R.id.retrieve_paypassword_ll) //找回支付密码
	void clickRetrievePayPsw() {
		// This opens the same PayPasswordSetFragment as first setup, told apart only by
		// is_retrieve_psw set to true.
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_retrieve_psw", true);
		TerminalActivity.startFragment(getActivity(), PayPasswordSetFragment.class, bundle);
	}
	
	@OnClick(R.id.bind_phone_ll)
	void clickBindPhone() {
		TerminalActivity.startFragment(getActivity(), BindPhoneFragment.class, null);
	}
	
	@OnClick(R.id.check_version_ll)
	void onVersionClick() {
		// A tap that ClickUtil counts as too quick is ignored, so rapid repeats do not start
		// several upgrade checks.
		if (!ClickUtil.isFastClick()) {
			UpgradeManager.getInstance().checkUpgrade(getActivity(), true);
		}
	}
	
	@OnClick(R.id.logout_bt)
	protected void clickLogout() {
		// Logout needs confirmation. The right button logs out through UserInfo, calls
		// FirstActivity.restart, and then dismisses the dialog.
		TeachDialog.Builder build = new TeachDialog.Builder(getActivity());
		build.setMessageResId(R.string.sure_logout);
		final TeachDialog dlg = build.build();
		dlg.setRightButton(getActivity().getResources().getString(R.string.task_logout), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserInfo.getInstance().logout(getActivity());
				FirstActivity.restart(getActivity());
				dlg.dismiss();
			}
		});
		dlg.setLeftButton(getActivity().getResources().getString(R.string.dialog_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		dlg.show();
	}
}
