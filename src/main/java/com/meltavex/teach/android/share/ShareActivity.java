/*
 * Shows a panel of share targets and sends the chosen content through ShareManager, then closes
 * itself. Static setters supply the content model, the activity passed to ShareManager and used
 * for resources, and the handler that turns result codes into toasts; these must be set before a
 * button is tapped. Each tap builds a Share from one part of the model, attaches a bitmap taken
 * from the on-disk image cache or a bundled default, and passes it on. The Weibo path keeps the
 * activity open until it resumes or an EventBus result arrives, and retries after an auth error;
 * the other paths finish at once.
 */
package com.meltavex.teach.android.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.android.share.ShareManager.ShareType;
import com.meltavex.teach.android.utils.Variables.AccessTokenType;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.BaseActivity;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.Methods;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ShareActivity extends BaseActivity {

	/**
	 * Static and set only through setActivity; it must be set before any share tap, since
	 * loadDefaultImage reads resources from it and every share call passes it to ShareManager.
	 */
	static Activity mActivity;
	/**
	 * Static content source read by every prepare method; setShareModel must run before a share
	 * button is tapped.
	 */
	private static ShareModel shareModel;
	@InjectView(R.id.renren_layout) ImageView renrenLayout;
	@InjectView(R.id.wf_layout) ImageView wxLayout;
	@InjectView(R.id.wx_layout) ImageView wfLayout;
    @InjectView(R.id.sina_layout) ImageView sinaLayout;
	@InjectView(R.id.share_layout) LinearLayout mShareLayout;
    
	/**
	 * True only after the Weibo button is tapped; it makes onResume finish the activity on return
	 * and makes back() skip the exit animation.
	 */
	private boolean shareLaunched;
	/**
	 * Set when a Weibo response reports an auth failure; it keeps onResume from closing the
	 * activity while the retry is pending.
	 */
	private boolean authFailed;
	/**
	 * The single bitmap used by every share path; each prepared Share holds a reference to it, and
	 * onDestroy recycles it.
	 */
	private Bitmap shareBitmap = null;

	Share sinaShare = null;
    private Share renrenShare = null;
    private Share wxShare = null;
    
    private ProgressDialog mProgressDialog = null; 
    /**
     * Cleared for 500 ms after each share tap by startClickCooldown; each share handler returns
     * early while it is false.
     */
    boolean clickEnabled = true;
    
    @SuppressLint("HandlerLeak")
    private static Handler toastHandler = new Handler() {
		public void handleMessage(Message msg) {

		try {

            Context context = TeachApplication.getInstance();
			switch (msg.what) {
			case 1:
				Methods.showErrorMessage(context.getResources().getString(R.string.share_success_tip));
				break;
			case 2:
				Methods.showErrorMessage(context.getResources().getString(R.string.share_failed_tip));
				break;
			case 3:
				Methods.showErrorMessage(context.getResources().getString(R.string.share_cancel_tip));
				break;
			case 4:
				Methods.showErrorMessage(context.getResources().getString(R.string.request_error));
				break;
			case 5:
				Methods.showErrorMessage(context.getResources().getString(R.string.share_qq_not_installed));
				break;
			case 6:
				Methods.showErrorMessage(context.getResources().getString(R.string.authorize_failed));
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	};
	};
	
	/**
	 * Created and registered on the first Weibo tap only, which is why onDestroy checks it for
	 * null.
	 */
	private ShareActivity.weiboNotInstalledReceiver weiboReceiver = null;

	public static void setShareModel(ShareModel model) {
		shareModel = model;
	}

	/**
	 * Null until bindResultHandler runs; while null, onResponse sends no toast, though the value
	 * is still passed to ShareManager.
	 */
	public static Handler shareResultHandler;

	public static void bindResultHandler() {
		ShareActivity.shareResultHandler = toastHandler;
	}

	/**
	 * Fills sinaShare from the model's weiboInfo with an empty title; the image is whatever
	 * shareBitmap holds after loading, so it can be null when decoding fails.
	 */
	private void prepareSinaShare() {
		if (null == sinaShare) {
			sinaShare = new Share();
		}
		
            sinaShare.title = "";
            sinaShare.description = shareModel.weiboInfo.content;
            sinaShare.url = shareModel.weiboInfo.url;
            if (!TextUtils.isEmpty(shareModel.weiboInfo.imageUrl)) {
                loadShareImage(shareModel.weiboInfo.imageUrl);
            } else {
                loadDefaultImage();
            }
            sinaShare.image = this.shareBitmap;
            sinaShare.accessTokenType = AccessTokenType.SINA;
            sinaShare.shareType = ShareType.TO_ALL_FRIENDS;
	}
	
	/**
	 * Fills renrenShare from primaryInfo with the given token and share type; the renren tap and
	 * the wf_layout contact tap both go through it.
	 */
	private void prepareGeneralShare(AccessTokenType accessTokenType, ShareType shareType) {
		
		if (null == renrenShare) {
			renrenShare = new Share();
		}

		    renrenShare.title = shareModel.primaryInfo.title;
		    renrenShare.description = shareModel.primaryInfo.content;
		    renrenShare.url = shareModel.primaryInfo.url;
            if (!TextUtils.isEmpty(shareModel.primaryInfo.imageUrl)) {
                loadShareImage(shareModel.primaryInfo.imageUrl);
            } else {
                loadDefaultImage();
            }
            renrenShare.image = this.shareBitmap;

		    renrenShare.accessTokenType = accessTokenType;
		    renrenShare.shareType = shareType;
	}
	
	//微信好友分享和朋友圈分享稍微不一样
    private void prepareWeixinShare(AccessTokenType accessTokenType, ShareType shareType) {
        
        // Uses secondaryInfo and its own wxShare object, so the wx_layout path can carry different
        // text from the wf_layout path.
        if (null == wxShare) {
            wxShare = new Share();
        }

            wxShare.title = shareModel.secondaryInfo.title;
            wxShare.description = shareModel.secondaryInfo.content;
            wxShare.url = shareModel.secondaryInfo.url;
            if (!TextUtils.isEmpty(shareModel.secondaryInfo.imageUrl)) {
                loadShareImage(shareModel.secondaryInfo.imageUrl);
            } else {
                loadDefaultImage();
            }
            wxShare.image = this.shareBitmap;

            wxShare.accessTokenType = accessTokenType;
            wxShare.shareType = shareType;
    }

   
    /**
     * A launched Weibo share or an auth failure closes without the exit animation; otherwise
     * finishWithAnimation runs.
     */
    private void back() {
    	if (shareLaunched || authFailed) {
			finish();
    	} else {
	    	finishWithAnimation();
    	}
	}
    
    @Override
    public void onBackPressed() {
    	back();
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.share_layout);
	    // Injection must follow setContentView so the required ids can be found.
	    ButterKnife.inject(this);
        // Adds the share menu to the window's root view in its hidden state, with focus and touch
        // capture set up.
        this.showShareMenu((ViewGroup)getWindow().getDecorView().getRootView());
        // Registration lets onEventMainThread receive ShareSinaEvent on the main thread; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		if (weiboReceiver != null) {
			unregisterReceiver(weiboReceiver);
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		recycleShareBitmap();
	}
	
	/**
	 * Only events with resultCode 1 reach onResponse; any other result code is dropped.
	 */
	public void onEventMainThread(ShareSinaEvent event) {
        if (event.resultCode == 1) {
            BaseResponse response = event.response;
            this.onResponse(response);
        }
	}
	
    /**
     * An errMsg containing both "auth" and "faild" marks an auth failure and schedules a retry
     * without finishing; any other response finishes the activity. Example: errCode 1 sends
     * message 3, which shows share_cancel_tip; an errCode outside 0 to 2 sends nothing.
     */
    public void onResponse(BaseResponse baseResp) {
        this.dismissProgressDialog();
        if (baseResp.errMsg.contains("auth") && baseResp.errMsg.contains("faild")) {
            this.authFailed = true;
            this.retrySinaShare();
        } else {
            if (ShareActivity.shareResultHandler != null) {
                // 0：成功，1：取消，2：失败
                switch (baseResp.errCode) {
                    case 0:
                        shareResultHandler.obtainMessage(1).sendToTarget();
                        break;
                    case 1:
                        shareResultHandler.obtainMessage(3).sendToTarget();
                        break;
                    case 2:
                        shareResultHandler.obtainMessage(2).sendToTarget();
                        break;
                }
            }
            this.finish();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        // Once a Weibo share brings the user back here, the activity closes, unless an auth retry
        // is pending.
        if (this.shareLaunched && !authFailed) {
            this.finish();
        }
        
        // Buttons for apps that are not installed are disabled rather than hidden; the checks
        // repeat on every resume.
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").isWXAppInstalled()) {
            wxLayout.setEnabled(false);
            wfLayout.setEnabled(false);
        }
        
        if (!WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY").isWeiboAppInstalled()) {
            sinaLayout.setEnabled(false);
        }

        // The renren button is disabled when the package com.meltavex.mobile.android is missing.
        boolean renrenInstalled = Methods.isPackageInstalled(this, "com.meltavex.mobile.android");
        if (!renrenInstalled) {
            renrenLayout.setEnabled(false);
        }
    }
    
    @OnClick({R.id.share_cancel, R.id.view_top})
    void onCancelClicked() {
		this.back();
	}
    
    @OnClick(R.id.sina_layout)
    void onSinaClicked() {
	    if (!clickEnabled) {
	        return;
	    }
	    
		// Set before preparing, so onResume and back() treat the activity as having a launched
		// Weibo share.
		shareLaunched = true;
		prepareSinaShare();
        if (sinaShare.image != null) {
			// The receiver lets a matching broadcast close this activity; it is registered once
			// and reused on later taps.
			if (weiboReceiver == null) {
				weiboReceiver = new ShareActivity.weiboNotInstalledReceiver(this);
				registerReceiver(weiboReceiver, new IntentFilter("com.meltavex.teach.android.WEIBONOTINSTALLED"));
			}
			ShareManager.getInstance().share(mActivity, sinaShare,
					shareResultHandler);
		} else {
			// Without an image the Weibo share is not attempted and the activity closes.
			Methods.showErrorMessage("保存图片失败，请检查SD卡是否已满");
			finish();
		}
        // Runs after either branch, so the transition is set even when the Weibo path leaves the
        // activity open.
        overridePendingTransition(0, R.anim.act_animation);
        this.startClickCooldown();
	}
    
    @OnClick(R.id.wx_layout)
    void onWxClicked() {
	    if (!clickEnabled) {
	        return;
	    }
	    
	    // Unlike the Weibo path, this one finishes straight away, so shareLaunched stays false.
	    shareLaunched = false;
        prepareWeixinShare(AccessTokenType.WEIXIN, ShareType.TO_ALL_FRIENDS);
        if (wxShare.image != null) {
            ShareManager.getInstance().share(mActivity, wxShare,
                    shareResultHandler);
        } else {
            Methods.showErrorMessage("保存图片失败，请检查SD卡是否已满");
        }
        // Finishes whether or not a share was sent.
        finishWithAnimation();
        this.startClickCooldown();
    }

    @OnClick(R.id.renren_layout)
    void onRenrenClicked() {
        if (!clickEnabled) {
            return;
        }
        
        shareLaunched = false;
        // Uses the RENREN token with the primaryInfo text; the activity closes right after the
        // share call.
        prepareGeneralShare(AccessTokenType.RENREN, ShareType.TO_ALL_FRIENDS);
        if (renrenShare.image != null) {
            ShareManager.getInstance().share(mActivity, renrenShare,
                shareResultHandler);
        } else {
            Methods.showErrorMessage("保存图片失败，请检查SD卡是否已满");
        }
        finishWithAnimation();
        this.startClickCooldown();
    }
    
    @OnClick(R.id.wf_layout)
    void onWxContactClicked() {
        if (!clickEnabled) {
            return;
        }

        shareLaunched = false;
        // Sends with the WEIXIN token and TO_CONTACT type; prepareGeneralShare fills renrenShare,
        // so that object is the one checked and sent here.
        prepareGeneralShare(AccessTokenType.WEIXIN, ShareType.TO_CONTACT);
        if (renrenShare.image != null) {
            ShareManager.getInstance().share(mActivity, renrenShare,
                shareResultHandler);
        } else {
            Methods.showErrorMessage("保存图片失败，请检查SD卡是否已满");
        }
        finishWithAnimation();
        this.startClickCooldown();
    }

    /**
     * 返回，需要增加activity切换的动画
     */
    private void finishWithAnimation() {
        // The transition is overridden right after finish, so closing plays act_animation with no
        // enter animation.
        finish();
        overridePendingTransition(0, R.anim.act_animation);
    }
    
    /**
     * Keeps the activity it was built with and finishes it when the broadcast arrives, skipping
     * the call if it is already finishing.
     */
    class weiboNotInstalledReceiver extends BroadcastReceiver {
        final ShareActivity activity;

        weiboNotInstalledReceiver(ShareActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

    }
    
    /**
     * 设置500ms点击过滤
     */
    private void startClickCooldown() {
        this.clickEnabled = false;
        // Re-enabling is posted to the application's handler, so taps within 500 ms of a share tap
        // are ignored by the clickEnabled checks.
        TeachApplication.getMainHandler().postDelayed(new Runnable() {
            public void run() {
                clickEnabled = true;
            }
            
        }, 500);
    }
    
    /**
     * 显示进度框，延时2秒后重新分享到微博
     */
    private void retrySinaShare() {
        this.showProgressDialog();
        TeachApplication.getMainHandler().postDelayed(new Runnable() {
            
            @Override
            public void run() {
                // Resends the sinaShare prepared earlier, with its existing bitmap, rather than
                // rebuilding it.
                ShareManager.getInstance().share(mActivity, sinaShare, shareResultHandler);
            }
            
        }, 2000);
    }
    
    public void recycleShareBitmap() {
        // The checks make a second call, or a call after the bitmap was recycled elsewhere, do
        // nothing.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }
    
    private void loadShareImage(String imageUrl) {
    	// The cache key is the MD5 of the URL plus .jpg inside the shareImage directory, so each
    	// distinct URL maps to one file.
    	String imagePath = AppMethods.getDirPath("shareImage") + "/" + Md5.toMD5(imageUrl) + ".jpg";
        boolean b = isCachedImage(imagePath);
        if (!b) {
            loadDefaultImage();
        } else {
            // decodeFile returns null for a file it cannot decode, which the click handlers catch
            // through their image != null checks.
            shareBitmap = BitmapFactory.decodeFile(imagePath);
        }
    }
    
    private void loadDefaultImage() {
        // Decodes the bundled icon only when no live bitmap is held, so a bitmap already loaded
        // for an earlier share is kept instead.
        if (shareBitmap == null || shareBitmap.isRecycled()) {
            shareBitmap = BitmapFactory.decodeResource(ShareActivity.mActivity.getResources(), R.drawable.share_icon_default);
        }
    }
    
    public static void setActivity(Activity v) {
        mActivity = v;
    }
    
    /**
     * A file counts only if it exists, is a regular file and exceeds 1024 bytes: a 1024-byte file
     * returns false, a 1025-byte one true.
     */
    public static boolean isCachedImage(String path) {
        File file = new File(path);
        if (!file.exists() || !file.isFile() || file.length() <= 1024L) {
            return false;
        }
        return true;
    }
    
    public void showShareMenu(ViewGroup view) {
        this.addShareMenu(view, true);
    }
    
    public void addShareMenu(ViewGroup viewGroup, boolean sendKeyEvent) {
        // Inflates share_menu, hides it with GONE, and adds it centered in viewGroup, sized to the
        // wallpaper's desired minimum width and height.
        this.shareView = LayoutInflater.from(this).inflate(R.layout.share_menu, null);

        // With sendKeyEvent the menu takes focus so its key listener gets the back key, and its
        // touch listener consumes every touch so nothing beneath reacts.
        if (sendKeyEvent) {
            this.shareView.setFocusable(true);
            this.shareView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent event) {
                    return true;
                }
            });
            this.shareView.requestFocus();
        }

        this.shareView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ret = false;
                switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    //如果正在show的时候，返回键才有用
                    if (isShareMenuShowing()) {
                        // Stops pending HTTP work through HttpProviderWrapper before hiding;
                        // returning true consumes the back key event.
                        HttpProviderWrapper.getInstance().stop();
                        hideShareMenu();
                        ret = true;
                    }
                    break;
                }
                return ret;
            }
        });
        
        this.shareView.setVisibility(View.GONE);
        // Stored for hasShareMenuView, which searches it for share_menu_root.
        this.shareParent = viewGroup;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        		getWallpaperDesiredMinimumWidth(), getWallpaperDesiredMinimumHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        
        this.shareView.setLayoutParams(params);
        viewGroup.addView(this.shareView);
    }
    
    protected void showProgressDialog() {
        try {
            // The dialog is built once and reused; any error while building or showing it is
            // printed and ignored.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setCancelable(true);
                mProgressDialog.setTitle( getResources().getString(R.string.module_profile_agenda_save_title) );
                mProgressDialog.setIcon(android.R.drawable.ic_dialog_info);
                mProgressDialog.setMessage(getResources().getString(R.string.public_loading));
            }
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    protected void dismissProgressDialog() {
        // Does nothing when no dialog was ever created.
        if (mProgressDialog != null) {
                mProgressDialog.dismiss();
        }
    }
    
    private ViewGroup shareParent; 
    
    protected View shareView;
    
    public void hideShareMenu() {
        if (this.shareView != null) {
            this.shareView.setVisibility(View.GONE);
        }
    }

    public boolean isShareMenuShowing() {
        // Visibility only counts when the menu view is also found under shareParent.
        return this.hasShareMenuView() && this.shareView.getVisibility() == View.VISIBLE;
    }
    
    public boolean hasShareMenuView() {
        // Requires addShareMenu to have run, since that sets both shareView and shareParent.
        return this.shareView != null
                && shareParent.findViewById(R.id.share_menu_root) != null;
    }
}
