/*
 * Wraps the native letvmanager_jni library for the Android device. Its static helpers read and
 * write named device keys, and others derive typed values from them: carrier and zone codes,
 * boolean flags, a combined parameter string, and a MAC read through java.net. Its instance
 * methods forward pointer, key and report-log calls to native code. The report-log entry points
 * check and normalize their arguments before the native call, substituting the string "NULL" for
 * missing values. The native library is loaded once, when the class is initialized.
 */
package com.android.letvmanager;

import android.content.Context;
import android.util.Log;

import java.net.NetworkInterface;
import java.net.SocketException;

public class LetvManager {
    
    // native methods
    private static native String _getDevice(String name);
    
    private static native boolean _setDevice(String name, String value);
    
    private final native boolean _startReportLog();
    
    private final native boolean _stopReportLog();
    
    private final native boolean _onReportLog(String msgtype, String sign,
            String postMsg);
    
    /**
     * Instance natives run through an object, while key lookups are static and need no instance.
     */
    private final native boolean _mouseMove(int x, int y);
    
    private final native boolean _mouseMoveTimes(int x, int y, int times);
    
    private final native boolean _mouseWheel(int dir);
    
    private final native boolean _mouseLeftClick();
    
    private final native boolean _mouseRightClick();
    
    private final native boolean _mouseMiddleClick();
    
    private final native boolean _keyInput(int keyCode);
    
    private final native boolean _isRunReportLog();
    
    private final native boolean _installMisc(String name);
    
    public static final int TV_TYPE_THIRD = 0;
    
    public static final int TV_TYPE_WASU = 1;
    
    public static final int TV_TYPE_CNTV = 2;
    
    public static final int TV_TYPE_CIBN = 3;
    
    public static final int TV_TYPE_INVALID = -1;
    
    public static final int ZONE_CN = 0;
    
    public static final int ZONE_HK = 1;
    
    public static final int ZONE_TW = 2;
    
    public static final int ZONE_RU = 3;
    
    public static final int ZONE_KR = 4;
    
    public static final int ZONE_JP = 5;
    
    public static final int ZONE_US = 6;
    
    public static final int ZONE_EU = 7;
    
    private static final String TAG = "LetvManager";

    private final Context mContext;
    
    static {
        // Runs at class initialization, before any native method can be called. If the library
        // cannot be loaded, the class fails to initialize.
        System.loadLibrary("letvmanager_jni");
    }
    
    public LetvManager(Context context) {
        mContext = context;
    }
    
    /**
     * Only the exact value "false" or a missing key gives false. Any other value, such as "0" or
     * "FALSE", gives true.
     */
    public static boolean getBooleanDevice(String key) {
        String temp = getDevice(key);
        if (temp == null) {
            return false;
        }
        if (temp.equals("false")) {
            return false;
        }
        return true;
    }
    
    public static String getDevice(String key) {
        String res = _getDevice(key);
        if (res != null) {
            // Strips every whitespace character from the native value. For example, " 1.0\n"
            // becomes "1.0".
            res = res.replaceAll("\\s*", "");
        }
        return res;
    }
    
    /**
     * Builds a query-style string in a fixed order. A missing value is appended as the text
     * "null". A non-empty serial number is put first, giving "sn=...&version=...".
     */
    public static String getGeneralParam() {
        String res = "version=";
        res += LetvManager.getLetvSwVersion();
        res += "&versionName=";
        res += LetvManager.getLetvReleaseVersion();
        res += "&model=";
        res += LetvManager.getLetvModel();
        res += "&ui=";
        res += LetvManager.getLetvUiVersion();
        res += "&hwVersion=";
        res += LetvManager.getLetvHwVersion();
        res += "&mac=";
        res += LetvManager.getLetvMac();
        String sn = LetvManager.getLetvSn();
        if (sn != null && !sn.equals("")) {
            res = "sn=" + sn + "&" + res;
        }
        return res;
    }
    
    /**
     * Matching is case-sensitive on the whitespace-stripped value. The text "NULL" or a missing
     * key gives TV_TYPE_INVALID, and any other unknown value gives TV_TYPE_THIRD.
     */
    public static int getLetvCarrier() {
        String carrier = getDevice("carrier");
        if ("CNTV".equals(carrier)) {
            return TV_TYPE_CNTV;
        }
        if ("WASU".equals(carrier)) {
            return TV_TYPE_WASU;
        }
        if ("CIBN".equals(carrier)) {
            return TV_TYPE_CIBN;
        }
        if ("NULL".equals(carrier) || carrier == null) {
            return TV_TYPE_INVALID;
        }
        return TV_TYPE_THIRD;
    }
    
    public static String getLetvDeviceKey() {
        return getDevice("devicekey");
    }
    
    public static String getLetvDimensions() {
        return getDevice("Dimensions");
    }
    
    public static String getLetvHwVersion() {
        return getDevice("hwversion");
    }
    
