/*
 * Each HTTP exchange goes through serve, which answers GET requests under /files/ from the
 * in-memory file map and passes every other path to answer while holding this object's monitor,
 * the same lock AccountApi's public methods take, so endpoint handlers and those methods never run
 * at the same time. answer parses the body and checks ticket and sig against the body's parameters
 * alone. It merges URL query parameters only after that check, then looks up the endpoint by path.
 * It adds a status block to whatever the endpoint returns, or to an empty object; the code comes
 * from an ApiException, or is ERR_PARAM for any other exception. Signing in gives the User a
 * random ticket and secret and indexes the user by that ticket; startSession drops the previous
 * ticket, so a request carrying an old one fails with ERR_KICKED_OUT. The constructor registers
 * the start endpoints before it builds the other APIs, and a later register call for the same path
 * replaces the earlier handler.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's HTTP API server, which can't be had here: a small working replacement
 * that runs in-process on a loopback port, keeps its state in memory and answers each endpoint the
 * app calls from the request. Requests are the app's POSTs (form-encoded, or multipart for
 * uploads), signed the way ServiceProvider.getSig signs them once a user has a ticket; answers are
 * JSON with a status block {code, msg} as ServiceError reads it, and the data beside it.
 */
public class ApiServer {

    public static final int OK = 0;
    /** A parameter is missing or malformed. */
    public static final int ERR_PARAM = 10001;
    /** Phone number or password is wrong. */
    public static final int ERR_LOGIN = 10002;
    /** The sig parameter does not match the request. */
    public static final int ERR_SIG = 10003;
    /** No such endpoint or object. */
    public static final int ERR_NOT_FOUND = 10004;
    /** The ticket is unknown or was replaced: the app shows its kicked-out dialog. */
    public static final int ERR_KICKED_OUT = 110016;

    /** Answers a request with the given status code and message. */
    public static class ApiException extends Exception {
        final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One endpoint: returns the answer's top level (data and whatever else), without status. */
    public interface Endpoint {
        JSONObject handle(Call call) throws Exception;
    }

    /** A user the server knows, with the session of its last sign-in. */
    public static class User {
        public final long userId;
        public String phone;
        /** MD5 of the password, as the app sends it when the password is changed or reset. */
        String password;
        String ticket;
        String secret;
        public final JSONObject profile = new JSONObject();
        final Map<Integer, String> pushTokens = new HashMap<Integer, String>();

        User(long userId, String phone, String password) {
            this.userId = userId;
            this.phone = phone;
            this.password = password;
        }

        public String getPushToken(int pushType) {
            return pushTokens.get(pushType);
        }
    }

    /** One request: its decoded parameters, the uploaded file if any, and the signed-in user. */
    public class Call {
        public final Map<String, String> params;
        public final byte[] file;
        public final User user;

        Call(Map<String, String> params, byte[] file, User user) {
            this.params = params;
            this.file = file;
            this.user = user;
        }

        public String str(String name) throws ApiException {
            String value = params.get(name);
            if (value == null || value.length() == 0) {
                throw new ApiException(ERR_PARAM, "缺少参数：" + name);
            }
            return value;
        }

        public String opt(String name, String fallback) {
            String value = params.get(name);
            return value == null ? fallback : value;
        }

        public long num(String name) throws ApiException {
            try {
                return Long.parseLong(str(name).trim());
            } catch (NumberFormatException e) {
                throw new ApiException(ERR_PARAM, "参数不是数字：" + name);
            }
        }

        public User requireUser() throws ApiException {
            if (user == null) {
                throw new ApiException(ERR_KICKED_OUT, "请重新登录");
            }
            return user;
        }
    }

