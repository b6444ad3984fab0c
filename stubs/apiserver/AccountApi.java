package apiserver;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the account endpoints of the app's HTTP API server, which can't be had here: SMS
 * codes, registering, the forgotten and the changed password, pay passwords, the bound phone and
 * sign-in through another app (QQ, Renren, WeChat). It keeps the codes it issues, the pay
 * passwords and the other-app bindings in memory; users and their passwords live in ApiServer.
 * No SMS goes out: each code issued is printed to the server's standard output and kept, and
 * tests read it with smsCode.
 */
public class AccountApi {

    /** The SMS code does not match the last one sent to that phone, or was used already. */
    public static final int ERR_SMS_CODE = 10101;
    /** The phone number belongs to a teacher already. */
    public static final int ERR_PHONE_TAKEN = 10102;
    /** No teacher has this phone number. */
    public static final int ERR_NO_SUCH_PHONE = 10103;
    /** The old password or pay password is wrong. */
    public static final int ERR_OLD_PASSWORD = 10104;

    /** A user's identity: the student app's users, and the teachers this app signs in. */
    static final int STUDENT = 1, TEACHER = 2;

    private final ApiServer server;
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<Long, String> payCodes = new HashMap<Long, String>();
    private final Map<String, ApiServer.User> bindings = new HashMap<String, ApiServer.User>();
    private final Map<Long, String> invitationCodes = new HashMap<Long, String>();
    private final SecureRandom random = new SecureRandom();

    private AccountApi(ApiServer server) {
        this.server = server;
    }

    /** The last SMS code sent to this phone and not used yet, or null. */
    public String smsCode(String phone) {
        synchronized (server) {
            return smsCodes.get(phone);
        }
    }

    /** MD5 of the user's pay password, or null while none is set. */
    public String payCode(ApiServer.User user) {
        synchronized (server) {
            return payCodes.get(user.userId);
        }
    }

    /** Sets the user's pay password, as the app's pay-password screen does. */
    public void setPayPassword(ApiServer.User user, String password) {
        synchronized (server) {
            payCodes.put(user.userId, ApiServer.md5(password));
        }
    }

    /** The invitation code the user gave when completing the profile, or null. */
    public String invitationCode(ApiServer.User user) {
        synchronized (server) {
            return invitationCodes.get(user.userId);
        }
    }

    /** Binds the account that the other app (login type) knows by openId to the user. */
    public void bind(int loginType, String openId, ApiServer.User user) {
        synchronized (server) {
            bindings.put(loginType + ":" + openId, user);
        }
    }

    /** The user the other app's account is bound to, or null. */
    public ApiServer.User boundUser(int loginType, String openId) {
        synchronized (server) {
            return bindings.get(loginType + ":" + openId);
        }
    }

    public boolean checkPassword(ApiServer.User user, String password) {
        synchronized (server) {
            return user.password.equals(ApiServer.md5(password));
        }
    }

    /** Sets the pay password once the code sent to the phone checks; the answer names the call. */
    private JSONObject setPayCode(ApiServer.Call call, String answerKey) throws Exception {
        ApiServer.User user = call.requireUser();
        useSmsCode(user.phone, call.str("verifyCode"));
        payCodes.put(user.userId, call.str("payCode"));
        return ApiServer.data(new JSONObject().put(answerKey, 0));
    }

