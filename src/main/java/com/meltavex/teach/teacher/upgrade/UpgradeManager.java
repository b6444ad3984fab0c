/*
 * Checks the server for a newer app version and prompts the user according to the upgrade type the
 * server returns. checkUpgrade sends the request through ServiceProvider, reads the data object,
 * and maps its upgradeType code to ignore, suggest or force. Dialogs are posted to the main
 * handler, and their update button opens versionUrl through a view intent. Automatic suggest
 * prompts wait at least a week after the time SettingManager records when the user declines. Force
 * responses save the upgrade info in SettingManager; checkForceUpgrade later reads it and shows
 * the same non-cancelable dialog, whose button also finishes the activities in ActivityStack.
 */
package com.meltavex.teach.teacher.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.meltavex.mobile.android.utils.ActivityStack;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.SettingManager;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.util.HashMap;
import java.util.Map;

public class UpgradeManager {

    /**
     * Server upgrade codes: 0 ignore, 1 suggest, 2 force.
     */
    static enum UpgradeType {
        IGNORE(0), SUGGEST(1), FORCE(2);

        private final int mType;

        /**
         * Raw map from the boxed int code to its constant, filled once when the enum class is
         * initialised.
         */
        static Map typeMap = new HashMap();
        static {
            for (UpgradeType type : values()) {
                typeMap.put(type.mType, type);
            }
        }

        private UpgradeType(int type) {
            this.mType = type;
        }

        /**
         * Looks up the code; any unmapped value falls back to IGNORE, so a code of 5 shows no
         * prompt.
         */
        public static UpgradeType fromCode(int type) {
            UpgradeType upgradeType = (UpgradeType)typeMap.get(type);
            if (upgradeType == null) {
                upgradeType = IGNORE;
            }

            return upgradeType;
        }
    }

    // to support singleton pattern
    private static class UpgradeManagerHolder {
        /**
         * Built by JVM class initialisation the first time getInstance touches the holder, so the
         * shared instance is created lazily.
         */
        final static UpgradeManager INSTANCE = new UpgradeManager();
    }

    UpgradeManager() {
    }

    // singleton class
    public static UpgradeManager getInstance() {
        return UpgradeManagerHolder.INSTANCE;
    }