    /**
     * Reads interface eth0 and returns 12 lowercase hex digits with no separators. It returns null
     * if the interface or its hardware address is missing, or if a SocketException occurs.
     */
    public static String getLetvMac() {
        String res = null;
        try {
            NetworkInterface netInterface = NetworkInterface
                    .getByName("eth0");
            if (netInterface != null) {
                byte[] buf = netInterface.getHardwareAddress();
                if (buf == null) {
                    return null;
                }
                // Assumes the address has at least six bytes.
                res = hexByte(buf[0]);
                res += (hexByte(buf[1]));
                res += (hexByte(buf[2]));
                res += (hexByte(buf[3]));
                res += (hexByte(buf[4]));
                res += (hexByte(buf[5]));
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return res;
    }
    
    public static String getLetvModel() {
        return getDevice("Model");
    }
    
    public static String getLetvReleaseVersion() {
        return getDevice("releaseversion");
    }
    
    public static String getLetvSn() {
        return getDevice("sn");
    }
    
    public static String getLetvSwVersion() {
        return getDevice("swversion");
    }
    
    public static String getLetvUiVersion() {
        return getDevice("uiversion");
    }
    
    /**
     * Case-insensitive match. A missing or unrecognized zone falls back to ZONE_CN.
     */
    public static int getLetvZone() {
        String zone = getDevice("zone");
        if ("CN".equalsIgnoreCase(zone)) {
            return ZONE_CN;
        }
        if ("HK".equalsIgnoreCase(zone)) {
            return ZONE_HK;
        }
        if ("TW".equalsIgnoreCase(zone)) {
            return ZONE_TW;
        }
        if ("RU".equalsIgnoreCase(zone)) {
            return ZONE_RU;
        }
        if ("KR".equalsIgnoreCase(zone)) {
            return ZONE_KR;
        }
        if ("JP".equalsIgnoreCase(zone)) {
            return ZONE_JP;
        }
        if ("US".equalsIgnoreCase(zone)) {
            return ZONE_US;
        }
        if ("EU".equalsIgnoreCase(zone)) {
            return ZONE_EU;
        }
        return ZONE_CN;
    }
    
    /**
     * toHexString sign-extends the byte, so only the last two characters are kept. For example, -1
     * gives "ffffffff" and yields "ff", while 10 gives "a", is padded to "000000a" and yields
     * "0a".
     */
    private static String hexByte(byte data) {
        String temp = "000000" + Integer.toHexString(data);
        String res = temp.substring(temp.length() - 2);
        return res;
    }
    
    public static boolean isLetv4K() {
        return getBooleanDevice("4k");
    }
    
    public static boolean isLetvDtmb() {
        return getBooleanDevice("DTMB");
    }
    
    /**
     * Stores the flag as "true" or "false", which getBooleanDevice reads back.
     */
    public static boolean setBooleanDevice(String key, boolean value) {
        return setDevice(key, value ? "true" : "false");
    }
    
    public static boolean setDevice(String key, String value) {
        return _setDevice(key, value);
    }
    
    public boolean installMisc(String hexString) {
        return _installMisc(hexString);
    }
    
    public boolean isRunReportLog() {
        return _isRunReportLog();
    }
    
    public boolean keyInput(int keyCode) {
        return _keyInput(keyCode);
    }
    
    public boolean mouseLeftClick() {
        return _mouseLeftClick();
    }
    
    public boolean mouseMiddleClick() {
        return _mouseMiddleClick();
    }
    
    public boolean mouseMove(int x, int y) {
        return _mouseMove(x, y);
    }
    
    public boolean mouseMoveTimes(int x, int y, int times) {
        return _mouseMoveTimes(x, y, times);
    }
    
    public boolean mouseRightClick() {
        return _mouseRightClick();
    }
    
    /**
     * The native wheel direction is -1 for down and 1 for up.
     */
    public boolean mouseWheelDown() {
        return _mouseWheel(-1);
    }
    
    public boolean mouseWheelUp() {
        return _mouseWheel(1);
    }
    
    /**
     * @param msg
     *            =msgtype=xxx&login=user_login&passwd=passwd_log
     */
    public boolean onReportLog(String msg) {
        boolean ret = false;
        if (null == msg) {
            Log.e(TAG, "letvmanager onReportLog msg is null!");
            return ret;
        }
        
        String[] par = msg.split("&");
        // split drops trailing empty pieces, so "msgtype=x&" yields one piece and is rejected, as
        // is input with no '&'.
        if (par.length <= 1) {
            Log.e(TAG, "msg arry is error length:" + par.length);
            return ret;
        }
        
        // The first piece must be longer than the eight characters of "msgtype=" so the type is
        // not empty.
        if (par[0].length() <= "msgtype=".length()) {
            Log.e(TAG, "not exist msgtype!");
            return ret;
        }
        if (!par[0].substring(0, "msgtype=".length()).equals("msgtype=")) {
            Log.e(TAG, "msgtype is empty!");
            return ret;
        }
        String msgtype = par[0].substring("msgtype=".length());
        // Everything after the first '&', so later '&' separators stay in the post message.
        String postMsg = msg.substring(par[0].length() + 1);
        
        if (msgtype == null || postMsg == null) {
            Log.e(TAG, "msgtype or postMsg is null");
            return ret;
        }
        
        ret = _onReportLog(msgtype, "NULL", postMsg);
        
        return ret;
    }
    
    public boolean onReportLog(String msgtype, String postMsg) {
        boolean ret = false;
        if (null == msgtype) {
            Log.e(TAG, "letvmanager onReportLog msgType is null!");
            return ret;
        }
        
        // The native call receives the text "NULL" in place of a missing post message.
        if (null == postMsg) {
            postMsg = "NULL";
        }
        
        ret = _onReportLog(msgtype, "NULL", postMsg);
        
        return ret;
    }
    
    public boolean onReportLog(String msgtype, String sign, String postMsg) {
        boolean ret = false;
        if (null == msgtype) {
            Log.e(TAG, "letvmanager onReportLog msgType is null!");
            return ret;
        }
        
        // Missing sign or post message are replaced with "NULL"; only a missing msgtype stops the
        // call.
        if (null == sign) {
            sign = "NULL";
        }
        
        if (null == postMsg) {
            postMsg = "NULL";
        }
        
        ret = _onReportLog(msgtype, sign, postMsg);
        
        return ret;
    }
    
    public boolean startReportLog() {
        return _startReportLog();
    }
    
    public boolean stopReportLog() {
        return _stopReportLog();
    }
}
