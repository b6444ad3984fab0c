/*
 * Interprets the status block of server JSON replies and reacts to its error codes. handleResponse
 * is the main entry point: it reads status.code, returns true for success, opens a kick-out dialog
 * for one forced-logout code, and shows a toast for other codes or for a missing status. isSuccess
 * is handleResponse with error display requested, while getStatusCode and isSessionExpired only
 * read the code. The static context and dialogShowing fields, updated under the synchronized
 * showKickOutDialog, keep the kick-out dialog from being opened repeatedly for the same activity.
 */
package com.meltavex.teach.teacher.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.meltavex.mobile.android.utils.ActivityStack;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.SignInActivity;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.view.TeachDialog;

public class ServiceError {
    /**
     * Activity that the last kick-out dialog was requested for; showKickOutDialog compares against
     * it to reset dialogShowing when a different activity asks.
     */
    private static Context context;
    public static String statusKey = "status";
    public static String codeKey = "code";
    public static String msgKey = "msg";
    static boolean dialogShowing = false;

    /**
     * Returns status.code as an int, or -1 when the result, the status or the code is missing, or
     * when getNum throws.
     */
    public static int getStatusCode(JsonObject result) {
        if (result != null && result.containsKey(statusKey)) {
            JsonObject status = result.getJsonObject("status");

            if (status != null && status.containsKey(codeKey)) {
                try {
                    int nStatusCode = (int) status.getNum(codeKey);
                    return nStatusCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return -1;
    }

    public static boolean isSuccess(JsonObject result) {
        return handleResponse(result, true);
    }

    public static boolean isSessionExpired(JsonObject result) {
        boolean ret = false;
        if (result != null && result.containsKey(statusKey)) {
            JsonObject status = result.getJsonObject(statusKey);

            // A code sent as a string is parsed only when it is all digits, so the string "-98"
            // leaves code at -1 and does not count as expired.
            if (status.containsKey(codeKey)) {
                // 错误码
                int code = -1;
                try {
                    code = (int) status.getNum(codeKey);
                } catch (Exception e) {
                   String str = status.getString(codeKey);
                   if(TextUtils.isDigitsOnly(str)){
                       code = Integer.parseInt(str);
                   }
                }
                
                // Codes -98 and -99 mark an expired session; every other value returns false.
                switch (code) {
                case -98:
                case -99:
                    ret = true;
                    break;
                default:
                    break;
                }
            }
        }
        return ret;
    }

    public static synchronized void showKickOutDialog(final Activity activity, final String message){
        // A request from a different activity clears the flag, so a dialog left on an earlier
        // activity does not block this one.
        if(!activity.equals(context)){
            dialogShowing = false;
        }
        context = activity;
        if(dialogShowing)
            return;
        // No dialog is shown when UserInfo reports that no user is logged in.
        if(!UserInfo.getInstance().isLogin())
            return;
        // The flag is set before posting, so repeated calls made before the runnable finishes
        // return early.
        dialogShowing = true;
        AppInfo.getMainHandler().post(new Runnable() {
            
            @Override
            public void run() {
                final TeachDialog dialog = new TeachDialog.Builder(activity).setTitle("下线通知").setMessage(message)
                        .setCanceledOnTouchOutside(false).setCancelable(false)
                        .setConfirmButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The ticket is read before logout, because logout ends in
                                // UserInfo.clear, which empties it.
                                String phone = UserInfo.getInstance().getTicket();
                                UserInfo.getInstance().logout(activity);
                                SignInActivity.launchWithPhone(activity, phone);
                                
                            }
                        }).build();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialogShowing = false;
                    }
                });
                try {
                    // The dialog is shown only if this activity is still on top when the runnable
                    // runs; otherwise the flag is cleared so a later call can try again.
                    if (activity.equals(ActivityStack.getInstance().getTopActivity())) {
                        dialog.show();
                        Log.d("jdoe", "ticket dialog show");
                    } else {
                        dialogShowing = false;
                    }
                } catch (Exception e) {
                    dialogShowing = false;
                }

            }
        });
    }

    /**
     * 是否成功response
     * 
     * @param result
     * @return
     */
    public static boolean handleResponse(JsonObject result, boolean showErrorDialog) {
        boolean ret = false;
        if (result != null && result.containsKey(statusKey)) {
            // When AppInfo reports the app is in the foreground, the flag passed to showToast is
            // forced to false.
            if (AppInfo.isForeground()) {
                showErrorDialog = false;
            }

            JsonObject status = result.getJsonObject(statusKey);

            // A status without a code counts as success.
            if (!status.containsKey(codeKey)) {
                return true;
            }

            // 错误码
            int code = 0;
            try {
                code = (int) status.getNum(codeKey);
            } catch (Exception e) {
                String str = status.getString(codeKey);
                if(TextUtils.isDigitsOnly(str)){
                    code = Integer.parseInt(str);
                }
            }
            String msg = status.getString(msgKey);
            // Example: {"status":{"code":110016,"msg":m}} opens the kick-out dialog with m and
            // returns false; 260215 returns false with no message; any other non-zero code toasts
            // msg.
            switch (code) {
            case 0:
                ret = true;
                break;
            case 110016:
                showKickOutDialog(ActivityStack.getInstance().getTopActivity(),msg);
                break;
            case 260215:
                break;
            default:
                AppMethods.showToast(msg, false, showErrorDialog);
                break;
            }
        } else {
            // A null result, or one without a status, is reported as a network error and returns
            // false.
            AppMethods.showToast(AppInfo.getContext().getResources().getString(R.string.network_error_tip), false, showErrorDialog);
        }
        
        return ret;
    }
}