    private final HttpServer http;
    public final MessageApi messages;
    public final OrganizationApi organizations;
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private final Map<String, User> usersByPhone = new HashMap<String, User>();
    private final Map<Long, User> usersById = new HashMap<Long, User>();
    private final Map<String, User> usersByTicket = new HashMap<String, User>();
    private final Map<String, KeyPair> rsaKeys = new HashMap<String, KeyPair>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Set<String> activations = new HashSet<String>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 10001;
    /** The chat server the gateway endpoints hand out (ChatServer.start sets it). */
    public chatserver.ChatServer chatServer;
    /** An endpoint's answer with this key is sent as plain text, without status. */
    public static final String PLAIN_TEXT = "text/plain";
    private String latestVersion = "1.0";
    private String minimumVersion = "0";
    public final AccountApi account;
    public final ProfileApi profileApi;
    public final PhotoApi photos;
    public final VideoApi videos;
    public final WalletApi wallet;
    public final AppointmentApi appointments;
    public final TeacherPageApi teacherPages;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        registerStartEndpoints();
        messages = new MessageApi(this);
        organizations = new OrganizationApi(this);
        account = AccountApi.register(this);
        photos = PhotoApi.register(this);
        videos = VideoApi.register(this);
        wallet = WalletApi.register(this);
        ChatApi.register(this);
        appointments = AppointmentApi.register(this);
        teacherPages = TeacherPageApi.register(this);
        ChatScreenApi.register(this);
        profileApi = ProfileApi.register(this);
    }

