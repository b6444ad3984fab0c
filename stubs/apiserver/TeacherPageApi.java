/*
 * Group classes move through the status codes: creation or an edit after a failed review sets
 * AUDITING, review() gives WAIT_OPEN_WITHOUT_ENROLL or AUDIT_FAILED, the first enrollment gives
 * WAIT_OPEN_WITH_ENROLL, and confirmOpenGC or cancelGC moves the class on from there. Comments,
 * classes and participants' purchases all draw ids from the one nextId counter. Time comes from
 * now(), which adds clockOffset to the machine's clock. The test-side methods lock on the server
 * object. register() wraps whatever handler already serves /getTProfileV4, so it must run after
 * that one is registered.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the teacher-page and group-class part of the app's HTTP API server, kept in memory
 * beside the replacement ApiServer: students' comments on each teacher and the group classes
 * teachers publish (of courses of the catalogue ProfileApi serves) with their times, review state
 * and participants. The public profile (/getTProfileV4) gains the teacher's latest open group
 * class, comment count, rating from the comments, hours taught (AppointmentApi's lessons) and
 * videos (those VideoApi keeps). What the platform and students do in their own apps (review a
 * class, enroll in it, comment) the tests do through the methods below.
 */
public class TeacherPageApi {

    public static final int AUDITING = 0;
    public static final int AUDIT_FAILED = 1;
    public static final int WAIT_OPEN_WITH_ENROLL = 2;
    public static final int WAIT_OPEN_WITHOUT_ENROLL = 3;
    public static final int CLASSING = 4;
    public static final int COMPLETED = 5;
    public static final int CANCELED = 6;
    private static final String[] STATUS_DESC = {"审核中", "审核失败", "待开班", "待开班", "进行中", "已完成", "已取消"};
    private static final String[] CLASS_FIELDS = {"location", "classDesc"};
    private static final String[] CLASS_NUMBERS = {"totalTime", "totalMoney", "openTime", "maximum", "minimum", "deadline"};

    /** A group class: its fields as the app sends and reads them, its participants. */
    static class GroupClass {
        final JSONObject json;
        final List<JSONObject> participants = new ArrayList<JSONObject>();

        GroupClass(JSONObject json) {
            this.json = json;
        }

        long teacherId() {
            return json.optLong("teacherId");
        }

        int status() {
            return json.optInt("status");
        }

        void setStatus(int status) throws Exception {
            json.put("status", status).put("statusDesc", STATUS_DESC[status]);
        }
    }

    private final ApiServer server;
    final Map<Long, List<JSONObject>> comments = new HashMap<Long, List<JSONObject>>();
    final Map<Long, GroupClass> classes = new LinkedHashMap<Long, GroupClass>();
    private long nextId = 1;
    /** The server's clock runs this far ahead of the machine's (tests move it on). */
    private long clockOffset = 0;

    private TeacherPageApi(ApiServer server) {
        this.server = server;
    }

    // ---- what other apps and the platform do ----

    /** A student's comment on a finished course (type 10), on an invitation (20) or a group class (30). */
    public void addComment(long teacherId, String studentName, String courseName, int stars, String text, int type)
            throws Exception {
        synchronized (server) {
            JSONObject comment = new JSONObject().put("commentId", nextId++).put("comment", text)
                    .put("updateTime", now()).put("starOfTotal", stars).put("starOfKnowledgeLevel", stars)
                    .put("starOfTeachSkils", stars).put("starOfAttitude", stars).put("type", type);
            listOf(comments, teacherId).add(0, new JSONObject().put("studentName", studentName)
                    .put("courseName", courseName).put("courseCategory", courseName).put("teachComment", comment));
        }
    }

