/*
 * Static helpers for the teacher app: pixel conversion, showing dialogs, string lists kept in
 * preferences, copying, reading and deleting files, checks on card and phone numbers, network and
 * foreground checks, and device identifiers. The dialog and toast helpers wrap small Runnables
 * (ShowDialogRunnable, DismissDialogRunnable, ShowErrorRunnable) and hand them to the UI thread,
 * so worker threads can call them. saveStringList and getStringList share one JSON-array format
 * under the same preference key. The loading dialog made here stops pending HTTP requests when it
 * is cancelled. isNetworkAvailable limits how often its warning toast appears by keeping a
 * timestamp in preferences.
 */
package com.meltavex.teach.teacher.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.app.TeachApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class Methods {
    /**
     * Pixel height found by the last successful getStatusBarHeight lookup; stays 0 until one
     * succeeds, and a failed lookup returns whatever is stored here.
     */
    public static int statusBarHeight = 0;

    public static boolean debugEnabled = true;
    
    private static Toast sToast = null;
    private static boolean errorToastShown = false;
    private static boolean loadingShown = false;
    
    
    /**
     * Name is built from getUserId2 and the local time to the second, as
     * crash_<id>_<yyyyMMdd-HHmmss>_teach.txt, so two crashes in the same second get the same name.
     */
    public static String getCrashFileName() {
        long now = System.currentTimeMillis();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String timeStr = df.format(now);

        return "crash_" + UserInfo.getInstance().getUserId2() + "_" + timeStr + "_teach.txt";
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3dp at density
     * 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dipToPx(Context context, float dipValue) {
        final float appScale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * appScale + 0.5f);
    }
    
    /**
     * A null context does nothing; any other context must be an Activity or the cast throws
     * ClassCastException. runOnUiThread runs the show at once when already on the UI thread and
     * posts it otherwise.
     */
    public static void showDialog(Context context, Dialog dialog) {
        if (context == null) {
            return;
        }
        ((Activity) context).runOnUiThread(new ShowDialogRunnable(dialog));
    }
    
    /**
     * Saves the list as one JSON array string under tag in the default SharedPreferences; commit
     * writes synchronously before returning. A null list throws NullPointerException at
     * urls.size().
     */
    public static void saveStringList(Context context, String tag, ArrayList<String> urls, boolean isReplace) {
        final SharedPreferences sharedata = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedata.edit();
        if (isReplace) {
            String alreadyExist = sharedata.getString(tag, null);
            if (alreadyExist != null) {
                editor.remove(tag);
            }
        }
        // Each entry becomes a JSON string element, so the list a, b is stored as the text
        // ["a","b"], which getStringList parses back.
        JSONArray array = new JSONArray();
        for (int i = 0; i < urls.size(); i++) {
            array.put(urls.get(i));
        }
        if (!urls.isEmpty()) {
            editor.putString(tag, array.toString());
        } else {
            // Putting null makes the editor remove the key, so getStringList later returns an
            // empty list instead of an empty array.
            editor.putString(tag, null);
        }
        editor.commit();
    }
    
    /**
     * Compares the event's raw screen coordinates with the view's on-screen bounds, so it works
     * whichever view received the event. Rect.contains excludes the right and bottom edges: a
     * 50x50 view at (100,200) contains (149,249) but not (150,249).
     */
    public static boolean isTouchInView(View v, MotionEvent event) {
        Rect touchRect = new Rect();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        touchRect.left = location[0];
        touchRect.top = location[1];
        touchRect.right = location[0] + v.getWidth();
        touchRect.bottom = location[1] + v.getHeight();
        return touchRect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    /**
     * Copies in 1 KB chunks and returns false when the source is missing or unreadable, or when
     * any exception occurs during the copy.
     */
    public static boolean copyFile(String fromFilePath, String toFilePath, boolean needDelete) {
        boolean bool = true;
        File toFile = new File(toFilePath);
        // When needDelete is false, an existing target counts as success and nothing is copied,
        // whatever its content; when it is true, the target is deleted and then rewritten.
        if (toFile.exists()) {
            if (!needDelete) {
                return bool;
            } else {
                toFile.delete();
            }
        }

        try {
            File fromFile = new File(fromFilePath);
            if (!fromFile.exists()) {
                Log.e("IMAGE_LOADER", "saveImageCacheTo failed, fromFile don't exist, fromFilePath:"
                        + fromFilePath);
                bool = false;
            } else if (!fromFile.canRead()) {
                Log.e("IMAGE_LOADER", "saveImageCacheTo failed, fromFile don't read, fromFilePath:"
                        + fromFilePath);
                bool = false;
            } else {
                FileInputStream fosfrom = new FileInputStream(fromFilePath);
                FileOutputStream fosto = new FileOutputStream(toFilePath);
                byte bt[] = new byte[1024];
                int c;
                while ((c = fosfrom.read(bt)) > 0) {
                    fosto.write(bt, 0, c);
                }
                fosfrom.close();
                fosto.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            bool = false;
        }
        return bool;
    }
    
    /**
     * Pattern gives two-digit month and day with 月 and 号, the short weekday name in the default
     * locale, then 24-hour time.
     */
    public static String formatDateTime(long dbTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd号 E HH:mm");
        StringBuffer str = new StringBuffer().append(sdf.format(new Date(dbTime)));
        return str.toString();
    }
    
    /**
     * Only a process whose name equals the package name exactly and whose importance is
     * IMPORTANCE_FOREGROUND counts; a null process list gives false.
     */
    public static boolean isAppInForeground(Context context) {
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Reads the platform's internal status_bar_height resource id by reflection and converts it to
     * pixels, caching the value in statusBarHeight. Any failure is printed and the previous value
     * is returned, which is 0 before the first success.
     */
    public static int getStatusBarHeight(Context context) {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }
    
    /**
     * Same rules as showDialog: a null context does nothing, and a context that is not an Activity
     * makes the cast throw.
     */
    public static void dismissDialog(Context context, Dialog dialog) {
        if (context == null) {
            return;
        }
        ((Activity) context).runOnUiThread(new DismissDialogRunnable(dialog));
    }
    
    /**
     * List.remove(int) removes by index. Out-of-range indexes, unmodifiable lists and a null list
     * throw exceptions, which are printed and swallowed, so the call returns normally.
     */
    public static void removeListItem(List list, int position) {
        try {
            list.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reads the whole file into memory. On an error such as a missing file, it returns the bytes
     * read so far, possibly an empty array, and never null.
     */
    public static byte[] readFileBytes(String filePath) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            File deviceFile = new File(filePath);
            FileInputStream in = new FileInputStream(deviceFile);
            byte[] buff = new byte[1024];
            int len;
            while ((len = in.read(buff)) != -1) {
                bos.write(buff, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bos.toByteArray();
    }

    /**
     * Returns the last four characters only when the length is between 16 and 19 inclusive, so
     * "1234567812345678" gives "5678"; shorter, longer, null or empty input gives "".
     */
    public static String getLastFourDigits( String cardNumber ) {
        if( (TextUtils.isEmpty( cardNumber )) || (cardNumber.length() < 16) || (cardNumber.length() > 19) ) {
            return "";
        } else {
            return cardNumber.substring( cardNumber.length() - 4 );
        }
    }
    
    /**
     * Luhn check: starting from the rightmost digit, every second digit is doubled and reduced by
     * 9 when it exceeds 9. The number is valid when the sum is a multiple of 10. "79927398713"
     * sums to 70, so it passes. A non-digit character throws NumberFormatException, and an empty
     * string sums to 0 and passes.
     */
    public static boolean checkLuhn( String cardNo ) {
        int[] cardNoArr = new int[ cardNo.length() ];
        int len = cardNo.length();
        for ( int i = 0; i < len; i++ ) {
            cardNoArr[ i ] = Integer.parseInt( cardNo.substring( i, i + 1 ) );
        }
        
        int sum = 0;
        // Starting false leaves the rightmost (check) digit undoubled, and the flag then
        // alternates on each step.
        boolean flag = false;
        for ( int i = len - 1; i >= 0; i-- ) {
            if ( flag ) {
                int temp = cardNoArr[ i ] * 2;
                if ( temp > 9 ) {
                    temp -= 9;
                }
                sum += temp;
                flag = false;
            } else {
                sum += cardNoArr[ i ];
                flag = true;
            }
        }
        if ( sum % 10 == 0 ) {
            return true;
        }
        return false;
    }

    /**
     * Returns true at the first character inside the range U+4E00 to U+9FA5; an empty string gives
     * false and null throws NullPointerException.
     */
    public static boolean containsChinese(String string) {
        boolean result = false;
        for (int i = 0; i < string.length(); i++) {
            String subStr = String.valueOf(string.charAt(i));
            if(subStr.matches("[\u4e00-\u9fa5]")){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * matches() must cover the whole string, so only ASCII digits pass: "123" is true, while "-1",
     * "1.5" and " 1" are false. Null or empty returns false before the pattern runs.
     */
    public static boolean isNumeric(String str){ 
        
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        
       Pattern pattern = Pattern.compile("[0-9]*"); 
       Matcher isNum = pattern.matcher(str);
       if( !isNum.matches() ){
           return false; 
       } 
       return true; 
    }

    /**
     * Accepts exactly 11 ASCII digits starting with 1: "13800000000" passes, "23800000000" and
     * "1380000000" do not.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() != 11 || phoneNumber.charAt(0) != '1' || !isNumeric(phoneNumber)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Keeps the first three and last four characters and replaces the middle four, so
     * "13812345678" becomes "138****5678". Only the length is checked, not whether the characters
     * are digits.
     */
    public static String maskPhoneNumber(String phoneNumber) {
        if ((phoneNumber == null) || (phoneNumber.length() != 11)) {
            return "";
        }
        StringBuffer ret = new StringBuffer();
        ret.append(phoneNumber.substring(0, 3)).append("****").append(phoneNumber.substring(7));
        return ret.toString();
    }
    
    /**
     * The EXIF transform is applied to the decoded bitmap before it is turned into bytes.
     */
    public static byte[] getCompressedImageBytes(String path) {
        Bitmap bitmap = ImageUtil.decodeFile(path, 100, true);
        bitmap = ImageUtil.processExifTransform(path, bitmap);
        byte[] filesByte = ImageUtil.bitmapToBytes(bitmap);
        return filesByte;
    }
    
    /**
     * Available means an active network exists and reports isAvailable. When offline and isShow is
     * set, the toast is shown only if more than 1000 ms have passed since the last one. The stored
     * -1 default makes the first interval large enough to show. A second call 800 ms later stays
     * silent. The timestamp is saved only when a toast is posted and stays in MY_PREF across
     * restarts.
     */
    public static boolean isNetworkAvailable(Context context, boolean isShow) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean available = networkInfo != null && networkInfo.isAvailable();
        if (!available) {
            SharedPreferences spf = TeachApplication.getInstance().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
            long curTime = System.currentTimeMillis();
            long lastTime = spf.getLong("last_net_error_toast_time", -1);
            long interval = curTime - lastTime;
            if (isShow && interval > 1000) {
                Methods.showErrorMessage(context.getResources().getString(R.string.common_please_check_network));
                spf.edit().putLong("last_net_error_toast_time", curTime).commit();
            }
            
        }
        return available;
    }
    
    /**
     * True only for a fragment attached to an activity that is not finishing.
     */
    public static boolean isFragmentActive(android.support.v4.app.Fragment frag) {
        if (frag == null) {
            return false;
        }
        Activity activity = frag.getActivity();
        return activity != null && !activity.isFinishing();
    }
    
    /**
     * A null or empty path returns false without touching the file system.
     */
    public static boolean deleteFile(final String path) {
        if ( TextUtils.isEmpty( path ) ) {
            return false;
        }

        File file = new File( path );
        return deleteRecursively( file );
    }

    /**
     * Walks subdirectories depth-first, deleting the files it finds and then each emptied folder.
     * Returns whether the file or folder itself was deleted. An OutOfMemoryError while listing is
     * caught and logged.
     */
    public static boolean deleteRecursively( File file ) {
        try {
            if ( file != null && file.exists() ) {
                if ( file.isFile() ) {
                    return file.delete();
                } else if ( file.isDirectory() ) {
                    File[] files = file.listFiles();
                    // listFiles returns null on an I/O error. Children are then skipped, and the
                    // folder delete below fails if the folder is not empty.
                    if ( files != null ) {
                        for ( int i = 0; i < files.length; i++ ) {
                            // Child results are ignored; a child that cannot be deleted leaves the
                            // folder non-empty, so the delete below returns false.
                            deleteRecursively( files[ i ] );
                        }
                    }
                    return file.delete();
                }
            }
        } catch ( OutOfMemoryError e ) {
            e.printStackTrace();
        }

        // Also reached for null, missing, or neither-file-nor-directory paths.
        return false;
    }

    /**
     * Keeps at most two decimals and drops trailing zeros, with at least one integer digit and no
     * grouping: 3.0 gives "3", 2.5 gives "2.5", 0.456 gives "0.46".
     */
    public static String formatDecimal( double amount ) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.##");
        return decimalFormat.format( amount );
    }
    
    /**
     * The dialog is cancelable, so the back key or a tap outside fires CancelRequestListener,
     * which stops pending HTTP requests; a plain dismiss does not fire it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.common_dialog_progress_layout, null);

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        
        Dialog loadingDialog = new Dialog(context, R.style.common_dialog_theme_light);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        loadingDialog.setOnCancelListener(new CancelRequestListener());
        return loadingDialog;
    }
    
    /**
     * Null or empty messages are ignored. Others are posted to the main handler, so any thread may
     * call this.
     */
    public static void showErrorMessage(String msg) {
        if(!TextUtils.isEmpty(msg)){
            ShowErrorRunnable showErrorTask = new ShowErrorRunnable(msg);
            TeachApplication.getMainHandler().post(showErrorTask);
        }
    }
    
    /**
     * Reverse of saveStringList. A missing key returns an empty list, and text that is not a JSON
     * array is printed and also gives an empty list. The list is returned as a raw ArrayList.
     */
    public static ArrayList getStringList(Context context, String tag) {
        final SharedPreferences sharedata = PreferenceManager.getDefaultSharedPreferences(context);
        String urlsStr = sharedata.getString(tag, null);
        ArrayList<String> urls = new ArrayList<String>();
        if (urlsStr != null) {
            try {
                JSONArray array = new JSONArray(urlsStr);
                for (int i = 0; i < array.length(); i++) {
                    urls.add(array.optString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return urls;
    }
    
    /**
     * GET_UNINSTALLED_PACKAGES also finds packages that were uninstalled but kept their data. Null
     * or empty names and NameNotFoundException give false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static class DeviceInfo {
        private static final String TAG = DeviceInfo.class.getSimpleName() + "_channel";

        /**
         * Created by getTelephonyManager on first use and reused afterwards.
         */
        private static TelephonyManager telephonyManager = null;

        /**
         * 获取设备数据 (mac, IMEI)
         */
        public static ArrayList<Pair<String, String>> getDeviceInfoPairs() {

            // The list keeps insertion order: mac first, then IMEI.
            ArrayList<Pair<String, String>> tmpData = new ArrayList<Pair<String, String>>();

            tmpData.add(new Pair<String, String>("mac", getLocalMacAddress()));
            tmpData.add(new Pair<String, String>("IMEI", getImei()));     
            return tmpData;
        }

        /**
         * TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission and throws
         * SecurityException without it.
         */
        public static String getImei() {
            TelephonyManager telephonyManager = getTelephonyManager();
            return telephonyManager.getDeviceId();
        }

        private static TelephonyManager getTelephonyManager() {
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) TeachApplication.getInstance()
                        .getSystemService(Context.TELEPHONY_SERVICE);
            }
            return telephonyManager;
        }

        /**
         * "000000" is returned only when the WifiManager or its connection info is null; otherwise
         * the value comes straight from getMacAddress.
         */
        public static String getLocalMacAddress() {
            WifiManager wifiManager = (WifiManager) TeachApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    return wifiInfo.getMacAddress();
                }
            }
            return "000000";
        }
    }
}