    /** Checks and uses up the code sent to the phone. */
    void useSmsCode(String phone, String code) throws ApiServer.ApiException {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code.trim())) {
            throw new ApiServer.ApiException(ERR_SMS_CODE, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    /** Refuses a phone number that belongs to a teacher already. */
    void unused(String phone) throws ApiServer.ApiException {
        if (server.userByPhone(phone) != null) {
            throw new ApiServer.ApiException(ERR_PHONE_TAKEN, "该手机号已注册");
        }
    }

    ApiServer.User newTeacher(String phone, String passwordMd5) throws Exception {
        ApiServer.User user = server.addUser(phone, "", "");
        user.password = passwordMd5;
        user.profile.put("gender", -1);
        return user;
    }

    /** The sign-in answer the app reads: userId and ticket in data, the session secret as UDK. */
    JSONObject signedIn(ApiServer.User user) throws Exception {
        server.startSession(user);
        return ApiServer.data(new JSONObject().put("userId", user.userId).put("ticket", user.ticket)
                .put("isComplete", user.profile.optInt("isComplete")))
                .put("UDK", user.secret).put("isComplete", user.profile.optInt("isComplete"));
    }

    ApiServer.User existing(String phone) throws ApiServer.ApiException {
        ApiServer.User user = server.userByPhone(phone);
        if (user == null) {
            throw new ApiServer.ApiException(ERR_NO_SUCH_PHONE, "该手机号未注册");
        }
        return user;
    }

    public static AccountApi register(ApiServer server) {
        final AccountApi api = new AccountApi(server);
        server.register("/smsVerify", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                String phone = call.str("phoneNumber");
                if (!phone.matches("1[0-9]{10}")) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "手机号格式不正确");
                }
                String code = String.format("%06d", api.random.nextInt(1000000));
                api.smsCodes.put(phone, code);
                System.out.println("[apiserver] SMS to " + phone + ": verification code " + code);
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/verify", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                api.useSmsCode(call.str("mobilePhone"), call.str("verifyCode"));
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/registerNewUser", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                String phone = call.str("mobilePhone");
                call.str("passWord");
                api.unused(phone);
                api.useSmsCode(phone, call.str("verifyCode"));
                return api.signedIn(api.newTeacher(phone, call.str("digestStr")));
            }
        });
        server.register("/updateTProfile", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = call.requireUser();
                for (Map.Entry<String, String> param : call.params.entrySet()) {
                    String name = param.getKey();
                    if (name.equals("invitationCode")) {
                        api.invitationCodes.put(user.userId, param.getValue());
                    } else if (!name.equals("userId") && !name.equals("ticket") && !name.equals("sig")) {
                        user.profile.put(name, param.getValue().matches("-?[0-9]+") && !name.equals("name")
                                ? Long.parseLong(param.getValue()) : param.getValue());
                    }
                }
                if (user.profile.optString("name").length() > 0 && user.profile.optInt("gender", -1) >= 0) {
                    user.profile.put("isComplete", 1);
                }
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/getRegistrInfo", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                boolean known = api.server.userByPhone(call.str("mobilePhone")) != null;
                return ApiServer.data(new JSONObject().put("ifRegisted", known ? 1 : 0).put("identity", TEACHER));
            }
        });
        server.register("/forgetPasswordV2", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                String phone = call.str("mobilePhone");
                ApiServer.User user = api.existing(phone);
                api.useSmsCode(phone, call.str("verifyCode"));
                user.password = call.str("digestStr");
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/updatePassword", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = call.requireUser();
                if (!user.password.equals(call.str("oldPassword"))) {
                    throw new ApiServer.ApiException(ERR_OLD_PASSWORD, "原密码错误");
                }
                user.password = call.str("newPassword");
                // The user's devices are told to sign out, but for the one whose check code this is.
                final long userId = user.userId;
                final String checkCode = call.opt("checkCode", "");
                server.messages.toChat(new Runnable() {
                    @Override
                    public void run() {
                        server.chatServer.forceLogout(userId, checkCode, "your password was changed");
                    }
                });
                return ApiServer.data(new JSONObject().put("ticket", user.ticket));
            }
        });
        server.register("/hasSetPayCode", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                boolean set = api.payCodes.containsKey(call.requireUser().userId);
                return ApiServer.data(new JSONObject().put("hasSet", set ? 1 : 0));
            }
        });
        server.register("/setPayCode", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return api.setPayCode(call, "setPayCode");
            }
        });
        server.register("/forgetPayCode", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return api.setPayCode(call, "forgetPayCode");
            }
        });
        server.register("/verifyPayCode", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                String set = api.payCodes.get(call.requireUser().userId);
                if (set == null || !set.equals(call.str("payCode"))) {
                    throw new ApiServer.ApiException(ERR_OLD_PASSWORD, "支付密码错误");
                }
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/updatePayCode", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = call.requireUser();
                String set = api.payCodes.get(user.userId);
                if (set == null || !set.equals(call.str("oldPayCode"))) {
                    throw new ApiServer.ApiException(ERR_OLD_PASSWORD, "支付密码错误");
                }
                api.useSmsCode(user.phone, call.str("verifyCode"));
                api.payCodes.put(user.userId, call.str("newPayCode"));
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/changeMobilePhone", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = call.requireUser();
                String phone = call.str("mobilePhone");
                api.unused(phone);
                api.useSmsCode(phone, call.str("verifyCode"));
                api.server.changePhone(user, phone);
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/loginByThirdParty", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                call.str("accessToken");
                ApiServer.User user = api.bindings.get(call.num("loginType") + ":" + call.str("openId"));
                // An account of the other app that no teacher is bound to yet: no userId.
                return user == null ? ApiServer.data(new JSONObject()) : api.signedIn(user);
            }
        });
        server.register("/checkPhoneNum", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                if (api.server.userByPhone(call.str("mobilePhone")) != null) {
                    throw new ApiServer.ApiException(ERR_PHONE_TAKEN,
                            "该手机号已注册，请输入验证码绑定");
                }
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/registerForThirdParty", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                String phone = call.str("mobilePhone");
                String key = call.num("loginType") + ":" + call.str("openId");
                call.str("accessToken");
                api.unused(phone);
                api.useSmsCode(phone, call.str("verifyCode"));
                ApiServer.User user = api.newTeacher(phone, call.str("digestStr"));
                api.bindings.put(key, user);
                return api.signedIn(user);
            }
        });
        server.register("/bindForThirdParty", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                String phone = call.str("mobilePhone");
                String key = call.num("loginType") + ":" + call.str("openId");
                call.str("accessToken");
                ApiServer.User user = api.existing(phone);
                api.useSmsCode(phone, call.str("verifyCode"));
                api.bindings.put(key, user);
                return api.signedIn(user);
            }
        });
        return api;
    }
}