    /**
     * The platform's review of a new or edited class: it opens for enrollment or comes back failed,
     * and the teacher is told through the message centre.
     */
    public void review(long groupClassId, boolean pass) throws Exception {
        synchronized (server) {
            GroupClass gc = find(groupClassId);
            if (gc.status() != AUDITING) {
                throw new IllegalStateException("class " + groupClassId + " is not under review");
            }
            gc.setStatus(pass ? WAIT_OPEN_WITHOUT_ENROLL : AUDIT_FAILED);
            server.messages.addMessage(server.userById(gc.teacherId()), MessageApi.GROUP_CLASS, "您的班课《"
                    + gc.json.optString("courseForthName") + (pass ? "》审核通过" : "》审核未通过"),
                    new JSONObject().put("extend_info", new JSONObject().put("group_class_id", groupClassId)
                            .put("internal_msg_id", pass ? MessageApi.CLASS_PASSED : MessageApi.CLASS_FAILED)));
        }
    }

    /** A student signs up for an open class. */
    public void enroll(long groupClassId, ApiServer.User student) throws Exception {
        synchronized (server) {
            GroupClass gc = find(groupClassId);
            if (gc.status() != WAIT_OPEN_WITH_ENROLL && gc.status() != WAIT_OPEN_WITHOUT_ENROLL
                    || gc.participants.size() >= gc.json.getInt("maximum")) {
                throw new IllegalStateException("class " + groupClassId + " takes no enrollment");
            }
            gc.participants.add(new JSONObject().put("studentId", student.userId)
                    .put("studentName", student.profile.optString("name"))
                    .put("studentHeadUrl", student.profile.optString("headUrl")).put("sPurchaseId", nextId++)
                    .put("status", 1).put("statusDesc", "已报名"));
            gc.json.put("enrollNum", gc.json.optInt("enrollNum") + 1);
            gc.setStatus(WAIT_OPEN_WITH_ENROLL);
        }
    }

    /** A participant asks for the money back (status 10) or takes the request back, as the student's app does. */
    public void askRefund(long groupClassId, ApiServer.User student, boolean asks) throws Exception {
        synchronized (server) {
            for (JSONObject p : find(groupClassId).participants) {
                if (p.getLong("studentId") == student.userId) {
                    p.put("status", asks ? 10 : 1).put("statusDesc", asks ? "申请退款" : "已报名");
                }
            }
        }
    }

    /** A participant's status: 1 enrolled, 10 asks for a refund, 11 refunded. */
    public int participantStatus(long groupClassId, ApiServer.User student) throws Exception {
        synchronized (server) {
            for (JSONObject p : find(groupClassId).participants) {
                if (p.getLong("studentId") == student.userId) {
                    return p.getInt("status");
                }
            }
            return -1;
        }
    }

    /**
     * Publishes a class as the teacher's app does (the same fields and checks as
     * /group/createGroupClass) and returns its id; it starts under review.
     */
    public long addGroupClass(ApiServer.User teacher, Map<String, String> fields) throws Exception {
        synchronized (server) {
            return server.endpoint("/group/createGroupClass").handle(server.new Call(fields, null, teacher))
                    .getJSONObject("data").getLong("groupClassId");
        }
    }

    /** Moves the server's clock on, e.g. past a class's enrollment deadline. */
    public void advanceClock(long millis) {
        synchronized (server) {
            clockOffset += millis;
        }
    }

    /** A copy of the class as the server keeps it, or null once it is deleted. */
    public JSONObject groupClass(long groupClassId) throws Exception {
        synchronized (server) {
            GroupClass gc = classes.get(groupClassId);
            return gc == null ? null : new JSONObject(gc.json.toString());
        }
    }

    /** The ids of a teacher's classes, newest first. */
    public List<Long> groupClassIds(long teacherId) {
        synchronized (server) {
            List<Long> ids = new ArrayList<Long>();
            for (GroupClass gc : classes.values()) {
                if (gc.teacherId() == teacherId) {
                    ids.add(0, gc.json.optLong("groupClassId"));
                }
            }
            return ids;
        }
    }