    /**
     * Starts an ACTION_VIEW intent for the parsed URL using the given context.
     */
    final void openUrl(Context context, String versionUrl) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionUrl)));
    }

    /**
     * 检测版本更新
     * @param isCheck 是否手动检查 true 手动检查 false 自动检查
     * */
    public void checkUpgrade(final Context context, final boolean isCheck) {
        ServiceProvider.checkUpgrade(new INetResponse() {
            @Override
            public void onResponse(INetRequest req, final JsonValue response) {
                // Non-object responses and unsuccessful results fall through with no message, even
                // on a manual check.
                if (response instanceof JsonObject) {
                    JsonObject jo = (JsonObject)response;
                    if (ServiceError.isSuccess(jo)) {
                        // 查询成功，可以进行版本更新处理啦
                        final JsonObject upgradeInfo = jo.getJsonObject("data");
                        String version = upgradeInfo.getString("latestVersion");
                        // The numeric upgradeType is cast to int before the lookup, so a
                        // fractional value is truncated.
                        UpgradeType upgradeType = UpgradeType.fromCode((int)upgradeInfo
                                .getNum("upgradeType"));
                        final String versionUrl = upgradeInfo.getString("versionUrl");
                        final String upgradeDesc = upgradeInfo.getString("upgradeDesc");
                        Log.d("UpgradeManager", "upgrade type " + upgradeType.name() + "version"
                                + version + "versionUrl" + versionUrl + "upgradeDesc" + upgradeDesc);

                        switch (upgradeType) {
                        case IGNORE:
                            // Only a manual check reports that the app is already current.
                            if (isCheck) {
                                AppMethods.showToast("已经是最新版本啦");
                            }
                            break;

                        // The stored time is written only by the decline button, so accepting does
                        // not restart the week; 1000*60*60*24*7 = 604,800,000 ms stays within int
                        // range.
                        case SUGGEST:
                            // 非手动检查时，查询当前时间与上一次给用户提示的时间，满一个星期则提示
                            if (isCheck
                                    || (System.currentTimeMillis() - SettingManager.getInstance()
                                            .getLastSuggestInfoTime()) >= 1000 * 60 * 60 * 24 * 7) {

                                // The dialog is built inside a runnable posted to the main
                                // handler, so it is created and shown on the main thread whatever
                                // thread delivers the response.
                                AppInfo.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {

                                        final TeachDialog dialog = new TeachDialog.Builder(context)
                                                .setTitle("发现新版本").setMessage(upgradeDesc)
                                                .setCanceledOnTouchOutside(false)
                                                .setCancelable(false).build();

                                        // Declining only records the time that gates the next
                                        // automatic suggestion.
                                        dialog.setLeftButton("暂不更新", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SettingManager.getInstance()
                                                        .setLastSuggestInfoTime(
                                                                System.currentTimeMillis());
                                            }
                                        });
                                        // Accepting dismisses the dialog before opening the
                                        // download URL.
                                        dialog.setRightButton("立即更新", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                openUrl(context, versionUrl);
                                            }
                                        });
                                        dialog.show();
                                    }
                                });
                            }
                            break;

                        // On an automatic check with force info already saved, the info is only
                        // refreshed and no dialog appears, which leaves the prompt to
                        // checkForceUpgrade. A manual check, or the first force response, saves
                        // the info and shows the dialog at once.
                        case FORCE:
                            // 不是手动更新，之前升级检测也保存了强制升级信息
                            if (!isCheck
                                    && !TextUtils.isEmpty(SettingManager.getInstance()
                                            .getForceUpgradeInfo())) {
                                SettingManager.getInstance().setForceUpgradeInfo(upgradeInfo.toJsonString());
                            } else {
                                SettingManager.getInstance().setForceUpgradeInfo(upgradeInfo.toJsonString());
                                AppInfo.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        TeachDialog dialog = new TeachDialog.Builder(context)
                                                .setTitle("发现新版本").setMessage(upgradeDesc)
                                                .setCanceledOnTouchOutside(false)
                                                .setCancelable(false).build();
                                        // The only button of this non-cancelable dialog opens the
                                        // URL and then finishes the activities.
                                        dialog.setConfirmButton("立即更新", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openUrl(context, versionUrl);
                                                // 强制更新退出所有的Activity
                                                ActivityStack.getInstance().finishAll();
                                            }
                                        });
                                        dialog.show();
                                    }
                                });
                                break;
                            }
                            break;
                        }

                    }
                }
            }
        });
    }

    /**
     * 
     *检查并显示之前保存的强制更新提示
     */
    public void checkForceUpgrade(final Activity activity) {
        // Shows a prompt only when checkUpgrade has saved force info; an empty setting does
        // nothing.
        String jSetting = SettingManager.getInstance().getForceUpgradeInfo();
        Log.d("alex", "checkForceUpgrade info : " + jSetting);
        if (!TextUtils.isEmpty(jSetting)) {
            // The saved string is the data object stored by checkUpgrade, so it carries the same
            // versionUrl and upgradeDesc keys.
            JsonObject upgradeInfo = JsonObject.parse(jSetting);
            final String versionUrl = upgradeInfo.getString("versionUrl");
            final String upgradeDesc = upgradeInfo.getString("upgradeDesc");

            // Posted to the main handler, like the dialogs in checkUpgrade.
            AppInfo.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    TeachDialog dialog = new TeachDialog.Builder(activity).setTitle("发现新版本")
                            .setMessage(upgradeDesc).setCanceledOnTouchOutside(false)
                            .setCancelable(false).build();
                    dialog.setConfirmButton("立即更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUrl(activity, versionUrl);
                            // 强制更新退出所有的Activity
                            ActivityStack.getInstance().finishAll();
                        }
                    });
                    dialog.show();

                }
            });

        }

    }
}
