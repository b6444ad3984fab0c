/*
 * Launch router that finishes itself at once. It shows the welcome screen, or in debug goes
 * straight to home or sign-in by login state, and it sends a channel activation request until one
 * succeeds. The request key is an MD5 over device info, app identifiers and build details,
 * combined with an MD5 of the app's first signing certificate, and it is kept in a static field
 * for the process.
 */
package com.meltavex.teach.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.meltavex.mobile.android.utils.ActivityStack;
import com.meltavex.teach.teacher.activity.base.BaseActivity;
import com.meltavex.teach.teacher.app.AppConfig;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.fragment.WelcomeFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.SettingManager;
import com.meltavex.teach.teacher.utils.UserInfo;

import java.security.MessageDigest;
import java.util.List;

public class FirstActivity extends BaseActivity {

	/**
	 * Starts a fresh FirstActivity in a new task, then asks ActivityStack to finish all tracked
	 * activities, so the app restarts from routing.
	 */
	public static void restart(Context context) {
		Intent intent = new Intent(context, FirstActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

		ActivityStack.getInstance().finishAll();
	}
	

	public static void routeToEntry(Context context) {
		if(UserInfo.getInstance().isLogin()) {
			HomeActivity.launch(context);
		} else {
			SignInActivity.launch(context);
		}
	}
	
	/**
	 * Static, so a key built once is reused by later instances in the same process; it stays null
	 * when building fails, so fetchKey retries the build.
	 */
	private static String cachedKey = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!TeachApplication.sDebug) {
			WelcomeFragment.launch(this, 1500L);
		} else {
			routeToEntry(this);
		}

        // isFirstActivation turns true only when the activation response is handled as success, so
        // the request repeats on each launch until then.
        if(!SettingManager.getInstance().isFirstActivation()){
            fetchKey();
        }
		finish();
	}

    /**
     * Null input or any digest failure gives null.
     */
    private String hexdigest(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            if (bytes != null) {
                digest.update(bytes);
                bytes = digest.digest();
                char[] chars = new char[16 * 2];
                int bytePos = 0;
                // Emits two lowercase hex digits per digest byte; the & 0xf masks undo sign
                // extension, so byte 0xA7 becomes "a7".
                for (int q = 0; q < 16; q++) {
                    byte num = bytes[q];
                    chars[bytePos++] = hexDigits[(num >>> 4) & 0xf];
                    chars[bytePos++] = hexDigits[num & 0xf];
                }
                return new String(chars);
            }
        } catch (Exception e) {
        }
        return null;
    }
    private static final char[] hexDigits = ("0123456789abcdef").toCharArray();

    private void fetchKey() {
        if(TextUtils.isEmpty(cachedKey)) {
            cachedKey = buildAppKey();
        }
        // An empty key, from a failed build, skips the request entirely.
        if(!TextUtils.isEmpty(cachedKey)) {
            ServiceProvider.activateChannel(new INetResponse() {
                @Override
                public void onResponse(INetRequest request, JsonValue response) {
                    if (response instanceof JsonObject) {
                        if (ServiceError.handleResponse((JsonObject) response, false)) {
                            SettingManager.getInstance().setFirstActivation(true);
                        }
                    }
                }
            }, cachedKey);
        }
    }

    private String buildAppKey(){
        try {
            String key =  hexdigest(getSignature());
            Context context = TeachApplication.getInstance();
            String packageName = context.getPackageName();
            String version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            String vcode = String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
            String fid = String.valueOf(AppConfig.getFromId());
            int index = 1;
            List<Pair<String, String>> devicePairs = Methods.DeviceInfo.getDeviceInfoPairs();
            String deviceInfo = "";
            for (Pair<String, String> pair : devicePairs) {
                deviceInfo += pair.second;
            }

            // Resource strings, SDK level, release name and a trailing "2" form the platform part
            // of the key input.
            String name$aid$platform = "" + getString(2131427447) + getString(2131428193)
                    + getString(2131427449) + Build.VERSION.SDK_INT + "_"
                    + Build.VERSION.RELEASE + "2";

            // The inner hash covers the device values, from id, version name and code, index 1 and
            // the platform part; its result is then joined with the signature hex and hashed
            // again.
            return Md5.toMD5(Md5.toMD5("" + deviceInfo + fid + version + vcode
                    + "" + index + name$aid$platform ) + key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the bytes of the first signing certificate, or null when the package lookup fails or
     * none is listed.
     */
    private byte[] getSignature(){
        Context context = TeachApplication.getInstance();
        String packageName = TeachApplication.getInstance().getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures.length > 0) {
                return packageInfo.signatures[0].toByteArray();
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }
}
