/*
 * Builds and dispatches the teacher app's server calls. Each public sending method packs its
 * arguments into a JsonObject under the key names the server expects, wraps it with createRequest
 * (or createPostRequest for file uploads), and passes it to sendRequest, which hands it to the
 * shared HttpProviderWrapper. Shared static state decides where and as whom requests go: baseUrl
 * and accessBaseUrl pick the host, init fills appId and apiKey, and UserInfo supplies the user id,
 * session ticket and signing secret at call time. The sending methods return nothing, so results
 * reach callers only through the INetResponse they pass in. Uploads carry their own signature,
 * computed by getSig, inside the multipart body.
 */
package com.meltavex.teach.teacher.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.baidu.mapapi.model.LatLng;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.app.AppConfig;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.fragment.groupclass.GroupClass;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;
import com.meltavex.teach.teacher.net.http.HttpRequestWrapper;
import com.meltavex.teach.teacher.utils.DateFormat;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.SettingManager;
import com.meltavex.teach.teacher.utils.UserInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceProvider {
    /**
     * Production host. In debug mode init may replace it with a saved address. baseUrl is chosen
     * from it only once, when the class loads.
     */
    public static String prodBaseUrl = "http://teach-api.example";
    /**
     * Host that baseUrl takes when AppConfig reports debug mode at class load.
     */
    public static String testBaseUrl = "http://10.4.32.127:8080";
    /**
     * appId and apiKey keep their initial values until init reads the string resources, so init
     * must run before addPushToken sends appId.
     */
    public static String appId = "";
    public static String apiKey = "";
    /**
     * Evaluated once during class initialisation. Later writes to prodBaseUrl or testBaseUrl do
     * not change it, which is why init assigns baseUrl directly as well as prodBaseUrl.
     */
    public static String baseUrl = AppConfig.isDebugMode() ? testBaseUrl : prodBaseUrl;

    /**
     * Wraps a payload into an HttpRequestWrapper of the default type without sending it; callers
     * pass the result to sendRequest. The caller's JsonObject is changed in place, so a payload
     * reused for a second request already carries the ticket.
     */
    public static INetRequest createRequest(final String url, final JsonObject data, final INetResponse resp) {

        final String sessionId = UserInfo.getInstance().getSessionId();
        // A user with no session id gets no ticket key at all, rather than an empty one.
        if (!TextUtils.isEmpty(sessionId)) {
            data.put("ticket", sessionId);
        }

        INetRequest request = new HttpRequestWrapper();
        request.setUrl(url);
        request.setData(data);
        request.setResponse(resp);
        //对所有请求签名
        if (!TextUtils.isEmpty(UserInfo.getInstance().getUserSecret2())) {
            // Only requests built here get the secret key. createPostRequest never sets one, which
            // is why uploads put a sig part built by getSig into their body instead.
            request.setSecretKey(UserInfo.getInstance().getUserSecret2());
        }
        return request;

    }


    /**
     * Sorts the name=value strings by the text before the first '=', prepends userSecret, joins
     * the entries with commas and returns the MD5 of at most the first 100 characters. The
     * caller's array is reordered in place. Every entry must contain '=': otherwise indexOf
     * returns -1 and substring throws.
     */
    public static String getSig(String[] argsName, String userSecret) {
        String sig = "";
        Log.d("sig", "sig getSig");
        // Bubble sort: each outer pass moves the smallest remaining name down to index i. Adjacent
        // names are compared with String.compareTo, which is case-sensitive and puts uppercase
        // before lowercase.
        for (int i = 0; i < argsName.length; i++) {
            for (int j = argsName.length - 1; j > i; j--) {
                String param;
                param = argsName[j].substring(0, argsName[j].indexOf("="));
                String param2;
                param2 = argsName[j - 1].substring(0, argsName[j - 1].indexOf("="));
                // The swap happens only on a strictly smaller name, so equal names keep their
                // order. Example: userId=5, fileName=a.jpg, ticket=t, type=1 ends as fileName,
                // ticket, type, userId, since 'i' sorts before 'y' when ticket meets type.
                if (param.compareTo(param2) < 0) {

                    String temp = argsName[j];
                    argsName[j] = argsName[j - 1];
                    argsName[j - 1] = temp;
                }
            }
        }

        StringBuffer buf = new StringBuffer();
        // The secret comes first, so truncation drops trailing parameters before it touches the
        // secret.
        buf.append(userSecret);
        for (int i = 0; i < argsName.length; i++) {
            buf.append(argsName[i]);
            // Commas go only between entries. The sorted example becomes the secret followed by
            // fileName=a.jpg,ticket=t,type=1,userId=5, with no trailing comma.
            if (i != argsName.length - 1) {
                buf.append(",");
            }
        }
        String sigId = buf.toString();
        // 签名串超过100个字符时只取前100个字符计算md5
        if (sigId.length() > 100) {
            sigId = sigId.substring(0, 100);
            // Worked number: with a 32-character secret, only the first 68 characters of the
            // joined parameters reach the hash, so anything past that point does not change the
            // sig.
            sig = Md5.toMD5(sigId);
        } else if (sigId.length() <= 100) {
            sig = Md5.toMD5(sigId);
        }

        return sig;
    }


    public static void withdrawRedPacket(final double money, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        // As in most methods here, the acting user is read from UserInfo when the call is made
        // rather than passed in, so the id sent is whatever UserInfo holds at that moment.
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("money", money);
        sendRequest(createRequest(baseUrl + "/redPacketWithdraw", o, resp));
    }

    /**
     * page, size and type are passed through without checks. The path is the V5 one, shared with
     * getAppointmentCount.
     */
    public static void getAppointmentsByStatus(final int page, final int size, final int type, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("page", page);
        o.put("size", size);
        o.put("type", type);
        sendRequest(createRequest(baseUrl + "/getTAppointWithStatusV5", o, resp));
    }

    public static void getMyInvitations(final int page, final int size, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("page", page);
        o.put("size", size);
        sendRequest(createRequest(baseUrl + "/getMyInvitations", o, resp));
    }

    /**
     * Needs no logged-in user and sends no userId. createRequest still adds a ticket if a session
     * id happens to be stored.
     */
    public static void loginByThirdParty(final int loginType, final int identityType, final String accessToken, final String openId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("loginType", loginType);
        o.put("accessToken", accessToken);
        o.put("openId", openId);
        o.put("identityType", identityType);
        sendRequest(createRequest(baseUrl + "/loginByThirdParty", o, resp));
    }

    /**
     * Only pushType is sent with the user id, and no token string; compare addPushToken, which
     * also sends the token.
     */
    public static void removePushToken(final int pushType, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("pushType", pushType);
        sendRequest(createRequest(baseUrl + "/removeToken", o, resp));
    }

    /**
     * ids goes out as one preformatted string under teachingInfos. isSelfCourse and selfCourseName
     * are both always sent, with no check tying them together here.
     */
    public static void addTeachingInfosForCheck(final int flag, final String ids, final long courseId, final int isSelfCourse, final String selfCourseName, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("flag", flag);
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("courseId", courseId);
        o.put("teachingInfos", ids);
        o.put("isSelfCourse", isSelfCourse);
        o.put("selfCourseName", selfCourseName);
        sendRequest(createRequest(baseUrl + "/addTeachingInfosForCheck", o, resp));
    }

    /**
     * Sends the app version and the static appId with the token, so appId must already be loaded
     * by init.
     */
    public static void addPushToken(final int pushType, final String token, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("pushType", pushType);
        o.put("token", token);
        o.put("version", AppConfig.getVersion());
        o.put("appId", appId);
        sendRequest(createRequest(baseUrl + "/addToken", o, resp));
    }

    /**
     * flag travels under the key dataType.
     */
    public static void getOrganizationDetail(final long organizationId, final int flag, final int page, final int size, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("organizationId", organizationId);
        o.put("dataType", flag);
        o.put("page", page);
        o.put("size", size);
        sendRequest(createRequest(baseUrl + "/getDetailedOrganizationInfo", o, resp));
    }

    /**
     * userId is included only when the stored id is positive, so this call also works without a
     * login. Coordinates are added as longitude and latitude doubles only when a LatLng is given.
     */
    public static void getOrganizationTeachers(final long organizationId, final int page, final int size, LatLng latLng, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        if (UserInfo.getInstance().getUserId2() > 0)
            o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("organizationId", organizationId);
        o.put("size", size);
        o.put("page", page);
        if (latLng != null) {
            o.put("longitude", latLng.longitude);
            o.put("latitude", latLng.latitude);
        }
        sendRequest(createRequest(baseUrl + "/getOrganizationTeachers", o, resp));
    }

    /**
     * This endpoint names its page length pageSize, while most list calls here use size.
     */
    public static void getGroupClassComments(final long groupClassId, final int page, final int pageSize, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("groupClassId", groupClassId);
        o.put("page", page);
        o.put("pageSize", pageSize);
        sendRequest(createRequest(baseUrl + "/group/getSCommentList", o, resp));
    }

    /**
     * types is flattened with TextUtils.join, which calls toString on each element: a list of 1
     * and 3 becomes "1,3", and an empty list gives an empty string.
     */
    public static void getTeacherComments(final long teacherId, final int page, final int size, final List types, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teacherId", teacherId);
        o.put("page", page);
        o.put("size", size);
        o.put("types", TextUtils.join(",", types));
        sendRequest(createRequest(baseUrl + "/getTComments", o, resp));
    }

    /**
     * teachingMode is left out when it is zero or negative, so only courseId narrows the deletion.
     */
    public static void deleteTeachingInfos(final long courseId, final int teachingMode, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("courseId", courseId);
        if (teachingMode > 0) {
            o.put("teachingMode", teachingMode);
        }
        sendRequest(createRequest(baseUrl + "/delTeachingInfos", o, resp));
    }


    /**
     * id is sent as packageId, and saleMoney as the int discount.
     */
    public static void modifyTeachingPackage(final long id, final int classHour, final String name, final int saleMoney, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("packageId", id);
        o.put("classHour", classHour);
        o.put("packageName", name);
        o.put("discount", saleMoney);
        sendRequest(createRequest(baseUrl + "/modifyTeachingPackage", o, resp));
    }

    /**
     * timeId is sent under beginTimeId.
     */
    public static void getGroupAppointConfirmStatus(final long groupAppointId, final long timeId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("groupAppointId", groupAppointId);
        o.put("beginTimeId", timeId);
        sendRequest(createRequest(baseUrl + "/group/getComfirmStatusList", o, resp));
    }


    /**
     * All six values are sent exactly as given. No encoding happens here, so encPayCode must
     * already be in the form the server expects.
     */
    public static void submitWithdraw(final long cardInfoId, final long withdrawId, final String wSign, final String encPayCode, final int version, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("cardInfoId", cardInfoId);
        o.put("withdrawId", withdrawId);
        o.put("wSign", wSign);
        o.put("encPayCode", encPayCode);
        o.put("version", version);
        sendRequest(createRequest(baseUrl + "/withdraw", o, resp));
    }

    /**
     * obtainDate is sent as gDate and introduction as description. id picks the record to update,
     * which createTeacherGlory does not send.
     */
    public static void updateTeacherGlory(final long id, final long obtainDate, final String title, final String introduction, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("id", id);
        o.put("gDate", obtainDate);
        o.put("title", title);
        o.put("description", introduction);
        sendRequest(createRequest(baseUrl + "/updateTGlory", o, resp));
    }

    /**
     * studentId is sent as oppoUserId.
     */
    public static void getStudentProfile(final long studentId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("oppoUserId", studentId);
        sendRequest(createRequest(baseUrl + "/getSProfile", o, resp));
    }

    /**
     * type is a string operation code sent as opType. changeAppointmentStatusV4 sends the same
     * three fields to the V4 path.
     */
    public static void changeAppointmentStatus(final long appointmentId, final String type, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("appointmentId", appointmentId);
        o.put("opType", type);
        sendRequest(createRequest(baseUrl + "/changeTAppointment", o, resp));
    }

    public static void createTeacherGlory(final long obtainDate, final String title, final String introduction, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("gDate", obtainDate);
        o.put("title", title);
        o.put("description", introduction);
        sendRequest(createRequest(baseUrl + "/createTGlory", o, resp));
    }

    /**
     * When groupClass or its period is null, nothing is sent and resp is never called, so a caller
     * waiting on resp must check this itself. period is serialised with toJsonString and stored as
     * a string value, not as a nested object.
     */
    public static void createGroupClass(final GroupClass groupClass, final INetResponse resp) {
        if (groupClass != null && groupClass.getPeriod() != null) {
            final JsonObject o = new JsonObject();
            o.put("userId", UserInfo.getInstance().getUserId2());
            o.put("courseId", groupClass.getCourseId());
            o.put("courseForthName", groupClass.getCourseForthName());
            o.put("totalTime", groupClass.getTotalTime());
            o.put("totalMoney", groupClass.getTotalMoney());
            o.put("openTime", groupClass.getOpenTime());
            o.put("period", groupClass.getPeriod().toJsonString());
            o.put("location", groupClass.getLocation());
            o.put("classDesc", groupClass.getClassDesc());
            o.put("maximum", groupClass.getMaximum());
            o.put("minimum", groupClass.getMinimum());
            o.put("deadline", groupClass.getDeadline());
            sendRequest(createRequest(baseUrl + "/group/createGroupClass", o, resp));
        }
    }

    /**
     * Separate host for the IM token and DNS router calls. Unlike baseUrl, it is not switched by
     * debug mode or by init.
     */
    public static String accessBaseUrl = "http://im-gateway.example";

    /**
     * Reads the device id and SIM serial from TelephonyManager, which needs the phone-state
     * permission, and ANDROID_ID from Settings.Secure. These go into the query string by plain
     * concatenation with no URL encoding, so a null identifier becomes the text null.
     */
    public static void requestImToken(final INetResponse res, final int pusherId) {
        final TelephonyManager tm = ((TelephonyManager) AppInfo.getContext().getSystemService(Context.TELEPHONY_SERVICE));

        final String IMEI = tm.getDeviceId();
        final String SerialNumber = tm.getSimSerialNumber();
        final String AndroidID = Settings.Secure.getString(AppInfo.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);


        final JsonObject o = new JsonObject();
        // The JsonObject starts empty, but createRequest still adds the ticket and sets the secret
        // key when they exist.
        final INetRequest request = createRequest(accessBaseUrl + "/im/tokengen" + "?" + "IMEI" + "=" + IMEI + "&" + "SerialNumber" + "=" + SerialNumber + "&" + "AndroidID" + "=" + AndroidID + "&" + "pusherID" + "=" + pusherId, o, res);
        // Type 3 differs from the default left by createRequest and from the 2 set by
        // createPostRequest. How each type is handled is up to the network layer.
        request.setType(3);
        sendRequest(request);
    }

    /**
     * 教育统计上报服务
     */

    public static void reportStatistics(final INetResponse resp, final int type, final long id, final String param) {
        // platformType and identityType are fixed at 1 and 2; the same identityType 2 is also
        // hard-coded in the login, registration, SMS and upgrade calls. key is added only for a
        // non-empty param.
        final JsonObject o = new JsonObject();
        o.put("type", type);
        o.put("id", id);
        if (!TextUtils.isEmpty(param))
            o.put("key", param);
        o.put("platformType", 1);
        // Unlike the browsing calls, which leave userId out when logged out, this call reports a
        // logged-out user explicitly as userId 0.
        if (UserInfo.getInstance().getUserId2() > 0)
            o.put("userId", UserInfo.getInstance().getUserId2());
        else
            o.put("userId", 0);
        o.put("identityType", 2);

        sendRequest(createRequest(baseUrl + "/statistics", o, resp));
    }

    /**
     * The appId parameter shadows the static appId field, so the query uses the caller's number,
     * not the one loaded by init. All values are concatenated into the query as they are.
     */
    public static void requestDnsRouter(final INetResponse res, final int appId, final String appName, final long userId, final String version) {
        final JsonObject o = new JsonObject();
        final INetRequest request = createRequest(accessBaseUrl + "/router/dns" + "?" + "appid" + "=" + appId + "&" + "appname" + "=" + appName
                + "&" + "uid" + "=" + userId + "&" + "version" + "=" + version, o, res);
        sendRequest(request);
    }


    /**
     * oppoUserId is sent as teacherId.
     */
    public static void getTeachingPlans(final INetResponse resp, final long oppoUserId) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teacherId", oppoUserId);
        sendRequest(createRequest(baseUrl + "/getTeachingPlans", o, resp));
    }

    /**
     * Sends the same fields as applyAppointment, except that the V4 path gets packageId under
     * perchaseId where the older one gets a location. status is sent as teachMode and timeLength
     * as during.
     */
    public static void applyAppointmentV4(final INetResponse resp, final long userId, final int courseId, final int status, final long specificDate, final int timeLength, final long packageId, final String extraInfo) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("studentId", userId);
        o.put("courseId", courseId);
        o.put("teachMode", status);
        o.put("beginTime", specificDate);
        o.put("during", timeLength);
        o.put("perchaseId", packageId);
        o.put("additional", extraInfo);
        sendRequest(createRequest(baseUrl + "/applyTAppointmentV4", o, resp));
    }

    /**
     * userId is the student's id and goes under studentId; the teacher's own id comes from
     * UserInfo.
     */
    public static void applyAppointment(final INetResponse resp, final long userId, final int courseId, final int status, final long specificDate, final int timeLength, final String place, final String extraInfo) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("studentId", userId);
        o.put("courseId", courseId);
        o.put("teachMode", status);
        o.put("beginTime", specificDate);
        o.put("during", timeLength);
        o.put("location", place);
        o.put("additional", extraInfo);
        sendRequest(createRequest(baseUrl + "/applyTAppointment", o, resp));
    }

    /**
     * refreshCache is sent under includeComplete as a boolean.
     */
    public static void getFavoriteCourses(final INetResponse resp, final long userId, final int page, final int pageSize, final boolean refreshCache) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("oppoUserId", userId);
        o.put("page", page);
        o.put("pageSize", pageSize);
        o.put("includeComplete", refreshCache);
        sendRequest(createRequest(baseUrl + "/favoriteCourse/get", o, resp));
    }


    /**
     * Sends the authorization code as a query parameter on an outside OAuth token URL rather than
     * baseUrl; the reply still arrives through resp like every other call.
     */
    public static void requestWeixinAccessToken(final INetResponse resp, final String code) {
        final JsonObject o = new JsonObject();
        sendRequest(createRequest("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code", o, resp));
    }

    /**
     * Copies three raw maps into the payload: str as String values, i unboxed with intValue, dou
     * unboxed with doubleValue. A null or empty map is skipped. The casts are unchecked, so a key
     * or value of another type throws ClassCastException when read, and a null Integer or Double
     * throws on unboxing.
     */
    public static void updateTeacherProfile(final INetResponse resp, final HashMap str, final HashMap i, final HashMap dou) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        if (null != str && !str.isEmpty()) {
            final Set<Map.Entry<String, String>> entrySet = str.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                o.put(entry.getKey(), entry.getValue());
            }
        }

        // Example: i holding gender mapped to 1 adds gender as the int 1.
        if (null != i && !i.isEmpty()) {
            final Set<Map.Entry<String, Integer>> entrySet = i.entrySet();
            for (Map.Entry<String, Integer> entry : entrySet) {
                o.put(entry.getKey(), entry.getValue().intValue());

            }
        }

        if (null != dou && !dou.isEmpty()) {
            final Set<Map.Entry<String, Double>> entrySet = dou.entrySet();
            for (Map.Entry<String, Double> entry : entrySet) {
                o.put(entry.getKey(), entry.getValue().doubleValue());
            }
        }
        sendRequest(createRequest(baseUrl + "/updateTProfile", o, resp));
    }

    /**
     * payCode is sent under encPayCode and withdrawMode under withdrawType.
     */
    public static void prepareWithdraw(final String payCode, final int withdrawMode, final int version, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("encPayCode", payCode);
        o.put("withdrawType", withdrawMode);
        o.put("version", version);
        sendRequest(createRequest(baseUrl + "/prepareWithdraw", o, resp));
    }

    /**
     * Works before login, so no userId is sent.
     */
    public static void checkPhoneNumber(final String phoneNumber, final int identityType, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("mobilePhone", phoneNumber);
        o.put("identityType", identityType);
        sendRequest(createRequest(baseUrl + "/checkPhoneNum", o, resp));
    }

    /**
     * Image arguments map to keys by position, not by name: smallUrl is sent as xlargeUrl and
     * xlargeUrl as headUrl, while mainUrl, largeUrl and tinyUrl keep their own keys.
     * invitationCode is left out when null or empty. It posts to the same updateTProfile path as
     * updateTeacherProfile.
     */
    public static void updateTeacherBasicInfo(final String name, final int gender, final String mainUrl, final String smallUrl, final String largeUrl, final String xlargeUrl, final String tinyUrl, final String invitationCode, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("name", name);
        o.put("gender", gender);
        o.put("mainUrl", mainUrl);
        o.put("xlargeUrl", smallUrl);
        o.put("largeUrl", largeUrl);
        o.put("headUrl", xlargeUrl);
        o.put("tinyUrl", tinyUrl);
        if (!TextUtils.isEmpty(invitationCode)) {
            o.put("invitationCode", invitationCode);
        }
        sendRequest(createRequest(baseUrl + "/updateTProfile", o, resp));
    }


    public static void getRegistrationInfo(final String phoneNumber, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("mobilePhone", phoneNumber);
        sendRequest(createRequest(baseUrl + "/getRegistrInfo", o, resp));
    }

    /**
     * digestStr is sent as verifyCode.
     */
    public static void bindThirdPartyAccount(final String phoneNumber, final String digestStr, final int loginType, final String accessToken, final String openId, final int identityType, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("mobilePhone", phoneNumber);
        o.put("verifyCode", digestStr);
        o.put("loginType", loginType);
        o.put("accessToken", accessToken);
        o.put("openId", openId);
        o.put("identityType", identityType);
        sendRequest(createRequest(baseUrl + "/bindForThirdParty", o, resp));
    }

    /**
     * digestStr is sent as verifyCode, with the current user's id.
     */
    public static void changeMobilePhone(final String phoneNumber, final String digestStr, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("mobilePhone", phoneNumber);
        o.put("verifyCode", digestStr);
        sendRequest(createRequest(baseUrl + "/changeMobilePhone", o, resp));
    }

    /**
     * password is sent as digestStr and digestStr as verifyCode.
     */
    public static void registerThirdPartyAccount(final String phoneNumber, final String password, final String digestStr, final int loginType, final String accessToken, final String openId, final int identityType, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("mobilePhone", phoneNumber);
        o.put("digestStr", password);
        o.put("verifyCode", digestStr);
        o.put("loginType", loginType);
        o.put("accessToken", accessToken);
        o.put("openId", openId);
        o.put("identityType", identityType);
        sendRequest(createRequest(baseUrl + "/registerForThirdParty", o, resp));
    }

    /**
     * accessToken is sent as publicKey and digestStr as passWord. identityType is fixed at 2
     * rather than taken as a parameter.
     */
    public static void loginByPhone(final String phoneNumber, final String digestStr, final String accessToken, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("mobilePhone", phoneNumber);
        o.put("publicKey", accessToken);
        o.put("passWord", digestStr);
        o.put("identityType", 2);
        sendRequest(createRequest(baseUrl + "/loginByPhone", o, resp));
    }

    // 新建家教视频
    public static void addTeacherVideo(final String name, final String url, final String thumbUrl, final String fileIdId, final int courseId, final INetResponse resp) {
        // Only three arguments reach the payload: name as videoName, url as videoType and courseId
        // as videoId.
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("videoName", name);
        o.put("videoType", url);
        o.put("videoId", courseId);
        sendRequest(createRequest(baseUrl + "/addTeacherVideo", o, resp));
    }


    // 更新认证
    public static void modifyIdentityAuthInfos(final String authIds, final String name, final String idCard, final String recommender, final INetResponse resp) {
        // Keys are filled by position: name goes to authId, authIds to authUrls, idCard to
        // teacherName and recommender to identityCard. No authMethod is sent, unlike
        // addIdentityAuthInfos.
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("authId", name);
        o.put("authUrls", authIds);
        o.put("teacherName", idCard);
        o.put("identityCard", recommender);
        sendRequest(createRequest(baseUrl + "/modifyIdentityAuthInfos", o, resp));
    }

    /**
     * Arguments map by position: digestStr to passWord, password to publicKey, accessToken to
     * digestStr and openId to verifyCode. identityType is fixed at 2.
     */
    public static void registerNewUser(final String phoneNumber, final String digestStr, final String password, final String accessToken, final String openId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("mobilePhone", phoneNumber);
        o.put("passWord", digestStr);
        o.put("publicKey", password);
        o.put("digestStr", accessToken);
        o.put("verifyCode", openId);
        o.put("identityType", 2);
        sendRequest(createRequest(baseUrl + "/registerNewUser", o, resp));
    }

    /**
     * bankAddress is sent as bankName and branchName as address. openId and accessToken are never
     * sent themselves: each only decides whether the user id is added, under remark and extra
     * respectively.
     */
    public static void createCardInfo(final String cardNumber, final String bankAddress, final String branchName, final String cardOwner, final String payCode, final String openId, final String accessToken, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("cardId", cardNumber);
        o.put("bankName", bankAddress);
        o.put("address", branchName);
        o.put("ownerName", cardOwner);
        o.put("payCode", payCode);

        if (!TextUtils.isEmpty(openId)) {
            o.put("remark", UserInfo.getInstance().getUserId2());
        }
        if (!TextUtils.isEmpty(accessToken)) {
            o.put("extra", UserInfo.getInstance().getUserId2());
        }
        sendRequest(createRequest(baseUrl + "/createCardInfo", o, resp));
    }

    /**
     * Builds the image and its signed form fields into one multipart byte array and stores it
     * under data. The request comes from createPostRequest, so it gets no secret key and signing
     * rests on the sig part inside the body. If building the body fails, data holds null.
     */
    public static void uploadImage(String fileName, byte[] curByteArray, int type, INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("fileName", fileName);
        o.put("data", buildSignedImageBody(fileName, type, curByteArray));
        o.put("type ", type);

        sendRequest(createPostRequest(baseUrl + "/uploadImg", o, resp));
    }

    /**
     * Same flow as uploadImage, but with the voice body builder and no type field.
     */
    public static void uploadVoice(String fileName, byte[] curByteArray, INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("fileName", fileName);
        o.put("data", buildSignedVoiceBody(fileName, curByteArray));

        sendRequest(createPostRequest(baseUrl + "/uploadVoice", o, resp));
    }

    /**
     * pushTypes is joined into one comma-separated string, as in getTeacherComments.
     */
    public static void getMessageList(final List pushTypes, final long lastMaxNotifyId, final int limit, final int dataType, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("pushTypes", TextUtils.join(",", pushTypes));
        o.put("lastMaxNotifyId", lastMaxNotifyId);
        o.put("limit", limit);
        o.put("dataType", dataType);
        sendRequest(createRequest(baseUrl + "/getMessageList", o, resp));
    }

    /**
     * messageIds are joined with commas and sent as notifyIds.
     */
    public static void setReadStatus(final List messageIds, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("notifyIds", TextUtils.join(",", messageIds));
        sendRequest(createRequest(baseUrl + "/setReadStatus", o, resp));
    }


    /**
     * When the user secret is non-empty, signs userId, fileName, ticket and type with getSig and
     * appends the result as a fifth part named sig; otherwise the body carries only the four
     * fields. userSecret must not be null, because its length is read directly.
     */
    private static byte[] buildSignedImageBody(String fileName, int type, byte[] data) {
        final String userSecret = UserInfo.getInstance().getUserSecret2();
        String sig = "";
        if (userSecret.length() != 0) {
            // getSig reorders only this throwaway array, so the part order in the body stays
            // userId, fileName, ticket, type.
            sig = ServiceProvider.getSig(new String[]{"userId" + "=" + UserInfo.getInstance().getUserId2(), "fileName=" + fileName, "ticket=" + UserInfo.getInstance().getSessionId(), "type=" + type}, userSecret);
        }

        // An empty sig selects the unsigned layout. In both layouts each name is paired with the
        // value at the same index.
        return TextUtils.isEmpty(sig) ? ServiceProvider.buildImageMultipartBody(new String[]{"userId", "fileName", "ticket", "type"},
                new String[]{String.valueOf(UserInfo.getInstance().getUserId2()), fileName, UserInfo.getInstance().getSessionId(), String.valueOf(type)}, data)
                : ServiceProvider.buildImageMultipartBody(new String[]{"userId", "fileName", "ticket", "type", "sig"},
                new String[]{String.valueOf(UserInfo.getInstance().getUserId2()), fileName, UserInfo.getInstance().getSessionId(), String.valueOf(type), sig}, data);
    }

    /**
     * Same scheme as the image variant, but signs only userId, fileName and ticket, with no type.
     */
    private static byte[] buildSignedVoiceBody(String fileName, byte[] data) {
        final String userSecret = UserInfo.getInstance().getUserSecret2();
        String sig = "";
        if (userSecret.length() != 0) {
            sig = ServiceProvider.getSig(new String[]{"userId" + "=" + UserInfo.getInstance().getUserId2(), "fileName=" + fileName, "ticket=" + UserInfo.getInstance().getSessionId()}, userSecret);
        }

        return TextUtils.isEmpty(sig) ?
                buildVoiceMultipartBody(new String[]{"userId", "fileName", "ticket"},
                        new String[]{String.valueOf(UserInfo.getInstance().getUserId2()), fileName, UserInfo.getInstance().getSessionId()}, data)
                : buildVoiceMultipartBody(new String[]{"userId", "fileName", "ticket", "sig"},
                new String[]{String.valueOf(UserInfo.getInstance().getUserId2()), fileName, UserInfo.getInstance().getSessionId(), sig}, data);
    }

    /**
     * Like createRequest, it adds the session ticket to the caller's payload. Unlike it, the
     * request is marked as type 2 and never gets a secret key.
     */
    public static INetRequest createPostRequest(final String url, final JsonObject data, final INetResponse resp) {
        final String sessionId = UserInfo.getInstance().getSessionId();
        if (!TextUtils.isEmpty(sessionId)) {
            data.put("ticket", sessionId);
        }

        INetRequest request = new HttpRequestWrapper();
        request.setUrl(url);
        request.setType(2);
        request.setData(data);
        request.setResponse(resp);

        return request;
    }

    /**
     * type is passed through and selects the ranking the server returns.
     */
    public static void getTeacherRankingList(final int page, final int size, final int type, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("page", page);
        o.put("size", size);
        o.put("type", type);
        sendRequest(createRequest(baseUrl + "/getTeacherRankingList", o, resp));
    }

    /**
     * Pages through the wallet detail with page and size.
     */
    public static void getWalletDetail(final int page, final int size, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("page", page);
        o.put("size", size);
        sendRequest(createRequest(baseUrl + "/getTWalletDetail", o, resp));
    }

    public static void getTeacherPhotos(final long teacherId, final int page, final int size, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teacherId", teacherId);
        o.put("page", page);
        o.put("size", size);
        sendRequest(createRequest(baseUrl + "/getTeacherPhoto", o, resp));
    }

    /**
     * groupClassId is sent as studentId and buyerId as purchaseId. acceptRefund and
     * refuseApplication take the same pair but spell the second key perchaseId, so each endpoint
     * keeps its own spelling.
     */
    public static void doRefund(final long groupClassId, final long buyerId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("studentId", groupClassId);
        o.put("purchaseId", buyerId);
        sendRequest(createRequest(baseUrl + "/group/tDoRefund", o, resp));
    }

    /**
     * Non-V4 counterpart of getTeacherAppointmentV4, with the same two fields.
     */
    public static void getTeacherAppointment(final long appointmentId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("appointmentId", appointmentId);
        sendRequest(createRequest(baseUrl + "/getTAppointment", o, resp));
    }

    public static void changeAppointmentStatusV4(final long appointmentId, final String type, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("appointmentId", appointmentId);
        o.put("opType", type);
        sendRequest(createRequest(baseUrl + "/changeTAppointmentV4", o, resp));
    }

    /**
     * Mirrors createGroupClass, but identifies the class by groupClassId and sends no courseId or
     * courseForthName. It also sends nothing, and never calls resp, when groupClass or its period
     * is null.
     */
    public static void updateGroupClass(final GroupClass groupClass, final INetResponse resp) {
        if (groupClass != null && groupClass.getPeriod() != null) {
            final JsonObject o = new JsonObject();
            o.put("userId", UserInfo.getInstance().getUserId2());
            o.put("groupClassId", groupClass.getGroupClassId());
            o.put("totalTime", groupClass.getTotalTime());
            o.put("totalMoney", groupClass.getTotalMoney());
            o.put("openTime", groupClass.getOpenTime());
            o.put("period", groupClass.getPeriod().toJsonString());
            o.put("location", groupClass.getLocation());
            o.put("classDesc", groupClass.getClassDesc());
            o.put("maximum", groupClass.getMaximum());
            o.put("minimum", groupClass.getMinimum());
            o.put("deadline", groupClass.getDeadline());
            sendRequest(createRequest(baseUrl + "/group/updateTGroupClass", o, resp));
        }
    }

    /**
     * Every sending method in this class ends here. The shared HttpProviderWrapper instance does
     * the sending, and results come back only through the INetResponse set on the request.
     */
    public static void sendRequest(INetRequest request) {
        HttpProviderWrapper.getInstance().send(request);
    }

    /**
     * The payload holds only what createRequest adds: the ticket, when a session exists.
     */
    public static void getEncryptKey(INetResponse response) {
        final JsonObject o = new JsonObject();
        sendRequest(createRequest(baseUrl + "/getEncryptKey", o, response));
    }

    /**
     * teachingPlan is sent as one preformatted string.
     */
    public static void modifyTeachingPlans(final INetResponse resp, String teachingPlan) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teachingPlan", teachingPlan);
        sendRequest(createRequest(baseUrl + "/modifyTeachingPlans", o, resp));
    }

    /**
     * oppoUserId is sent as teacherId.
     */
    public static void getTeachingInfos(final INetResponse resp, final long oppoUserId) {

        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teacherId", oppoUserId);
        sendRequest(createRequest(baseUrl + "/getTeachingInfos", o, resp));
    }

    /**
     * The list elements are joined with commas and sent as photoInfo.
     */
    public static void deleteTeacherPhoto(List studentId, final INetResponse resp) {

        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("photoInfo", TextUtils.join(",", studentId));
        sendRequest(createRequest(baseUrl + "/delTeacherPhoto", o, resp));
    }

    /**
     * key is the MD5 of AppInfo.deviceId followed directly by the phone number, with no separator:
     * for deviceId abc and phone 555 the hash input is abc555. This call names the phone field
     * phoneNumber, where most calls use mobilePhone.
     */
    public static void sendSmsVerify(String phoneNumber, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("phoneNumber", phoneNumber);
        o.put("identityType", 2);
        o.put("key", Md5.toMD5(AppInfo.deviceId + phoneNumber));// 设备id＋手机号

        sendRequest(createRequest(baseUrl + "/smsVerify", o, resp));
    }

    /**
     * config is sent as typeId.
     */
    public static void getDataVersion(String config, int version, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("typeId", config);
        o.put("version", version);
        sendRequest(createRequest(baseUrl + "/getDataVersion", o, resp));
    }

    /**
     * The check code is the user id's digits followed by the current time in milliseconds: user 42
     * at 123456 ms gives 42123456.
     */
    public static void updatePassword(String oldPassword, String newPassword, INetResponse response) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("oldPassword", oldPassword);
        o.put("newPassword", newPassword);

        //敏感操作,保持校验码
        String checkCode = "" + UserInfo.getInstance().getUserId2() + System.currentTimeMillis();
        // Stored through SettingManager before the request goes out, so the saved value already
        // exists when any response arrives.
        SettingManager.getInstance().setPasswordOperationFlag(checkCode);
        o.put("checkCode", checkCode);

        sendRequest(createRequest(baseUrl + "/updatePassword", o, response));
    }

    /**
     * newPassword is sent as digestStr and digestStr as verifyCode. The check code is built and
     * stored exactly as in updatePassword, starting with whatever id UserInfo holds.
     */
    public static void forgetPassword(String phoneNumber, String newPassword, String digestStr, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("mobilePhone", phoneNumber);
        o.put("digestStr", newPassword);
        o.put("verifyCode", digestStr);
        o.put("identityType", 2);

        String checkCode = "" + UserInfo.getInstance().getUserId2() + System.currentTimeMillis();
        SettingManager.getInstance().setPasswordOperationFlag(checkCode);
        o.put("checkCode", checkCode);

        sendRequest(createRequest(baseUrl + "/forgetPasswordV2", o, resp));
    }

    /**
     * Keys are filled by position: smallUrl goes to tinyUrl, bigUrl to headUrl, fullPicUrl to
     * mainUrl and tinyUrl to xlargeUrl. Only largeUrl keeps its own key.
     */
    public static void addTeacherPhoto(String smallUrl, String bigUrl, String largeUrl, String fullPicUrl, String tinyUrl, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("tinyUrl", smallUrl);
        o.put("headUrl", bigUrl);
        o.put("largeUrl", largeUrl);
        o.put("mainUrl", fullPicUrl);
        o.put("xlargeUrl", tinyUrl);
        sendRequest(createRequest(baseUrl + "/addTeacherPhoto", o, resp));
    }

    /**
     * Writes one form-data part per name/value pair, then a file part named data with a
     * timestamped .spx filename and octet-stream type, then the closing boundary, all as UTF-8
     * bytes. values must be at least as long as names. Any exception is printed and null is
     * returned.
     */
    private static byte[] buildVoiceMultipartBody(String[] names, String[] values, byte[] data) {

        byte[] result = null;
        try {
            String[] enDatas = new String[names.length - 1];
            for (int i = 0; i < enDatas.length; i++) {
                if (values[i] != null && values[i].length() > 50) {
                    enDatas[i] = names[i] + "=" + values[i].substring(0, 50);
                } else {
                    enDatas[i] = names[i] + "=" + values[i];
                }
            }
            final String BOUNDRY = "FlPm4LpSXsE";
            StringBuffer conent = new StringBuffer();
            // Each text part is two dashes and the boundary, CRLF, a Content-Disposition line with
            // the field name, a blank line, the value, then CRLF. A null value appends the text
            // null.
            for (int i = 0; i < names.length; i++) {
                conent = conent
                        .append("--")
                        .append(BOUNDRY)
                        .append("\r\n")
                        .append(
                                "Content-Disposition: form-data; name=\""
                                        + names[i] + "\"\r\n\r\n")
                        .append(values[i]).append("\r\n");
            }

            // The file part's header ends with a blank line, and the raw bytes written next follow
            // it directly.
            final byte[] begin = conent
                    .append("--")
                    .append(BOUNDRY)
                    .append("\r\n")
                    .append("Content-Disposition: form-data;name=\"data\";filename=\"" + DateFormat.getCurrentTimeStamp() + ".spx" + "\"\r\n")
                    .append("Content-Type: application/octet-stream\r\n\r\n")
                    .toString().getBytes("UTF-8");
            // The closing delimiter starts with CRLF to end the file bytes, and puts two dashes
            // after the boundary to mark the last part.
            final byte[] end = new StringBuilder().append("\r\n" + "--")
                    .append(BOUNDRY).append("--").append("\r\n").toString()
                    .getBytes("UTF-8");

            // getBytes and OutputStream.write declare checked exceptions, and a null data array
            // throws here; the surrounding catch turns all of these into a null result.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            os.write(begin);
            os.write(data);
            os.write(end);

            result = os.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same layout as the voice builder. Only the file part differs, with a .jpg filename and the
     * image/jpg content type.
     */
    private static byte[] buildImageMultipartBody(String[] names, String[] values, byte[] data) {

        byte[] result = null;
        try {
            String[] enDatas = new String[names.length - 1];
            for (int i = 0; i < enDatas.length; i++) {
                if (values[i] != null && values[i].length() > 50) {
                    enDatas[i] = names[i] + "=" + values[i].substring(0, 50);
                } else {
                    enDatas[i] = names[i] + "=" + values[i];
                }
            }
            final String BOUNDRY = "FlPm4LpSXsE";
            StringBuffer conent = new StringBuffer();
            for (int i = 0; i < names.length; i++) {
                conent = conent
                        .append("--")
                        .append(BOUNDRY)
                        .append("\r\n")
                        .append(
                                "Content-Disposition: form-data; name=\""
                                        + names[i] + "\"\r\n\r\n")
                        .append(values[i]).append("\r\n");
            }

            final byte[] begin = conent
                    .append("--")
                    .append(BOUNDRY)
                    .append("\r\n")
                    .append("Content-Disposition: form-data;name=\"data\";filename=\"" + DateFormat.getCurrentTimeStamp() + ".jpg" + "\"\r\n")
                    .append("Content-Type: image/jpg\r\n\r\n")
                    .toString().getBytes("UTF-8");
            final byte[] end = new StringBuilder().append("\r\n" + "--")
                    .append(BOUNDRY).append("--").append("\r\n").toString()
                    .getBytes("UTF-8");

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            os.write(begin);
            os.write(data);
            os.write(end);

            result = os.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Unlike getFavoriteCourses, sends no other user id and no includeComplete flag.
     */
    public static void getAllFavoriteCourses(final int page, final int pageSize, final INetResponse resp) {

        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("page", page);
        o.put("pageSize", pageSize);
        sendRequest(createRequest(baseUrl + "/favoriteCourse/getAll", o, resp));
    }


    /**
     * userId is sent only when positive, as in the other browsing calls, and pageSize travels
     * under size.
     */
    public static void getAllGroupClasses(final long teacherId, final int page, final int pageSize, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        if (UserInfo.getInstance().getUserId2() > 0)
            o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teacherId", teacherId);
        o.put("page", page);
        o.put("size", pageSize);
        sendRequest(createRequest(baseUrl + "/group/getAllGroupClasses", o, resp));
    }


    /**
     * Uses the same key mapping as doRefund, including the purchaseId spelling.
     */
    public static void rejectRefund(final long groupClassId, final long buyerId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("studentId", groupClassId);
        o.put("purchaseId", buyerId);
        sendRequest(createRequest(baseUrl + "/group/rejectRefund", o, resp));
    }

    public static void getTeacherAppointmentV4(final long appointmentId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("appointmentId", appointmentId);
        sendRequest(createRequest(baseUrl + "/getTAppointmentV4", o, resp));
    }


    /**
     * type is sent as opType.
     */
    public static void changeGroupClassStatus(final long groupAppointId, final String type, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("groupAppointId", groupAppointId);
        o.put("opType", type);
        sendRequest(createRequest(baseUrl + "/group/changeTGroupStatus", o, resp));
    }

    public static void getAllCourses(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        sendRequest(createRequest(baseUrl + "/getAllCourses", o, resp));
    }

    /**
     * The userId argument is sent as teacherId, while the session user goes under userId.
     */
    public static void getTeachingInfoIngs(final INetResponse resp, final long userId) {
        final JsonObject o = new JsonObject();

        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teacherId", userId);
        sendRequest(createRequest(baseUrl + "/getTeachingInfoIngs", o, resp));
    }

    /**
     * Collects the version name and code from PackageManager, the channel id as a string, and the
     * OS as SDK level and release joined by an underscore (level 23 with release 6.0 gives
     * 23_6.0), plus the device info pairs. If the package lookup throws NameNotFoundException, the
     * method returns without sending, so resp is never called.
     */
    public static void activateChannel(final INetResponse resp, String activationCode) {
        final JsonObject o = new JsonObject();
        try {
            Context context = TeachApplication.getInstance();
            o.put("version", context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName);
            o.put("versionCode", context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode);
            o.put("channelId", String.valueOf(AppConfig.getFromId()));
            o.put("verifyCode", activationCode);
            o.put("platformType", 1);
            o.put("osName", Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE);
            o.put("identityType", 2);
            // Each pair from Methods.DeviceInfo becomes its own top-level key in the payload,
            // added after the fixed fields.
            ArrayList<Pair<String, String>> pairs = Methods.DeviceInfo.getDeviceInfoPairs();
            for (Pair<String, String> pair : pairs) {
                o.put(pair.first, pair.second);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }

        sendRequest(createRequest(baseUrl + "/activateChannel", o, resp));
    }

    /**
     * districtId is sent as keyWord.
     */
    public static void getSchools(final String districtId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("keyWord", districtId);
        sendRequest(createRequest(baseUrl + "/getSchools", o, resp));
    }


    public static void setPayCode(final String payCode, String verifyCode, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("payCode", payCode);
        o.put("verifyCode", verifyCode);
        sendRequest(createRequest(baseUrl + "/setPayCode", o, resp));
    }

    /**
     * Arguments map crosswise: payCode is sent as newPayCode and newPayCode as oldPayCode.
     */
    public static void updatePayCode(final String payCode, String newPayCode, String verifyCode, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("oldPayCode", newPayCode);
        o.put("newPayCode", payCode);
        o.put("verifyCode", verifyCode);
        sendRequest(createRequest(baseUrl + "/updatePayCode", o, resp));
    }


    /**
     * The list is joined with commas and sent as notifyIds, the key setReadStatus also uses.
     */
    public static void deleteMessages(final List payCode, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("notifyIds", TextUtils.join(",", payCode));
        sendRequest(createRequest(baseUrl + "/deleteMsgs", o, resp));
    }

    /**
     * Packages are identified by their class-hour and discount values; no package id is sent.
     */
    public static void deleteTeachingPackages(final int hours, final int discount, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("classHour", hours);
        o.put("discount", discount);
        sendRequest(createRequest(baseUrl + "/delTeachingPackages", o, resp));
    }

    /**
     * userId is sent only when positive, so this call also works without a login.
     */
    public static void getOrganizationCourses(final long organizationId, final int page, final int size, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        if (UserInfo.getInstance().getUserId2() > 0)
            o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("organizationId", organizationId);
        o.put("size", size);
        o.put("page", page);
        sendRequest(createRequest(baseUrl + "/getOrganizationCourses", o, resp));
    }

    /**
     * The userId argument is sent as studentId, and the purchase key is spelled perchaseId.
     */
    public static void giveRefundToStudent(final long userId, final long perchaseId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("studentId", userId);
        o.put("perchaseId", perchaseId);
        sendRequest(createRequest(baseUrl + "/tGiveRefundToS", o, resp));
    }

    public static void getGroupAppointDetail(final long groupAppointId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("groupAppointId", groupAppointId);
        sendRequest(createRequest(baseUrl + "/group/getTGroupApDetail", o, resp));
    }

    public static void getAppointmentCount(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        sendRequest(createRequest(baseUrl + "/getCountTAppointV5", o, resp));
    }

    public static void verifyPayCode(final String payCode, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("payCode", payCode);
        sendRequest(createRequest(baseUrl + "/verifyPayCode", o, resp));
    }

    public static void forgetPayCode(final String payCode, String verifyCode, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("payCode", payCode);
        o.put("verifyCode", verifyCode);
        sendRequest(createRequest(baseUrl + "/forgetPayCode", o, resp));
    }

    /**
     * authMethod is fixed at 1 here. addTeacherAuthInfos, addProfessionAuthInfos and
     * addOtherAuthInfos send 2, 3 and 4, so each add call is tied to one constant, and none of the
     * modify calls sends one.
     */
    public static void addIdentityAuthInfos(final String authIds, final String name, final String idCard, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("authUrls", authIds);
        o.put("authMethod", 1);
        o.put("teacherName", name);
        o.put("identityCard", idCard);
        sendRequest(createRequest(baseUrl + "/addIdentityAuthInfos", o, resp));
    }

    public static void getAllRedPackets(final int page, final int size, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("page", page);
        o.put("size", size);
        sendRequest(createRequest(baseUrl + "/getAllRedPackets", o, resp));
    }

    /**
     * Posts to the top-level acceptRefund path, not the group prefix used by doRefund and
     * rejectRefund. groupClassId is sent as studentId.
     */
    public static void acceptRefund(final long groupClassId, final long buyerId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("studentId", groupClassId);
        o.put("perchaseId", buyerId);
        sendRequest(createRequest(baseUrl + "/acceptRefund", o, resp));
    }

    public static void getGroupApplyList(final long groupClassId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("groupClassId", groupClassId);
        sendRequest(createRequest(baseUrl + "/group/getSApplyList", o, resp));
    }

    public static void getShareTemplet(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        sendRequest(createRequest(baseUrl + "/getShareTemplet", o, resp));
    }

    public static void addPacketByPacketCode(final String packetCode, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("packetCode", packetCode);
        sendRequest(createRequest(baseUrl + "/addPacketByPacketCode", o, resp));
    }

    /**
     * Sends only the phone and the code, with no userId and no identityType.
     */
    public static void verifyMobileCode(final String phoneNumber, final String code, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("mobilePhone", phoneNumber);
        o.put("verifyCode", code);
        sendRequest(createRequest(baseUrl + "/verify", o, resp));
    }

    // 修改其他认证
    public static void modifyOtherAuthInfos(final String authid, final String authIds, final String name, final INetResponse resp) {
        // authid goes to authId, authIds to authUrls and name to authName.
        final JsonObject o = new JsonObject();
        o.put("authId", authid);
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("authUrls", authIds);
        o.put("authName", name);
        sendRequest(createRequest(baseUrl + "/modifyOtherAuthInfos", o, resp));
    }

    public static void getGroupClassList(final int page, final int size, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("page", page);
        o.put("size", size);
        sendRequest(createRequest(baseUrl + "/group/getGroupClassList", o, resp));
    }

    /**
     * groupClassId is sent as studentId and buyerId as perchaseId, on the top-level path.
     */
    public static void refuseApplication(final long groupClassId, final long buyerId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("studentId", groupClassId);
        o.put("perchaseId", buyerId);
        sendRequest(createRequest(baseUrl + "/refuseApplication", o, resp));
    }

    public static void cancelGroupClass(final long groupClassId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("groupClassId", groupClassId);
        sendRequest(createRequest(baseUrl + "/group/cancelGC", o, resp));
    }

    public static void hasSetPayCode(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        sendRequest(createRequest(baseUrl + "/hasSetPayCode", o, resp));
    }


    public static void addPacketByInvitationCode(final String codeStr, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("invitationCode", codeStr);
        sendRequest(createRequest(baseUrl + "/addPacketByInvitationCode", o, resp));
    }

    //更新教学认证
    public static void modifyTeacherAuthInfos(final String authid, final String authIds, final INetResponse resp) {
        // authid is sent as authId and authIds as authUrls.
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("authId", authid);
        o.put("authUrls", authIds);
        sendRequest(createRequest(baseUrl + "/modifyTeacherAuthInfos", o, resp));
    }

    /**
     * The userId argument is sent as studentId and specificDate as beginTime, the same keys the
     * apply calls use for the same values.
     */
    public static void checkTeachingTimeConflict(final long userId, final long specificDate, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("studentId", userId);
        o.put("beginTime", specificDate);
        sendRequest(createRequest(baseUrl + "/checkTTimeConflict", o, resp));
    }

    public static void terminateGroupClass(final long groupClassId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("groupClassId", groupClassId);
        sendRequest(createRequest(baseUrl + "/group/terminateGC", o, resp));
    }

    public static void getTeacherWallet(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        sendRequest(createRequest(baseUrl + "/getTWallet", o, resp));
    }

    /**
     * courseIdList is sent unchanged under teachTypeIds.
     */
    public static void updateTeachType(final String courseIdList, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teachTypeIds", courseIdList);
        sendRequest(createRequest(baseUrl + "/updateTTeachType", o, resp));
    }

    //更新职业认证
    public static void modifyProfessionAuthInfos(final String authIds, final String id, final INetResponse resp) {
        // id is sent as authId.
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("authUrls", authIds);
        o.put("authId", id);
        sendRequest(createRequest(baseUrl + "/modifyProfessionAuthInfos", o, resp));
    }

    public static void checkTeachingTimeConflictV4(final long userId, final long specificDate, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("studentId", userId);
        o.put("beginTime", specificDate);
        sendRequest(createRequest(baseUrl + "/checkTTimeConflictV4", o, resp));
    }

    public static void beforeWithdraw(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        sendRequest(createRequest(baseUrl + "/beforeWithdraw", o, resp));
    }

    /**
     * s is a preformatted string sent as teachingPackages.
     */
    public static void addTeachingPackages(final String s, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teachingPackages", s);
        sendRequest(createRequest(baseUrl + "/addTeachingPackages", o, resp));
    }

    //新增
    public static void addOtherAuthInfos(final String authIds, final String name, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("authUrls", authIds);
        o.put("authName", name);
        o.put("authMethod", 4);
        sendRequest(createRequest(baseUrl + "/addOtherAuthInfos", o, resp));
    }


    public static void getRedPacketUsedInfo(final long packetId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("redPacketId", packetId);
        sendRequest(createRequest(baseUrl + "/getRedPacketUsedInfo", o, resp));
    }

    /**
     * userId is sent only when positive, and the userId argument goes under teacherId.
     */
    public static void getGroupClassesDetail(final long userId, final long groupClassId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        if (UserInfo.getInstance().getUserId2() > 0)
            o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teacherId", userId);
        o.put("groupClassId", groupClassId);
        sendRequest(createRequest(baseUrl + "/group/getGroupClassesDetail", o, resp));
    }

    public static void deleteCardInfo(final long infoId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("cardInfoId", infoId);
        sendRequest(createRequest(baseUrl + "/deleteCardInfo", o, resp));
    }

    public static void getCardInfoList(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        sendRequest(createRequest(baseUrl + "/getCardInfoList", o, resp));
    }

    /**
     * adddUserIds is sent unchanged as oppoUserIds.
     */
    public static void getProfiles(final String adddUserIds, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("oppoUserIds", adddUserIds);
        sendRequest(createRequest(baseUrl + "/getProfiles", o, resp));
    }

    /**
     * In debug mode, reads the ip key from the set_ip preferences and, when it is present, applies
     * it to both prodBaseUrl and baseUrl; baseUrl needs its own assignment because it was fixed at
     * class load. The context argument is used only for the preferences.
     */
    public static void init(Context context) {
        if (AppConfig.isDebugMode()) {
            final SharedPreferences preferences = context.getSharedPreferences("set_ip", Context.MODE_WORLD_WRITEABLE);
            prodBaseUrl = preferences.getString("ip", prodBaseUrl);
            baseUrl = preferences.getString("ip", baseUrl);
        }
        // Resource strings are read through AppInfo.getContext(), so AppInfo must already hold a
        // context when init runs.
        appId = AppInfo.getContext().getString(R.string.app_id);
        apiKey = AppInfo.getContext().getString(R.string.api_key);
    }

    public static void getFavoriteCourseDetail(final long perchaseId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("perchaseId", perchaseId);
        sendRequest(createRequest(baseUrl + "/favoriteCourse/detail", o, resp));
    }

    // 取消已购课时包（不退款）
    public static void cancelPurchasedPackage(final long studentId, final long perchaseId, final INetResponse resp) {
        // studentId and perchaseId are both sent as given.
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("studentId", studentId);
        o.put("perchaseId", perchaseId);
        sendRequest(createRequest(baseUrl + "/favoriteCourse/cancel", o, resp));
    }

    public static void getAllDistricts(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        sendRequest(createRequest(baseUrl + "/getAllDistricts", o, resp));
    }

    /**
     * studentIds is a preformatted string, and deleteMyStudents uses the same key.
     */
    public static void addMyStudents(final String userId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("studentIds", userId);
        sendRequest(createRequest(baseUrl + "/addMyStudents", o, resp));
    }

    /**
     * applyId is sent as groupClassId.
     */
    public static void getGroupPurchaseDetail(final long applyId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("groupClassId", applyId);
        sendRequest(createRequest(baseUrl + "/group/getTPurchaseDetail", o, resp));
    }

    /**
     * Asks for page 0 with size Integer.MAX_VALUE (2147483647), so the whole student list comes in
     * one response.
     */
    public static void getMyStudents(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("page", 0);
        o.put("size", Integer.MAX_VALUE);
        sendRequest(createRequest(baseUrl + "/getMyStudents", o, resp));
    }


    public static void deleteMyStudents(final String userId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("studentIds", userId);
        sendRequest(createRequest(baseUrl + "/delMyStudents", o, resp));
    }

    /**
     * id is sent as purchaseId, with the a spelling.
     */
    public static void getPurchasePackageByPurchaseId(final long id, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("purchaseId", id);
        sendRequest(createRequest(baseUrl + "/getPurchasePackageByPurchaseId", o, resp));
    }

    public static void getPlatformAuthProcess(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        sendRequest(createRequest(baseUrl + "/getPlatFormAuthProcess", o, resp));
    }

    public static void deleteAuthInfos(final String authIds, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("authInfo", authIds);
        sendRequest(createRequest(baseUrl + "/delAuthInfos", o, resp));
    }

    /**
     * Reads the user id once and sends it as both userId and teacherId, using the same path as
     * getTeacherVideos for the current user.
     */
    public static void getOwnTeacherVideos(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        final long userId = UserInfo.getInstance().getUserId2();
        o.put("userId", userId);
        o.put("teacherId", userId);
        sendRequest(createRequest(baseUrl + "/getTeacherVideo", o, resp));
    }

    public static void addTeacherAuthInfos(final String authIds, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("authUrls", authIds);
        o.put("authMethod", 2);
        sendRequest(createRequest(baseUrl + "/addTeacherAuthInfos", o, resp));
    }

    public static void getTeacherProfileV4(final long oppoUserId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("oppoUserId", oppoUserId);
        sendRequest(createRequest(baseUrl + "/getTProfileV4", o, resp));
    }

    public static void getRedPacketInfo(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        sendRequest(createRequest(baseUrl + "/getTRedPacketInfo", o, resp));
    }

    public static void addProfessionAuthInfos(final String authIds, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("authUrls", authIds);
        o.put("authMethod", 3);
        sendRequest(createRequest(baseUrl + "/addProfessionAuthInfos", o, resp));
    }

    /**
     * buyId is sent as perchaseId.
     */
    public static void getTeacherCommentByPurchaseId(long buyId, INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("perchaseId", buyId);
        sendRequest(createRequest(baseUrl + "/getTCommentByPerchaseId", o, resp));
    }

    public static void getInvitationCode(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        sendRequest(createRequest(baseUrl + "/getInvitationCode", o, resp));
    }

    /**
     * month is left out only when null; an empty string is still sent.
     */
    public static void getAppointmentsByMonth(final String month, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        if (month != null) {
            o.put("month", month);
        }
        sendRequest(createRequest(baseUrl + "/getTAppointmentstatusWithMonth", o, resp));
    }

    public static void getTeachingPackages(long id, INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teacherId", id);
        sendRequest(createRequest(baseUrl + "/getTeachingPackages", o, resp));
    }


    /**
     * terminalType 1 and identityType 2 are fixed, while version and channel come from AppConfig.
     */
    public static void checkUpgrade(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("terminalType", 1);
        o.put("version", AppConfig.getVersion());
        o.put("identityType", 2);
        o.put("channelId", AppConfig.getFromId());
        sendRequest(createRequest(baseUrl + "/upgrade", o, resp));
    }

    /**
     * The month argument is sent under date.
     */
    public static void getAppointmentsByDate(final String month, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("date", month);

        sendRequest(createRequest(baseUrl + "/getTAppointmentsWithDate", o, resp));
    }


    public static void getUserRelation(final long oppoUserId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("oppoUserId", oppoUserId);
        sendRequest(createRequest(baseUrl + "/getUserRelation", o, resp));
    }

    /**
     * version is fixed at 6.
     */
    public static void getTeacherHomeInfo(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("version", 6);
        sendRequest(createRequest(baseUrl + "/getTHomeInfo", o, resp));
    }

    public static void getAuthInfos(final long oppoUserId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teacherId", oppoUserId);
        sendRequest(createRequest(baseUrl + "/getAuthInfos", o, resp));
    }

    public static void getQuxueActivities(final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        sendRequest(createRequest(baseUrl + "/getQuxueActivitys", o, resp));
    }

    /**
     * oppoUserId is sent as teacherId.
     */
    public static void getTeacherVideos(final long oppoUserId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teacherId", oppoUserId);
        sendRequest(createRequest(baseUrl + "/getTeacherVideo", o, resp));
    }

    public static void deleteTeacherVideo(final long videoId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("teacherVideoId", videoId);
        sendRequest(createRequest(baseUrl + "/delTeacherVideo", o, resp));
    }

    public static void deleteTeacherGlory(final long id, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("id", id);
        sendRequest(createRequest(baseUrl + "/deleteTGlory", o, resp));
    }

    /**
     * oppoUserId is sent as oppoUserId, alongside the session user.
     */
    public static void getTeacherIntroduction(final long oppoUserId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("oppoUserId", oppoUserId);
        sendRequest(createRequest(baseUrl + "/getTIntroduction", o, resp));
    }

    public static void getTeacherGlories(final long oppoUserId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("oppoUserId", oppoUserId);
        sendRequest(createRequest(baseUrl + "/getTGlories", o, resp));
    }

    public static void deleteGroupClass(final long groupClassId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("groupClassId", groupClassId);
        sendRequest(createRequest(baseUrl + "/group/deleteTGroupClass", o, resp));
    }

    public static void getGroupClassDetail(final long groupClassId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("groupClassId", groupClassId);
        sendRequest(createRequest(baseUrl + "/group/getTGCDetail", o, resp));
    }

    public static void confirmOpenGroupClass(final long groupClassId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("groupClassId", groupClassId);
        sendRequest(createRequest(baseUrl + "/group/confirmOpenGC", o, resp));
    }

    /**
     * orgnizationId is sent as organizationId.
     */
    public static void getOrganization(final long orgnizationId, final INetResponse resp) {
        final JsonObject o = new JsonObject();
        o.put("userId", UserInfo.getInstance().getUserId2());
        o.put("organizationId", orgnizationId);
        sendRequest(createRequest(baseUrl + "/getOrganization", o, resp));
    }
}