    /** Starts a server on a free loopback port. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http.start();
        return server;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public synchronized Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    public synchronized User userById(long userId) {
        return usersById.get(userId);
    }

    /** Adds a user who can sign in with this phone number and password. */
    public synchronized User addUser(String phone, String password, String name) {
        User user = new User(nextUserId++, phone, md5(password));
        try {
            user.profile.put("userId", user.userId).put("phoneNo", phone).put("name", name == null ? "" : name)
                    .put("isComplete", name == null || name.length() == 0 ? 0 : 1).put("identity", AccountApi.TEACHER);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        usersByPhone.put(phone, user);
        usersById.put(user.userId, user);
        return user;
    }

    /** Adds a user of the student app, who signs in there with this phone number and password. */
    public synchronized User addStudent(String phone, String password, String name) {
        User user = addUser(phone, password, name);
        try {
            user.profile.put("identity", AccountApi.STUDENT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return user;
    }

    public synchronized User userByPhone(String phone) {
        return usersByPhone.get(phone);
    }

    /** Moves the user to another phone number, as binding a new phone does. */
    public synchronized void changePhone(User user, String phone) throws Exception {
        usersByPhone.remove(user.phone);
        user.phone = phone;
        usersByPhone.put(phone, user);
        user.profile.put("phoneNo", phone);
    }

    /** Starts a new session for the user, replacing the last one: a new ticket and secret. */
    synchronized void startSession(User user) {
        if (user.ticket != null) {
            usersByTicket.remove(user.ticket);
        }
        user.ticket = randomHex(16);
        user.secret = randomHex(16);
        usersByTicket.put(user.ticket, user);
    }

    /** The ticket of the user's session, or null when signed out or unknown. */
    public synchronized String ticketOf(long userId) {
        User user = usersById.get(userId);
        return user == null ? null : user.ticket;
    }

    /** Ends the user's session, as signing in on another device does. */
    public synchronized void endSession(String phone) {
        User user = usersByPhone.get(phone);
        usersByTicket.remove(user.ticket);
        user.ticket = null;
    }

    /** The version the upgrade check offers, and the oldest version that may go on unforced. */
    public synchronized void setVersions(String latest, String minimum) {
        latestVersion = latest;
        minimumVersion = minimum;
    }

    public synchronized boolean isActivated(String channelId) {
        return activations.contains(channelId);
    }

    // ---- framing ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
            byte[] file;
            synchronized (this) {
                file = files.get(path.substring("/files/".length()));
            }
            reply(exchange, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
            return;
        }
        JSONObject answer;
        synchronized (this) {
            answer = answer(path, exchange.getRequestHeaders().getFirst("Content-Type"), body,
                    exchange.getRequestURI().getRawQuery());
        }
        if (answer.has(PLAIN_TEXT)) {
            reply(exchange, 200, "text/plain; charset=UTF-8", answer.optString(PLAIN_TEXT).getBytes("UTF-8"));
            return;
        }
        reply(exchange, 200, "application/json; charset=UTF-8", answer.toString().getBytes("UTF-8"));
    }

    private JSONObject answer(String path, String contentType, byte[] body, String query) {
        int code = OK;
        String msg = "";
        JSONObject answer = null;
        try {
            Map<String, String> params = new HashMap<String, String>();
            byte[] file = null;
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                file = parseMultipart(body, boundaryOf(contentType), params);
            } else {
                parseForm(new String(body, "UTF-8"), params);
            }
            // The signature covers the body; parameters in the URL come on top of it.
            User user = authenticate(params);
            if (query != null) {
                parseForm(query, params);
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                throw new ApiException(ERR_NOT_FOUND, "接口不存在：" + path);
            }
            answer = endpoint.handle(new Call(params, file, user));
        } catch (ApiException e) {
            code = e.code;
            msg = e.getMessage();
        } catch (Exception e) {
            code = ERR_PARAM;
            msg = String.valueOf(e.getMessage());
        }
        try {
            if (answer == null) {
                answer = new JSONObject();
            }
            answer.put("status", new JSONObject().put("code", code).put("msg", msg));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /**
     * A request that carries a ticket must be signed with that session's secret, over the other
     * parameters, as ServiceProvider.getSig computes it.
     */
    private User authenticate(Map<String, String> params) throws ApiException {
        String ticket = params.get("ticket");
        if (ticket == null || ticket.length() == 0) {
            return null;
        }
        User user = usersByTicket.get(ticket);
        if (user == null) {
            throw new ApiException(ERR_KICKED_OUT, "您的账号已在其他设备登录，请重新登录");
        }
        if (!sign(params, user.secret).equals(params.get("sig"))) {
            throw new ApiException(ERR_SIG, "签名错误");
        }
        return user;
    }

    /** MD5 of secret + the "name=value" pairs sorted by name, joined by ",", cut to 100 chars. */
    static String sign(Map<String, String> params, String secret) {
        List<String> names = new ArrayList<String>(params.keySet());
        names.remove("sig");
        Collections.sort(names);
        StringBuilder text = new StringBuilder(secret);
        for (int i = 0; i < names.size(); i++) {
            String value = params.get(names.get(i));
            if (value.length() > 100) {
                value = value.substring(0, 100);
            }
            text.append(names.get(i)).append('=').append(value);
            if (i != names.size() - 1) {
                text.append(',');
            }
        }
        String signed = text.length() > 100 ? text.substring(0, 100) : text.toString();
        return md5(signed);
    }

    public static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String boundaryOf(String contentType) throws ApiException {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                return part.substring("boundary=".length());
            }
        }
        throw new ApiException(ERR_PARAM, "上传数据缺少分隔符");
    }

    /** Puts the text fields into params and returns the bytes of the part that has a filename. */
    private static byte[] parseMultipart(byte[] body, String boundary, Map<String, String> params) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes("UTF-8");
        byte[] file = null;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes("UTF-8"), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, "UTF-8");
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2;
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                file = new byte[contentEnd - contentStart];
                System.arraycopy(body, contentStart, file, 0, file.length);
            } else if (name != null) {
                params.put(name, new String(body, contentStart, contentEnd - contentStart, "UTF-8"));
            }
            start = next;
        }
        return file;
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(name + "=\"");
        while (at > 0 && Character.isLetter(headers.charAt(at - 1))) {
            at = headers.indexOf(name + "=\"", at + 1);
        }
        if (at < 0) {
            return null;
        }
        int begin = at + name.length() + 2;
        return headers.substring(begin, headers.indexOf('"', begin));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static JSONObject data(Object data) throws Exception {
        return new JSONObject().put("data", data);
    }

    private String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return hex(data);
    }

    public static String hex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** Stores an uploaded file and returns the URL that serves it back. */
    public String storeFile(byte[] content, String suffix) {
        String name = randomHex(8) + suffix;
        files.put(name, content);
        return getBaseUrl() + "/files/" + name;
    }

    // ---- the start and sign-in path ----

    private void registerStartEndpoints() {
        register("/activateChannel", new Endpoint() {
            @Override
            public JSONObject handle(Call call) throws Exception {
                String channelId = call.str("channelId");
                if (!call.str("verifyCode").matches("[0-9a-f]{32}")) {
                    throw new ApiException(ERR_PARAM, "激活码错误");
                }
                activations.add(channelId);
                return data(new JSONObject().put("channelId", channelId));
            }
        });
        register("/getEncryptKey", new Endpoint() {
            @Override
            public JSONObject handle(Call call) throws Exception {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024, random);
                KeyPair pair = generator.generateKeyPair();
                String rkey = randomHex(8);
                rsaKeys.put(rkey, pair);
                RSAPublicKey key = (RSAPublicKey) pair.getPublic();
                return data(new JSONObject().put("rkey", rkey).put("n", key.getModulus().toString(16))
                        .put("e", key.getPublicExponent().toString(16)));
            }
        });
        register("/loginByPhone", new Endpoint() {
            @Override
            public JSONObject handle(Call call) throws Exception {
                KeyPair pair = rsaKeys.get(call.str("publicKey"));
                if (pair == null) {
                    throw new ApiException(ERR_PARAM, "密钥已失效，请重新获取");
                }
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
                String hex = call.str("passWord");
                byte[] encrypted = new byte[hex.length() / 2];
                for (int i = 0; i < encrypted.length; i++) {
                    encrypted[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                }
                String password = new String(cipher.doFinal(encrypted), "UTF-8");
                User user = usersByPhone.get(call.str("mobilePhone"));
                if (user == null || !user.password.equals(md5(password))) {
                    throw new ApiException(ERR_LOGIN, "手机号或密码错误");
                }
                return account.signedIn(user);
            }
        });
        register("/getTProfileV4", new Endpoint() {
            @Override
            public JSONObject handle(Call call) throws Exception {
                User me = call.requireUser();
                long oppo = Long.parseLong(call.opt("oppoUserId", "0"));
                User user = oppo == 0 || oppo == me.userId ? me : usersById.get(oppo);
                if (user == null) {
                    throw new ApiException(ERR_NOT_FOUND, "老师不存在");
                }
                JSONObject profile = new JSONObject(user.profile.toString()).put("ticket", user == me ? me.ticket : "");
                profileApi.fill(user, profile);
                return data(profile);
            }
        });
        register("/upgrade", new Endpoint() {
            @Override
            public JSONObject handle(Call call) throws Exception {
                String version = call.opt("version", "");
                int type = compareVersions(version, minimumVersion) < 0 ? 2
                        : compareVersions(version, latestVersion) < 0 ? 1 : 0;
                return data(new JSONObject().put("latestVersion", latestVersion).put("upgradeType", type)
                        .put("versionUrl", getBaseUrl() + "/files/teacher-" + latestVersion + ".apk")
                        .put("upgradeDesc", type == 0 ? "" : "新版本" + latestVersion + "已发布"));
            }
        });
        register("/uploadImg", new Endpoint() {
            @Override
            public JSONObject handle(Call call) throws Exception {
                call.requireUser();
                if (call.file == null || call.file.length == 0) {
                    throw new ApiException(ERR_PARAM, "没有图片");
                }
                String url = storeFile(call.file, ".jpg");
                // The picture's size from its header; 0 for bytes the server can't read as a picture.
                int width = 0;
                int height = 0;
                try {
                    javax.imageio.stream.ImageInputStream in = javax.imageio.ImageIO.createImageInputStream(
                            new java.io.ByteArrayInputStream(call.file));
                    java.util.Iterator<javax.imageio.ImageReader> readers = javax.imageio.ImageIO.getImageReaders(in);
                    if (readers.hasNext()) {
                        javax.imageio.ImageReader reader = readers.next();
                        reader.setInput(in);
                        width = reader.getWidth(0);
                        height = reader.getHeight(0);
                    }
                } catch (IOException e) {
                    width = height = 0;
                }
                return data(new JSONObject().put("mainUrl", url).put("xlargeUrl", url).put("largeUrl", url)
                        .put("headUrl", url).put("tinyUrl", url).put("width", width).put("height", height));
            }
        });
        register("/addToken", new Endpoint() {
            @Override
            public JSONObject handle(Call call) throws Exception {
                call.requireUser().pushTokens.put((int) call.num("pushType"), call.str("token"));
                return data(new JSONObject());
            }
        });
        register("/removeToken", new Endpoint() {
            @Override
            public JSONObject handle(Call call) throws Exception {
                call.requireUser().pushTokens.remove((int) call.num("pushType"));
                return data(new JSONObject());
            }
        });
    }

    /** Compares dotted version numbers part by part; a missing or non-numeric part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? toInt(x[i]) : 0;
            int v = i < y.length ? toInt(y[i]) : 0;
            if (u != v) {
                return u < v ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
