package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the teacher-profile part of the app's HTTP API server (the Me tab's jobs): profile
 * fields, introduction, schools, districts, teaching levels, weekly plan, glories, one-to-one
 * courses, course packages, verification records and the share template. Catalogues (schools,
 * districts, courses, teaching levels) are put in by the caller through the add methods, changes of
 * the share template through setShareText; everything else is created by the app's requests.
 * Registered on ApiServer by {@link #register}.
 */
public class ProfileApi {

    /** A teacher's own data beside the profile fields that ApiServer keeps in User.profile. */
    static class Teacher {
        String plan = "";
        final List<Long> teachTypes = new ArrayList<Long>();
        final List<String> districts = new ArrayList<String>();
        final Map<Long, JSONObject> glories = new LinkedHashMap<Long, JSONObject>();
        final Map<Long, JSONObject> courses = new LinkedHashMap<Long, JSONObject>();
        final Map<Long, JSONObject> packages = new LinkedHashMap<Long, JSONObject>();
        final Map<Long, JSONObject> auths = new LinkedHashMap<Long, JSONObject>();
    }

    static final String[] AUTH_STATUS = {"待上传", "待认证", "已认证", "认证失败"};
    static final String[] AUTH_METHOD = {"", "身份认证", "教师资格证", "学历认证", "其他认证", "平台认证"};

    private final Map<Long, Teacher> teachers = new LinkedHashMap<Long, Teacher>();
    private final Map<Long, String> schools = new LinkedHashMap<Long, String>();
    /** District code to {districtCode, districtName, districtLevel, parent}. */
    private final Map<String, JSONObject> districts = new LinkedHashMap<String, JSONObject>();
    /** Course id to {courseId, courseName, classification, courseType}. */
    private final Map<Long, JSONObject> catalogue = new LinkedHashMap<Long, JSONObject>();
    private final Map<Long, String> teachLevels = new LinkedHashMap<Long, String>();
    private final List<String> educations = new ArrayList<String>();
    private final List<String> roles = new ArrayList<String>();
    private int districtVersion = 1;
    private int courseVersion = 1;
    /** The share template (ShareDataHelper): per target, the texts of each shared page; first the copy the app ships. */
    private final JSONObject shareTemplet = firstShareTemplet();
    private int shareVersion = shareTemplet.optInt("version");
    private long nextId = 1;
    /** The server whose lock its endpoints hold while they change these maps; tests read them under it too. */
    private ApiServer server;

    // ---- catalogues, put in by a run or a test ----

    public synchronized void addSchool(long id, String name) {
        schools.put(id, name);
    }

    /** A district under a parent code (null for a top-level one). */
    public synchronized void addDistrict(String code, String name, String parentCode) throws Exception {
        int level = parentCode == null ? 1 : districts.get(parentCode).getInt("districtLevel") + 1;
        districts.put(code, new JSONObject().put("districtCode", code).put("districtName", name)
                .put("districtLevel", level).put("parent", parentCode == null ? "" : parentCode));
        districtVersion++;
    }

    public synchronized void addCourse(long id, String name, String classification, String courseType) throws Exception {
        catalogue.put(id, new JSONObject().put("courseId", id).put("courseName", name)
                .put("classification", classification).put("courseType", courseType));
        courseVersion++;
    }

    /**
     * The platform changes one text (title, content, h5url, copywriting) of a shared page (shareApp,
     * shareHomepage, shareOrg) for a target (wechat, microblog) of the share template: a new version.
     */
    public synchronized void setShareText(String target, String page, String key, String text) throws Exception {
        shareTemplet.getJSONObject(target).getJSONObject(page).put(key, text);
        shareVersion++;
    }

    private static JSONObject firstShareTemplet() {
        try {
            return new JSONObject(new String(java.nio.file.Files.readAllBytes(
                    java.nio.file.Paths.get("src/main/assets/defaultshareData")), "UTF-8")).getJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The name of a catalogue course, or null. */
    synchronized String courseName(long courseId) {
        JSONObject course = catalogue.get(courseId);
        return course == null ? null : course.optString("courseName");
    }

    /** A glory the teacher entered earlier. */
    public synchronized void addGlory(long userId, long date, String title, String description) throws Exception {
        long id = nextId++;
        teacher(userId).glories.put(id, new JSONObject().put("id", id).put("gloryDate", date).put("gloryTitle", title)
                .put("gloryDescription", description));
    }

    public synchronized void addTeachLevel(long id, String description) {
        teachLevels.put(id, description);
    }

    /** The names of the education levels and teacher roles, in the order of the app's pickers. */
    public synchronized void setEducations(String... names) {
        educations.clear();
        java.util.Collections.addAll(educations, names);
    }

    public synchronized void setRoles(String... names) {
        roles.clear();
        java.util.Collections.addAll(roles, names);
    }

    // ---- what tests read back ----

    synchronized Teacher teacher(long userId) {
        Teacher teacher = teachers.get(userId);
        if (teacher == null) {
            teacher = new Teacher();
            teachers.put(userId, teacher);
        }
        return teacher;
    }

    public List<Long> teachLevels(long userId) {
        synchronized (server) {
            return new ArrayList<Long>(teacher(userId).teachTypes);
        }
    }

    public synchronized String plan(long userId) {
        return teacher(userId).plan;
    }

    public List<JSONObject> courses(long userId) {
        synchronized (server) {
            return new ArrayList<JSONObject>(teacher(userId).courses.values());
        }
    }

    public List<JSONObject> packages(long userId) {
        synchronized (server) {
            return new ArrayList<JSONObject>(teacher(userId).packages.values());
        }
    }

    public List<JSONObject> glories(long userId) {
        synchronized (server) {
            return new ArrayList<JSONObject>(teacher(userId).glories.values());
        }
    }

    public List<JSONObject> auths(long userId) {
        synchronized (server) {
            return new ArrayList<JSONObject>(teacher(userId).auths.values());
        }
    }

    /** Sets a verification record's review result, as the platform's reviewers do. */
    public synchronized void review(long userId, long authId, int status) throws Exception {
        teacher(userId).auths.get(authId).put("authStatus", status).put("authStatusName", AUTH_STATUS[status]);
    }

    /** The platform's review of a one-to-one course the teacher offers: it passes (state 0, no mark) or fails (2). */
    public synchronized void reviewCourse(long userId, long courseId, boolean pass) throws Exception {
        teacher(userId).courses.get(courseId).put("teachingState", pass ? 0 : 2)
                .put("teachingStateDesc", pass ? "审核通过" : "审核失败");
    }

    /** Adds the fields this part keeps to a /getTProfileV4 answer. */
    synchronized void fill(ApiServer.User user, JSONObject profile) throws Exception {
        Teacher teacher = teacher(user.userId);
        JSONArray types = new JSONArray();
        for (Map.Entry<Long, String> level : teachLevels.entrySet()) {
            types.put(new JSONObject().put("id", level.getKey()).put("description", level.getValue())
                    .put("status", teacher.teachTypes.contains(level.getKey()) ? 1 : 0));
        }
        JSONArray scope = new JSONArray();
        for (String code : teacher.districts) {
            scope.put(new JSONObject().put("districtCode", code).put("districtDetailName", districtName(code)));
        }
        JSONArray glories = new JSONArray();
        for (JSONObject glory : teacher.glories.values()) {
            glories.put(glory);
        }
        // The one-to-one courses, each from its lowest price, and the range of all prices.
        JSONArray oneToOne = new JSONArray();
        int minCost = 0;
        int maxCost = 0;
        for (JSONObject course : teacher.courses.values()) {
            JSONArray models = course.getJSONArray("models");
            int lowest = 0;
            for (int i = 0; i < models.length(); i++) {
                int price = models.getJSONObject(i).optInt("price");
                lowest = lowest == 0 ? price : Math.min(lowest, price);
                maxCost = Math.max(maxCost, price);
            }
            minCost = minCost == 0 ? lowest : Math.min(minCost, lowest);
            oneToOne.put(new JSONObject().put("courseName", course.getString("courseName")).put("course_cost", lowest));
        }
        profile.put("teachTypes", types).put("teachScopeAddress", scope).put("teacherGlories", glories)
                .put("minCost", minCost).put("maxCost", maxCost).put("oneToOneClass", oneToOne);
    }

    /** The names from the top-level district down to this one, e.g. "Beijing-Beijing City-Chaoyang". */
    private String districtName(String code) {
        JSONObject district = districts.get(code);
        if (district == null) {
            return code;
        }
        String parent = district.optString("parent");
        return parent.length() == 0 ? district.optString("districtName")
                : districtName(parent) + "-" + district.optString("districtName");
    }

    // ---- endpoints ----

    public static ProfileApi register(final ApiServer server) {
        final ProfileApi api = new ProfileApi();
        api.server = server;
        // The account part's profile update (sign-up fields) runs first; this part adds its fields.
        final ApiServer.Endpoint accountUpdate = server.endpoint("/updateTProfile");
        server.register("/updateTProfile", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                if (accountUpdate != null) {
                    accountUpdate.handle(call);
                }
                return api.updateProfile(call);
            }
        });
        server.register("/getTIntroduction", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User teacher = server.userById(api.oppo(call, "oppoUserId"));
                if (teacher == null) {
                    throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "老师不存在");
                }
                return ApiServer.data(new JSONObject().put("introduction", teacher.profile.optString("introduction")));
            }
        });
        server.register("/getSchools", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                call.requireUser();
                String key = call.opt("keyWord", "");
                JSONArray found = new JSONArray();
                for (Map.Entry<Long, String> school : api.schools.entrySet()) {
                    if (school.getValue().contains(key)) {
                        found.put(new JSONObject().put("schoolId", school.getKey()).put("schoolName", school.getValue()));
                    }
                }
                return ApiServer.data(found);
            }
        });
        server.register("/getDataVersion", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                String type = call.str("typeId");
                int current = "district".equals(type) ? api.districtVersion
                        : "shareTemplet".equals(type) ? api.shareVersion : api.courseVersion;
                return ApiServer.data(new JSONObject().put("code", call.num("version") == current ? 0 : 1)
                        .put("version", current));
            }
        });
        server.register("/getShareTemplet", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(new JSONObject(api.shareTemplet.toString()).put("dataType", "shareTemplet")
                        .put("version", api.shareVersion));
            }
        });
        server.register("/getAllDistricts", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(new JSONObject().put("version", api.districtVersion).put("dataType", "district")
                        .put("districts", api.subdistricts("")));
            }
        });
        server.register("/getAllCourses", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(new JSONObject().put("version", api.courseVersion).put("dataType", "course")
                        .put("classifications", api.classifications()));
            }
        });
        server.register("/updateTTeachType", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Teacher teacher = api.teacher(call.requireUser().userId);
                List<Long> chosen = new ArrayList<Long>();
                for (String id : call.opt("teachTypeIds", "").split(",")) {
                    if (id.trim().length() > 0) {
                        long level = Long.parseLong(id.trim());
                        if (!api.teachLevels.containsKey(level)) {
                            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "教学等级不存在");
                        }
                        chosen.add(level);
                    }
                }
                teacher.teachTypes.clear();
                teacher.teachTypes.addAll(chosen);
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/getTeachingPlans", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                long id = api.oppo(call, "teacherId");
                return ApiServer.data(new JSONObject().put("planDetail", api.teacher(id).plan));
            }
        });
        server.register("/modifyTeachingPlans", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                api.teacher(call.requireUser().userId).plan = call.str("teachingPlan");
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/getTGlories", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(new JSONArray(api.teacher(api.oppo(call, "oppoUserId")).glories.values()));
            }
        });
        server.register("/createTGlory", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Teacher teacher = api.teacher(call.requireUser().userId);
                long id = api.nextId++;
                teacher.glories.put(id, api.glory(new JSONObject().put("id", id), call));
                return ApiServer.data(new JSONObject().put("id", id));
            }
        });
        server.register("/updateTGlory", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                api.glory(api.find(api.teacher(call.requireUser().userId).glories, call.num("id")), call);
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/deleteTGlory", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                api.remove(api.teacher(call.requireUser().userId).glories, call.num("id"));
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/getTeachingInfos", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(new JSONArray(api.teacher(api.oppo(call, "teacherId")).courses.values()));
            }
        });
        server.register("/addTeachingInfosForCheck", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return api.saveCourse(call);
            }
        });
        server.register("/delTeachingInfos", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                api.remove(api.teacher(call.requireUser().userId).courses, call.num("courseId"));
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/getTeachingPackages", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(new JSONArray(api.teacher(api.oppo(call, "teacherId")).packages.values()));
            }
        });
        server.register("/addTeachingPackages", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Teacher teacher = api.teacher(call.requireUser().userId);
                JSONArray added = new JSONArray(call.str("teachingPackages"));
                JSONArray ids = new JSONArray();
                for (int i = 0; i < added.length(); i++) {
                    JSONObject item = added.getJSONObject(i);
                    long id = api.nextId++;
                    teacher.packages.put(id, api.pack(new JSONObject().put("packageId", id), item.optString("packageName"),
                            item.optInt("timeLong"), item.optInt("discount")));
                    ids.put(id);
                }
                return ApiServer.data(new JSONObject().put("id", ids));
            }
        });
        server.register("/modifyTeachingPackage", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                JSONObject pack = api.find(api.teacher(call.requireUser().userId).packages, call.num("packageId"));
                api.pack(pack, call.opt("packageName", ""), (int) call.num("classHour"), (int) call.num("discount"));
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/delTeachingPackages", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Teacher teacher = api.teacher(call.requireUser().userId);
                for (Iterator<JSONObject> it = teacher.packages.values().iterator(); it.hasNext(); ) {
                    JSONObject pack = it.next();
                    if (pack.getInt("timeLong") == call.num("classHour") && pack.getInt("discount") == call.num("discount")) {
                        it.remove();
                        return ApiServer.data(new JSONObject());
                    }
                }
                throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "课时包不存在");
            }
        });
        server.register("/getAuthInfos", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(new JSONArray(api.teacher(api.oppo(call, "teacherId")).auths.values()));
            }
        });
        for (final String path : new String[] {"/addIdentityAuthInfos", "/addTeacherAuthInfos",
                "/addProfessionAuthInfos", "/addOtherAuthInfos"}) {
            server.register(path, new ApiServer.Endpoint() {
                @Override
                public JSONObject handle(ApiServer.Call call) throws Exception {
                    return api.addAuth(call);
                }
            });
        }
        for (final String path : new String[] {"/modifyIdentityAuthInfos", "/modifyTeacherAuthInfos",
                "/modifyProfessionAuthInfos", "/modifyOtherAuthInfos"}) {
            server.register(path, new ApiServer.Endpoint() {
                @Override
                public JSONObject handle(ApiServer.Call call) throws Exception {
                    JSONObject auth = api.find(api.teacher(call.requireUser().userId).auths, call.num("authId"));
                    api.auth(auth, call);
                    return ApiServer.data(new JSONObject().put("authId", auth.getLong("authId")));
                }
            });
        }
        server.register("/delAuthInfos", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Teacher teacher = api.teacher(call.requireUser().userId);
                for (String id : call.str("authInfo").split(",")) {
                    api.remove(teacher.auths, Long.parseLong(id.trim()));
                }
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/getPlatFormAuthProcess", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = call.requireUser();
                Teacher teacher = api.teacher(user.userId);
                int identity = 0;
                int platform = 0;
                for (JSONObject auth : teacher.auths.values()) {
                    if (auth.getInt("authMethod") == 1) {
                        identity = auth.getInt("authStatus");
                    } else if (auth.getInt("authMethod") == 5) {
                        platform = auth.getInt("authStatus") == 2 ? 1 : 0;
                    }
                }
                return ApiServer.data(new JSONObject().put("profile", user.profile.optInt("isComplete"))
                        .put("course", teacher.courses.isEmpty() ? 0 : 1).put("identiyAuth", identity)
                        .put("platFormAuth", platform));
            }
        });
        return api;
    }

    /** The teacher a read asks about: the named parameter, or the caller when it is 0 or absent. */
    long oppo(ApiServer.Call call, String name) throws Exception {
        long me = call.requireUser().userId;
        long id = Long.parseLong(call.opt(name, "0").trim());
        return id == 0 ? me : id;
    }

    JSONObject find(Map<Long, JSONObject> items, long id) throws ApiServer.ApiException {
        JSONObject item = items.get(id);
        if (item == null) {
            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "条目不存在：" + id);
        }
        return item;
    }

    void remove(Map<Long, JSONObject> items, long id) throws ApiServer.ApiException {
        find(items, id);
        items.remove(id);
    }

    JSONObject updateProfile(ApiServer.Call call) throws Exception {
        ApiServer.User user = call.requireUser();
        JSONObject profile = user.profile;
        Teacher teacher = teacher(user.userId);
        String[] texts = {"name", "introduction", "signature", "organization", "teachAddress", "schoolName", "mainUrl", "largeUrl",
                "headUrl", "tinyUrl", "location"};
        for (String name : texts) {
            if (call.params.containsKey(name)) {
                profile.put(name, call.params.get(name));
            }
        }
        String[] numbers = {"gender", "ofSchoolAge", "schoolId", "orgId"};
        for (String name : numbers) {
            if (call.params.containsKey(name)) {
                profile.put(name, call.num(name));
            }
        }
        for (String name : new String[] {"longitude", "latitude"}) {
            if (call.params.containsKey(name)) {
                profile.put(name, Double.parseDouble(call.str(name)));
            }
        }
        if (call.params.containsKey("xlargeUrl")) {
            profile.put("xlarge", call.params.get("xlargeUrl"));
        }
        if (call.params.containsKey("education")) {
            int education = (int) call.num("education");
            profile.put("education", education).put("educationDesc", pick(educations, education, "学历"));
        }
        if (call.params.containsKey("tIdentity")) {
            int role = (int) call.num("tIdentity");
            profile.put("tIdentity", role).put("tIdentityDesc", pick(roles, role, "身份"));
        }
        if (call.params.containsKey("dwellAddressStr")) {
            String code = call.params.get("dwellAddressStr");
            if (!districts.containsKey(code)) {
                throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "地区不存在：" + code);
            }
            profile.put("dwellAddressStr", code).put("dwellAddress", districtName(code));
        }
        if (call.params.containsKey("teachScopeAddress")) {
            List<String> codes = new ArrayList<String>();
            for (String code : call.params.get("teachScopeAddress").split(",")) {
                if (code.trim().length() > 0) {
                    if (!districts.containsKey(code.trim())) {
                        throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "地区不存在：" + code);
                    }
                    codes.add(code.trim());
                }
            }
            teacher.districts.clear();
            teacher.districts.addAll(codes);
        }
        return ApiServer.data(new JSONObject());
    }

    /** Names are 1-based in the requests, as the app's pickers store them. */
    private static String pick(List<String> names, int index, String what) throws ApiServer.ApiException {
        if (index < 1 || index > names.size()) {
            throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "没有这个" + what);
        }
        return names.get(index - 1);
    }


    JSONArray subdistricts(String parent) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject district : districts.values()) {
            if (parent.equals(district.getString("parent"))) {
                list.put(new JSONObject().put("districtCode", district.getString("districtCode"))
                        .put("districtName", district.getString("districtName"))
                        .put("districtLevel", district.getInt("districtLevel"))
                        .put("subdistricts", subdistricts(district.getString("districtCode"))));
            }
        }
        return list;
    }

    JSONArray classifications() throws Exception {
        Map<String, Map<String, JSONArray>> tree = new LinkedHashMap<String, Map<String, JSONArray>>();
        for (JSONObject course : catalogue.values()) {
            Map<String, JSONArray> types = tree.get(course.getString("classification"));
            if (types == null) {
                types = new LinkedHashMap<String, JSONArray>();
                tree.put(course.getString("classification"), types);
            }
            JSONArray courses = types.get(course.getString("courseType"));
            if (courses == null) {
                courses = new JSONArray();
                types.put(course.getString("courseType"), courses);
            }
            courses.put(new JSONObject().put("courseId", course.getLong("courseId")).put("courseName", course.getString("courseName")));
        }
        JSONArray result = new JSONArray();
        int classificationId = 0;
        int typeId = 0;
        for (Map.Entry<String, Map<String, JSONArray>> classification : tree.entrySet()) {
            JSONArray types = new JSONArray();
            for (Map.Entry<String, JSONArray> type : classification.getValue().entrySet()) {
                types.put(new JSONObject().put("courseTypeId", ++typeId).put("courseTypeName", type.getKey())
                        .put("courseTypeUrl", "").put("courses", type.getValue()));
            }
            result.put(new JSONObject().put("classificationId", ++classificationId)
                    .put("classification", classification.getKey()).put("courseTypes", types));
        }
        return result;
    }

    JSONObject glory(JSONObject glory, ApiServer.Call call) throws Exception {
        return glory.put("gloryDate", call.num("gDate")).put("gloryTitle", call.str("title"))
                .put("gloryDescription", call.opt("description", ""));
    }

    JSONObject pack(JSONObject pack, String name, int hours, int discount) throws Exception {
        if (hours <= 0 || hours > 100 || discount < 10 || discount > 100) {
            throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "课时须为1到100，折扣须为10到100");
        }
        return pack.put("packageName", name).put("timeLong", hours).put("discount", discount);
    }

    /**
     * flag 1 takes the course off (no priced model left); otherwise the priced models are stored and
     * the course waits for review.
     */
    JSONObject saveCourse(ApiServer.Call call) throws Exception {
        Teacher teacher = teacher(call.requireUser().userId);
        long courseId = call.num("courseId");
        JSONObject known = catalogue.get(courseId);
        if (known == null) {
            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "课程不存在");
        }
        JSONArray models = new JSONArray(call.str("teachingInfos"));
        if (call.num("flag") == 1 || models.length() == 0) {
            teacher.courses.remove(courseId);
            return ApiServer.data(new JSONObject().put("courseId", courseId).put("checkMessage", ""));
        }
        for (int i = 0; i < models.length(); i++) {
            if (models.getJSONObject(i).optInt("price") <= 0) {
                throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "价格必须大于0");
            }
        }
        String selfName = call.num("isSelfCourse") == 1 ? call.opt("selfCourseName", "") : "";
        teacher.courses.put(courseId, course(known, selfName, models));
        return ApiServer.data(new JSONObject().put("courseId", courseId).put("checkMessage", "课程已提交审核"));
    }

    /** A course the teacher offers, under review, with the name of each teaching model (the booking screen lists them). */
    JSONObject course(JSONObject known, String selfName, JSONArray models) throws Exception {
        for (int i = 0; i < models.length(); i++) {
            int model = models.getJSONObject(i).optInt("modelId");
            models.getJSONObject(i).put("modelName", model > 0 && model < AppointmentApi.TEACH_MODE_DESC.length
                    ? AppointmentApi.TEACH_MODE_DESC[model] : "");
        }
        return new JSONObject().put("courseId", known.getLong("courseId")).put("courseName", known.getString("courseName"))
                .put("fullName", known.getString("courseName")).put("selfCourseName", selfName)
                .put("teachingState", 1).put("teachingStateDesc", "审核中").put("models", models);
    }

    /** The teacher offers a catalogue course at these prices per teaching model (1, 2, 3 ...; 0 for not offered). */
    public synchronized void offerCourse(ApiServer.User user, long courseId, int... prices) throws Exception {
        JSONArray models = new JSONArray();
        for (int i = 0; i < prices.length; i++) {
            if (prices[i] > 0) {
                models.put(new JSONObject().put("modelId", i + 1).put("price", prices[i]));
            }
        }
        teacher(user.userId).courses.put(courseId, course(catalogue.get(courseId), "", models));
    }

    JSONObject addAuth(ApiServer.Call call) throws Exception {
        ApiServer.User user = call.requireUser();
        long id = nextId++;
        int method = (int) call.num("authMethod");
        JSONObject auth = new JSONObject().put("teacherId", user.userId).put("authId", id).put("authMethod", method)
                .put("authMethodName", AUTH_METHOD[method]).put("additionalInfo", "");
        teacher(user.userId).auths.put(id, auth(auth, call));
        return ApiServer.data(new JSONObject().put("authId", id));
    }

    /** A new or changed record waits for review again. */
    JSONObject auth(JSONObject auth, ApiServer.Call call) throws Exception {
        auth.put("authUrls", call.str("authUrls")).put("authStatus", 1).put("authStatusName", AUTH_STATUS[1]);
        for (String name : new String[] {"authName", "teacherName", "identityCard"}) {
            auth.put(name, call.opt(name, auth.optString(name)));
        }
        return auth;
    }
}