    // ---- endpoints ----

    public static TeacherPageApi register(final ApiServer server) {
        final TeacherPageApi api = new TeacherPageApi(server);
        // The public profile of the start path, with this area's parts added.
        final ApiServer.Endpoint profile = server.endpoint("/getTProfileV4");
        server.register("/getTProfileV4", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                JSONObject answer = profile.handle(call);
                JSONObject data = answer.getJSONObject("data");
                long teacherId = data.getLong("userId");
                List<GroupClass> open = api.publicClasses(teacherId);
                if (!open.isEmpty()) {
                    data.put("groupClass", api.withTime(open.get(0))).put("groupClassHasMore", open.size() > 1 ? 1 : 0);
                }
                JSONArray videos = new JSONArray();
                for (VideoApi.TeacherVideo video : VideoApi.videosOf(server, server.userById(teacherId))) {
                    videos.put(video.toJson());
                }
                return answer.put("data", data.put("teacherComments", listOf(api.comments, teacherId).size())
                        .put("applauseRate", api.applauseRate(teacherId))
                        .put("teachingTimes", server.appointments.hoursTaught(teacherId)).put("teacherVideos", videos));
            }
        });
        server.register("/getTComments", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = api.teacher(call, "teacherId");
                List<String> types = java.util.Arrays.asList(call.opt("types", "").split(","));
                List<JSONObject> matching = new ArrayList<JSONObject>();
                for (JSONObject comment : listOf(api.comments, user.userId)) {
                    if (types.contains(String.valueOf(comment.getJSONObject("teachComment").getInt("type")))) {
                        matching.add(api.withProgress(user.userId, comment));
                    }
                }
                long page = call.num("page");
                long size = call.num("size");
                JSONArray list = new JSONArray();
                for (long i = page * size; i < matching.size() && i < (page + 1) * size; i++) {
                    list.put(matching.get((int) i));
                }
                return ApiServer.data(new JSONObject().put("comments", list).put("commentCount", matching.size())
                        .put("hasMore", (page + 1) * size < matching.size() ? 1 : 0)
                        .put("couldComment", false).put("hasBoughtPackage", 0).put("teacherAddMe", 0));
            }
        });
        api.registerGroupClasses();
        return api;
    }

    private void registerGroupClasses() {
        server.register("/group/getGroupClassList", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                List<GroupClass> mine = new ArrayList<GroupClass>();
                for (GroupClass gc : classes.values()) {
                    if (gc.teacherId() == call.requireUser().userId) {
                        mine.add(0, gc);
                    }
                }
                return page(mine, call, "gGroupClassList");
            }
        });
        server.register("/group/getTGCDetail", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(withTime(mine(call)));
            }
        });
        server.register("/group/createGroupClass", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = call.requireUser();
                String course = server.profileApi.courseName(call.num("courseId"));
                if (course == null) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "课程不存在");
                }
                long id = nextId++;
                JSONObject json = new JSONObject().put("groupClassId", id).put("courseId", call.num("courseId"))
                        .put("courseName", course).put("courseForthName", call.str("courseForthName")).put("teacherId", user.userId)
                        .put("teacherName", user.profile.optString("name"))
                        .put("teacherHeadUrl", user.profile.optString("headUrl")).put("enrollNum", 0);
                GroupClass gc = new GroupClass(json);
                fill(gc, call);
                gc.setStatus(AUDITING);
                classes.put(id, gc);
                return ApiServer.data(new JSONObject().put("groupClassId", id));
            }
        });
        server.register("/group/updateTGroupClass", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                GroupClass gc = mine(call, "only a class that failed review can be edited", AUDIT_FAILED);
                fill(gc, call);
                gc.setStatus(AUDITING);
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/group/confirmOpenGC", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                GroupClass gc = mine(call, "only a class with participants can open", WAIT_OPEN_WITH_ENROLL);
                gc.setStatus(CLASSING);
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/group/cancelGC", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                GroupClass gc = mine(call, "this class can no longer be canceled", WAIT_OPEN_WITHOUT_ENROLL, WAIT_OPEN_WITH_ENROLL);
                if (!gc.participants.isEmpty() && (now() < gc.json.getLong("deadline")
                        || gc.participants.size() >= gc.json.getInt("minimum"))) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "已有学生报名这个班课");
                }
                gc.setStatus(CANCELED);
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/group/deleteTGroupClass", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                GroupClass gc = mine(call, "only a class that failed review can be deleted", AUDIT_FAILED);
                classes.remove(gc.json.getLong("groupClassId"));
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/group/getSApplyList", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(new JSONArray(mine(call).participants));
            }
        });
        // The teacher answers a participant's refund request: refunds (11) or turns it down (enrolled again).
        server.register("/group/tDoRefund", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                JSONObject refunded = refundAsked(call).put("status", 11).put("statusDesc", "已退款");
                for (GroupClass gc : classes.values()) {
                    if (gc.participants.contains(refunded)) {
                        gc.json.put("enrollNum", gc.json.getInt("enrollNum") - 1);
                    }
                }
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/group/rejectRefund", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                refundAsked(call).put("status", 1).put("statusDesc", "已报名");
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/group/getAllGroupClasses", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return page(publicClasses(call.num("teacherId")), call, "classes");
            }
        });
        server.register("/group/getGroupClassesDetail", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                GroupClass gc = classes.get(call.num("groupClassId"));
                if (gc == null || gc.teacherId() != call.num("teacherId") || !publicClasses(gc.teacherId()).contains(gc)) {
                    throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "班课不存在");
                }
                return ApiServer.data(withTime(gc));
            }
        });
    }

    // ---- rules ----

    /**
     * Takes the class's fields from the request, as the app's form checks them: a period with at
     * least one weekly or daily time, a first class and an enrollment deadline not before today,
     * a positive length and a minimum no larger than the maximum.
     */
    private void fill(GroupClass gc, ApiServer.Call call) throws Exception {
        JSONObject period;
        try {
            period = new JSONObject(call.str("period"));
        } catch (org.json.JSONException e) {
            throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "上课周期格式错误");
        }
        int type = period.optInt("type", -1);
        JSONArray times = period.optJSONArray("detail");
        if (type != 0 && type != 1 || times == null || times.length() == 0) {
            throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "请选择上课时间");
        }
        if (call.num("openTime") < startOfToday() || call.num("deadline") < startOfToday()) {
            throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "开课时间和报名截止时间不能早于今天");
        }
        if (call.num("totalTime") <= 0 || call.num("minimum") <= 0 || call.num("minimum") > call.num("maximum")) {
            throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "请检查总课时和学生人数");
        }
        for (String name : CLASS_FIELDS) {
            gc.json.put(name, call.str(name));
        }
        for (String name : CLASS_NUMBERS) {
            gc.json.put(name, call.num(name));
        }
        gc.json.put("period", period);
    }

    /** The signed-in teacher's class named by groupClassId. */
    GroupClass mine(ApiServer.Call call) throws Exception {
        GroupClass gc = classes.get(call.num("groupClassId"));
        if (gc == null || gc.teacherId() != call.requireUser().userId) {
            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "班课不存在");
        }
        return gc;
    }

    /** The same, refused with this message unless the class is in one of the allowed states. */
    private GroupClass mine(ApiServer.Call call, String refusal, int... allowed) throws Exception {
        GroupClass gc = mine(call);
        for (int status : allowed) {
            if (gc.status() == status) {
                return gc;
            }
        }
        throw new ApiServer.ApiException(ApiServer.ERR_PARAM, refusal);
    }

    /** The signed-in teacher's participant the call names (purchase and student), while it asks for a refund. */
    private JSONObject refundAsked(ApiServer.Call call) throws Exception {
        long teacherId = call.requireUser().userId;
        for (GroupClass gc : classes.values()) {
            for (JSONObject p : gc.participants) {
                if (gc.teacherId() == teacherId && p.getLong("sPurchaseId") == call.num("purchaseId")
                        && p.getLong("studentId") == call.num("studentId")) {
                    if (p.getInt("status") != 10) {
                        throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "该学员没有申请退款");
                    }
                    return p;
                }
            }
        }
        throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "学员不存在");
    }

    /**
     * The comment with the hours, as now, of what it is on: the student's packages of the course
     * (type 10, AppointmentApi's) or the teacher's class of that name (type 30).
     */
    private JSONObject withProgress(long teacherId, JSONObject comment) throws Exception {
        int total = 0;
        int used = 0;
        String courseName = comment.getString("courseName");
        int type = comment.getJSONObject("teachComment").getInt("type");
        AppointmentApi appointments = server.appointments;
        for (AppointmentApi.Package p : appointments.packages) {
            if (type == 10 && p.teacherId == teacherId && p.courseName.equals(courseName)
                    && server.userById(p.studentId).profile.optString("name").equals(comment.getString("studentName"))) {
                total += p.hours;
                used += p.hours - appointments.hoursLeft(p);
            }
        }
        for (GroupClass gc : classes.values()) {
            if (type == 30 && gc.teacherId() == teacherId && gc.json.optString("courseForthName").equals(courseName)) {
                total += gc.json.optInt("totalTime");
                used += server.wallet.usedHours(gc);
            }
        }
        return new JSONObject(comment.toString()).put("courseFinishTime", used).put("courseTotalTime", total);
    }

    /** The students' mean overall stars (rounded) on these teachers, 0 without comments. */
    int applauseRate(long... teacherIds) throws Exception {
        int stars = 0;
        int count = 0;
        for (long teacherId : teacherIds) {
            for (JSONObject comment : listOf(comments, teacherId)) {
                stars += comment.getJSONObject("teachComment").getInt("starOfTotal");
                count++;
            }
        }
        return count == 0 ? 0 : Math.round((float) stars / count);
    }

    private GroupClass find(long groupClassId) {
        GroupClass gc = classes.get(groupClassId);
        if (gc == null) {
            throw new IllegalArgumentException("no class " + groupClassId);
        }
        return gc;
    }

    /** What students see of a teacher: classes that passed review and are not canceled, newest first. */
    private List<GroupClass> publicClasses(long teacherId) {
        List<GroupClass> list = new ArrayList<GroupClass>();
        for (GroupClass gc : classes.values()) {
            if (gc.teacherId() == teacherId && gc.status() >= WAIT_OPEN_WITH_ENROLL && gc.status() <= COMPLETED) {
                list.add(0, gc);
            }
        }
        return list;
    }

    private ApiServer.User teacher(ApiServer.Call call, String param) throws Exception {
        call.requireUser();
        ApiServer.User user = server.userById(call.num(param));
        if (user == null) {
            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "老师不存在");
        }
        return user;
    }

    private JSONObject page(List<GroupClass> list, ApiServer.Call call, String key) throws Exception {
        long page = call.num("page");
        long size = call.num("size");
        JSONArray items = new JSONArray();
        for (long i = page * size; i < list.size() && i < (page + 1) * size; i++) {
            items.put(withTime(list.get((int) i)));
        }
        return ApiServer.data(new JSONObject().put(key, items).put("hasMore", (page + 1) * size < list.size() ? 1 : 0));
    }

    private JSONObject withTime(GroupClass gc) throws Exception {
        return new JSONObject(gc.json.toString()).put("sysTime", now());
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static List<JSONObject> listOf(Map<Long, List<JSONObject>> map, long teacherId) {
        List<JSONObject> list = map.get(teacherId);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            map.put(teacherId, list);
        }
        return list;
    }
}
