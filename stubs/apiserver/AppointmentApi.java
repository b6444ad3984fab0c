/*
 * Keeps one-to-one appointments, group lessons, bought course packages and each teacher's set of
 * students in memory, and registers handlers on the given ApiServer that list, count, book,
 * conflict-check and change the status of them for the signed-in teacher, while the public static
 * helpers lock on the server and play the student's side by booking, buying, accepting or adding
 * group lessons.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the appointment and student part of the app's HTTP API server, kept in memory
 * beside the replacement ApiServer: one-to-one appointments (version 0, and version 4 booked from
 * a bought course package) with their status, group class appointments with their participants,
 * each teacher's bought packages and "my students". Statuses are the app's AppointmentStatus
 * ordinals + 1; an operation code (ChangeAppointmentOperation) moves an appointment from one
 * status to the next, or is refused when it does not apply to the current status.
 */
public class AppointmentApi {

    public static final int WAIT_ACCEPT = 1, WAIT_STUDENT_ACCEPT = 2, WAIT_FOR_CLASS = 3, REFUSED = 4,
            CANCEL = 5, CLASS_OVER_WAIT_PAY = 6, STUDENT_APPLY_CANCEL = 7, TEACHER_APPLY_CANCEL = 8,
            CONFLICT_TEACHER_APPLY_CANCEL = 9, CONFLICT_STUDENT_APPLY_CANCEL = 10, PAY_ONLINE_NOT_FINISH = 11,
            WAIT_CONFIRM_PAY_SUCCESS = 12, FINISH = 13, FINISH_V4 = 14;

    static final String[] STATUS_DESC = {"", "待接受", "等待学生同意",
            "待上课", "已拒绝", "已取消", "上课结束，待支付",
            "学生申请取消", "您已申请取消", "您已申请取消（时间冲突）",
            "学生申请取消（时间冲突）", "在线支付未完成", "待确认收款",
            "已结课", "已结课"};

    static final String[] TEACH_MODE_DESC = {"", "学生上门", "老师上门", "约定场地"};

    /** A group appointment waiting for class, and one that is over. */
    public static final int GROUP_WAIT_FOR_CLASS = 0, GROUP_CLASS_OVER = 1;

    /** What the lists hold: a one-to-one appointment or one lesson of a group class. */
    public abstract static class Lesson {
        public final long id;
        public final long teacherId;
        public final long beginTime;
        /** Hours. */
        public final int during;
        public int status;

        Lesson(long id, long teacherId, long beginTime, int during, int status) {
            this.id = id;
            this.teacherId = teacherId;
            this.beginTime = beginTime;
            this.during = during;
            this.status = status;
        }

        abstract boolean inTab(int type);

        /** 1 when the teacher has to answer something about it, 0 otherwise. */
        abstract int calendarMark();

        boolean covers(long time) {
            return time >= beginTime && time < beginTime + during * 3600000L;
        }

        abstract JSONObject toJson(AppointmentApi api) throws Exception;
    }

    /** One lesson of a group class, with the students who signed up for the class. */
    public static class GroupAppointment extends Lesson {
        public final long groupClassId;
        public final String courseName;
        public final String courseForthName;
        public final int teachMode;
        public final String location;
        public final long beginTimeId;
        /** Student id to 0 (took part) or 1 (did not). */
        public final Map<Long, Integer> students = new java.util.LinkedHashMap<Long, Integer>();

        GroupAppointment(long id, long teacherId, long groupClassId, String courseName, String courseForthName,
                int teachMode, long beginTime, int during, String location) {
            super(id, teacherId, beginTime, during, GROUP_WAIT_FOR_CLASS);
            this.groupClassId = groupClassId;
            this.courseName = courseName;
            this.courseForthName = courseForthName;
            this.teachMode = teachMode;
            this.location = location;
            this.beginTimeId = id;
        }

        @Override
        boolean inTab(int type) {
            return type == 5 && status == GROUP_WAIT_FOR_CLASS;
        }

        @Override
        int calendarMark() {
            return 0;
        }

        @Override
        JSONObject toJson(AppointmentApi api) throws Exception {
            return new JSONObject().put("type", 1).put("id", id).put("groupClassId", groupClassId)
                    .put("courseId", groupClassId).put("courseName", courseName).put("courseForthName", courseForthName)
                    .put("typeDesc", TEACH_MODE_DESC[teachMode]).put("teachModeDesc", TEACH_MODE_DESC[teachMode])
                    .put("beginTimeId", beginTimeId).put("enrollNum", students.size())
                    .put("statusDesc", status == GROUP_WAIT_FOR_CLASS ? "待上课" : "已下课")
                    .put("button", status == GROUP_WAIT_FOR_CLASS ? 1 : 0).put("location", location)
                    .put("beginTime", beginTime).put("during", during).put("status", status);
        }
    }

    /** One lesson of a teacher with a student. */
    public static class Appointment extends Lesson {
        public final long studentId;
        public final int courseId;
        public final String courseName;
        public final String thirdCourseName;
        public final int teachMode;
        public final int version;
        public final long purchaseId;
        public final String location;
        public final String additional;
        public final double cost;

        Appointment(long id, long teacherId, long studentId, int courseId, String courseName, String thirdCourseName,
                int teachMode, long beginTime, int during, int version, long purchaseId, String location,
                String additional, double cost, int status) {
            super(id, teacherId, beginTime, during, status);
            this.studentId = studentId;
            this.courseId = courseId;
            this.courseName = courseName;
            this.thirdCourseName = thirdCourseName;
            this.teachMode = teachMode;
            this.version = version;
            this.purchaseId = purchaseId;
            this.location = location;
            this.additional = additional;
            this.cost = cost;
        }

        @Override
        boolean inTab(int type) {
            int[] statuses = type == 2 ? new int[] {WAIT_ACCEPT, WAIT_STUDENT_ACCEPT}
                    : new int[] {WAIT_FOR_CLASS, STUDENT_APPLY_CANCEL, TEACHER_APPLY_CANCEL,
                            CONFLICT_TEACHER_APPLY_CANCEL, CONFLICT_STUDENT_APPLY_CANCEL};
            for (int s : statuses) {
                if (s == status) {
                    return true;
                }
            }
            return false;
        }

        @Override
        int calendarMark() {
            return status == WAIT_ACCEPT || status == STUDENT_APPLY_CANCEL || status == CONFLICT_STUDENT_APPLY_CANCEL ? 1 : 0;
        }

        @Override
        JSONObject toJson(AppointmentApi api) throws Exception {
            ApiServer.User student = api.server.userById(studentId);
            return new JSONObject().put("type", 0).put("id", id).put("version", version)
                    .put("courseId", courseId).put("courseName", courseName).put("thirdCourseName", thirdCourseName)
                    .put("teachMode", teachMode).put("teachModeDesc", TEACH_MODE_DESC[teachMode])
                    .put("studentId", studentId).put("studentName", student.profile.optString("name"))
                    .put("studentHeadUrl", student.profile.optString("headUrl"))
                    .put("beginTime", beginTime).put("during", during).put("status", status)
                    .put("appointStatusDesc", STATUS_DESC[status]);
        }

        boolean active() {
            return status != REFUSED && status != CANCEL && status < FINISH && status != PAY_ONLINE_NOT_FINISH
                    && status != CLASS_OVER_WAIT_PAY && status != WAIT_CONFIRM_PAY_SUCCESS;
        }
    }

    /** A course package a student bought from a teacher, in hours. */
    public static class Package {
        public final long purchaseId;
        public final long teacherId;
        public final long studentId;
        public final int courseId;
        public final String courseName;
        public final int teachMode;
        public final int hours;
        public final double price;
        /** 0 in use, 6 refunded, 7 closed without refund (the wallet's sold courses end it). */
        public int purchaseStatus;
        /** 1 for a package of the app's current kind; 0 for an older one: another detail screen, booked the old way. */
        public int isNew = 1;

        Package(long purchaseId, long teacherId, long studentId, int courseId, String courseName, int teachMode,
                int hours, double price) {
            this.purchaseId = purchaseId;
            this.teacherId = teacherId;
            this.studentId = studentId;
            this.courseId = courseId;
            this.courseName = courseName;
            this.teachMode = teachMode;
            this.hours = hours;
            this.price = price;
        }

        public String packageName() {
            return courseName + " " + hours + "h";
        }
    }

    private final ApiServer server;
    private final List<Lesson> lessons = new ArrayList<Lesson>();
    final List<Package> packages = new ArrayList<Package>();
    private final Map<Long, Set<Long>> myStudents = new HashMap<Long, Set<Long>>();
    private long nextId = 1;

    private AppointmentApi(ApiServer server) {
        this.server = server;
    }

    public static AppointmentApi register(final ApiServer server) {
        final AppointmentApi api = new AppointmentApi(server);
        // The lists of the appointments tab: type 2 is "to confirm", type 5 is "to teach".
        server.register("/getTAppointWithStatusV5", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User me = call.requireUser();
                List<Lesson> list = api.select(me.userId, tab((int) call.num("type")), null);
                long page = call.num("page");
                long size = call.num("size");
                JSONArray data = new JSONArray();
                for (long i = page * size; i < list.size() && i < (page + 1) * size; i++) {
                    data.put(list.get((int) i).toJson(api));
                }
                return ApiServer.data(data);
            }
        });
        server.register("/getCountTAppointV5", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User me = call.requireUser();
                JSONArray data = new JSONArray();
                for (int type : new int[] {2, 5}) {
                    data.put(new JSONObject().put("courseTypeId", type)
                            .put("count", api.select(me.userId, type, null).size()));
                }
                return ApiServer.data(data);
            }
        });
        // The calendar: today, and for each day of the month that has appointments, 1 when one of
        // them waits for an answer and 0 otherwise.
        server.register("/getTAppointmentstatusWithMonth", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User me = call.requireUser();
                Calendar month = Calendar.getInstance();
                String asked = call.opt("month", "");
                if (asked.length() > 0) {
                    String[] parts = asked.split("\\.");
                    month.clear();
                    month.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1, 1);
                }
                JSONObject data = new JSONObject().put("currenttime", day(System.currentTimeMillis()));
                Calendar at = Calendar.getInstance();
                for (Lesson a : api.select(me.userId, 0, null)) {
                    at.setTimeInMillis(a.beginTime);
                    if (at.get(Calendar.YEAR) == month.get(Calendar.YEAR) && at.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                        String day = day(a.beginTime);
                        data.put(day, Math.max(a.calendarMark(), data.optInt(day, 0)));
                    }
                }
                return ApiServer.data(data);
            }
        });
        server.register("/getTAppointmentsWithDate", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User me = call.requireUser();
                JSONArray data = new JSONArray();
                for (Lesson a : api.select(me.userId, 0, call.str("date"))) {
                    data.put(a.toJson(api));
                }
                return ApiServer.data(data);
            }
        });
        ApiServer.Endpoint detail = new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Appointment a = api.mine(call);
                JSONObject data = a.toJson(api).put("location", a.location).put("additional", a.additional)
                        .put("appointmentCost", a.cost)
                        .put("payDesc", a.status >= CLASS_OVER_WAIT_PAY ? "待支付金额（元）：" + a.cost : "");
                return ApiServer.data(data);
            }
        };
        server.register("/getTAppointment", detail);
        server.register("/getTAppointmentV4", detail);
        ApiServer.Endpoint change = new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Appointment a = api.mine(call);
                a.status = next(a.status, call.str("opType"));
                return ApiServer.data(a.toJson(api));
            }
        };
        server.register("/changeTAppointment", change);
        server.register("/changeTAppointmentV4", change);
        api.registerStudents();
        api.registerBooking();
        server.register("/group/getTGroupApDetail", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(api.myGroup(call).toJson(api));
            }
        });
        // "002": the class is over.
        server.register("/group/changeTGroupStatus", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                GroupAppointment g = api.myGroup(call);
                if (!"002".equals(call.str("opType")) || g.status != GROUP_WAIT_FOR_CLASS) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "该班课现在不能这样操作");
                }
                g.status = GROUP_CLASS_OVER;
                return ApiServer.data(g.toJson(api));
            }
        });
        server.register("/group/getComfirmStatusList", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                GroupAppointment g = api.myGroup(call);
                if (call.num("beginTimeId") != g.beginTimeId) {
                    throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "上课时间不存在");
                }
                JSONArray data = new JSONArray();
                for (Map.Entry<Long, Integer> e : g.students.entrySet()) {
                    ApiServer.User student = server.userById(e.getKey());
                    data.put(new JSONObject().put("studentId", student.userId)
                            .put("name", student.profile.optString("name"))
                            .put("headUrl", student.profile.optString("headUrl")).put("status", e.getValue()));
                }
                return ApiServer.data(data);
            }
        });
        return api;
    }

    // ---- booking a lesson for a student ----

    private void registerBooking() {
        // The student's bought packages from me that still have hours left.
        server.register("/favoriteCourse/get", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User me = call.requireUser();
                ApiServer.User student = student(call.num("oppoUserId"));
                List<Package> list = new ArrayList<Package>();
                for (Package p : packages) {
                    if (p.teacherId == me.userId && p.studentId == student.userId && hoursLeft(p) > 0 && p.purchaseStatus == 0) {
                        list.add(p);
                    }
                }
                long page = call.num("page");
                long size = call.num("pageSize");
                JSONArray data = new JSONArray();
                for (long i = page * size; i < list.size() && i < (page + 1) * size; i++) {
                    Package p = list.get((int) i);
                    data.put(new JSONObject().put("perchaseId", p.purchaseId).put("packageId", p.purchaseId)
                            .put("packageName", p.packageName()).put("courseId", p.courseId)
                            .put("courseName", p.courseName).put("fullName", p.courseName).put("modelId", p.teachMode)
                            .put("modelName", TEACH_MODE_DESC[p.teachMode]).put("timeLong", hoursLeft(p))
                            .put("totalMoney", p.price).put("discount", 0).put("status", 1).put("isNew", p.isNew)
                            .put("ownerId", me.userId).put("name", student.profile.optString("name"))
                            .put("headUrl", student.profile.optString("headUrl")));
                }
                return ApiServer.data(data).put("hasMore", (page + 1) * size < list.size() ? 1 : 0);
            }
        });
        // result 1 when the teacher or the student already has a lesson at that time.
        ApiServer.Endpoint conflict = new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User me = call.requireUser();
                long student = student(call.num("studentId")).userId;
                long time = call.num("beginTime");
                int result = 0;
                for (Lesson lesson : lessons) {
                    boolean ours = lesson.teacherId == me.userId
                            || (lesson instanceof Appointment && ((Appointment) lesson).studentId == student);
                    boolean taking = lesson instanceof Appointment ? ((Appointment) lesson).active()
                            : lesson.status == GROUP_WAIT_FOR_CLASS;
                    if (ours && taking && lesson.covers(time)) {
                        result = 1;
                    }
                }
                return ApiServer.data(new JSONObject().put("result", result));
            }
        };
        server.register("/checkTTimeConflictV4", conflict);
        server.register("/checkTTimeConflict", conflict);
        // A lesson from a package: it waits for the student to accept.
        server.register("/applyTAppointmentV4", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User me = call.requireUser();
                Package p = null;
                for (Package each : packages) {
                    if (each.purchaseId == call.num("perchaseId") && each.teacherId == me.userId
                            && each.studentId == call.num("studentId") && each.purchaseStatus == 0) {
                        p = each;
                    }
                }
                if (p == null) {
                    throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "课时包不存在");
                }
                int hours = (int) call.num("during");
                if (hours <= 0 || hours > hoursLeft(p)) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "课时包只剩" + hoursLeft(p) + "课时");
                }
                Appointment a = new Appointment(nextId++, me.userId, p.studentId, p.courseId, p.courseName, p.courseName,
                        (int) call.num("teachMode"), call.num("beginTime"), hours, 4, p.purchaseId, "",
                        call.opt("additional", ""), p.price / p.hours * hours, WAIT_STUDENT_ACCEPT);
                lessons.add(a);
                return ApiServer.data(new JSONObject().put("appointmentId", a.id));
            }
        });
        // The older booking, of one of my courses at a place, outside any package.
        server.register("/applyTAppointment", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User me = call.requireUser();
                ApiServer.User student = student(call.num("studentId"));
                int hours = (int) call.num("during");
                int mode = (int) call.num("teachMode");
                if (hours <= 0 || mode < 1 || mode >= TEACH_MODE_DESC.length) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "上课时长或授课方式有误");
                }
                String course = null;
                double price = 0;
                for (JSONObject offered : server.profileApi.courses(me.userId)) {
                    if (offered.getLong("courseId") == call.num("courseId")) {
                        course = offered.getString("courseName");
                        JSONArray models = offered.getJSONArray("models");
                        for (int i = 0; i < models.length(); i++) {
                            if (models.getJSONObject(i).optInt("modelId") == mode) {
                                price = models.getJSONObject(i).optDouble("price");
                            }
                        }
                    }
                }
                if (course == null || price <= 0) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "不是您的课程或授课方式");
                }
                Appointment a = new Appointment(nextId++, me.userId, student.userId, (int) call.num("courseId"),
                        course, course, mode, call.num("beginTime"), hours,
                        0, 0, call.opt("location", ""), call.opt("additional", ""), price * hours, WAIT_STUDENT_ACCEPT);
                lessons.add(a);
                return ApiServer.data(new JSONObject().put("appointmentId", a.id));
            }
        });
    }

    /** The package's hours not taken by its lessons (cancelled ones give theirs back). */
    int hoursLeft(Package p) {
        int left = p.hours;
        for (Lesson lesson : lessons) {
            if (lesson instanceof Appointment && ((Appointment) lesson).purchaseId == p.purchaseId
                    && lesson.status != CANCEL && lesson.status != REFUSED) {
                left -= lesson.during;
            }
        }
        return left;
    }

    /** The hours of the teacher's lessons that took place: one-to-one ones finished, group ones over. */
    int hoursTaught(long teacherId) {
        int hours = 0;
        for (Lesson lesson : select(teacherId, 0, null)) {
            if (lesson instanceof Appointment ? lesson.status == FINISH || lesson.status == FINISH_V4
                    : lesson.status == GROUP_CLASS_OVER) {
                hours += lesson.during;
            }
        }
        return hours;
    }

    // ---- students ----

    private void registerStudents() {
        server.register("/getMyStudents", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User me = call.requireUser();
                JSONArray data = new JSONArray();
                for (long id : studentsOf(me.userId)) {
                    data.put(studentJson(me.userId, server.userById(id)));
                }
                return ApiServer.data(data);
            }
        });
        server.register("/getSProfile", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                call.requireUser();
                ApiServer.User student = student(call.num("oppoUserId"));
                JSONObject data = new JSONObject(student.profile.toString());
                data.remove("ticket");
                return ApiServer.data(data);
            }
        });
        // "2" when the user is one of my students, "0" when not.
        server.register("/getUserRelation", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User me = call.requireUser();
                ApiServer.User other = student(call.num("oppoUserId"));
                return ApiServer.data(studentsOf(me.userId).contains(other.userId) ? "2" : "0");
            }
        });
        server.register("/addMyStudents", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User me = call.requireUser();
                for (String id : call.str("studentIds").split(",")) {
                    studentsOf(me.userId).add(student(Long.parseLong(id.trim())).userId);
                }
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/delMyStudents", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User me = call.requireUser();
                for (String id : call.str("studentIds").split(",")) {
                    if (!studentsOf(me.userId).remove(Long.parseLong(id.trim()))) {
                        throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "不是您的学生");
                    }
                }
                return ApiServer.data(new JSONObject());
            }
        });
    }

    Set<Long> studentsOf(long teacherId) {
        Set<Long> set = myStudents.get(teacherId);
        if (set == null) {
            set = new LinkedHashSet<Long>();
            myStudents.put(teacherId, set);
        }
        return set;
    }

    ApiServer.User student(long id) throws ApiServer.ApiException {
        ApiServer.User user = server.userById(id);
        if (user == null) {
            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "用户不存在");
        }
        return user;
    }

    /** A row of "my students": the student, hours taught, and the next lesson. */
    JSONObject studentJson(long teacherId, ApiServer.User student) throws Exception {
        int used = 0;
        Appointment next = null;
        for (Lesson lesson : select(teacherId, 0, null)) {
            if (!(lesson instanceof Appointment) || ((Appointment) lesson).studentId != student.userId) {
                continue;
            }
            Appointment a = (Appointment) lesson;
            if (a.status == FINISH || a.status == FINISH_V4) {
                used += a.during;
            } else if (next == null && a.active() && a.beginTime > System.currentTimeMillis()) {
                next = a;
            }
        }
        String head = student.profile.optString("headUrl");
        return new JSONObject().put("studentId", student.userId).put("name", student.profile.optString("name"))
                .put("classBeginTime", next == null ? 0 : next.beginTime)
                .put("model", next == null ? "" : TEACH_MODE_DESC[next.teachMode])
                .put("address", next == null ? "" : next.location).put("headUrl", head).put("largeUrl", head)
                .put("xlarge", head).put("tinyUrl", head).put("mainUrl", head).put("usedTime", used);
    }

    // ---- helpers for tests and for what the student's app would do ----

    /**
     * A student asks the teacher for a lesson, as the student's app does: it waits for the teacher,
     * who is told through the message centre.
     */
    public static Appointment studentBooks(ApiServer server, ApiServer.User student, ApiServer.User teacher, int courseId,
            String courseName, String thirdCourseName, int teachMode, long beginTime, int hours, double hourPrice) {
        synchronized (server) {
            AppointmentApi api = server.appointments;
            Appointment a = new Appointment(api.nextId++, teacher.userId, student.userId, courseId, courseName,
                    thirdCourseName, teachMode, beginTime, hours, 0, 0, "", "", hourPrice * hours, WAIT_ACCEPT);
            api.lessons.add(a);
            String name = student.profile.optString("name");
            try {
                server.messages.addMessage(teacher, MessageApi.BOOKED, name + "向您约课：" + thirdCourseName
                        + "，" + hours + "课时，开始时间 " + new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(beginTime)),
                        new JSONObject().put("appointment_id", String.valueOf(a.id)).put("from", String.valueOf(student.userId))
                                .put("from_user_name", name).put("from_user_head_url", student.profile.optString("headUrl")));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return a;
        }
    }

    /** What the student's app does to an appointment: accept it, ask to cancel it ... */
    public static void studentActs(ApiServer server, long appointmentId, int newStatus) {
        synchronized (server) {
            server.appointments.lesson(appointmentId).status = newStatus;
        }
    }

    /** The student buys a package of lessons of one of the teacher's courses, in hours. */
    public static Package buyPackage(ApiServer server, ApiServer.User student, ApiServer.User teacher, int courseId,
            String courseName, int teachMode, int hours, double price) {
        synchronized (server) {
            AppointmentApi api = server.appointments;
            Package p = new Package(api.nextId++, teacher.userId, student.userId, courseId, courseName, teachMode, hours,
                    price);
            api.packages.add(p);
            return p;
        }
    }

    /** The same, bought in the student app's old version. */
    public static Package buyOldPackage(ApiServer server, ApiServer.User student, ApiServer.User teacher, int courseId,
            String courseName, int teachMode, int hours, double price) {
        synchronized (server) {
            Package p = buyPackage(server, student, teacher, courseId, courseName, teachMode, hours, price);
            p.isNew = 0;
            return p;
        }
    }

    /** Makes the student one of the teacher's students. */
    public static void addMyStudent(ApiServer server, ApiServer.User teacher, ApiServer.User student) {
        synchronized (server) {
            server.appointments.studentsOf(teacher.userId).add(student.userId);
        }
    }

    public static boolean isMyStudent(ApiServer server, ApiServer.User teacher, ApiServer.User student) {
        synchronized (server) {
            return server.appointments.studentsOf(teacher.userId).contains(student.userId);
        }
    }

    public static Appointment appointment(ApiServer server, long appointmentId) {
        synchronized (server) {
            return (Appointment) server.appointments.lesson(appointmentId);
        }
    }

    /** The teacher's lessons, in time order. */
    public static List<Lesson> lessonsOf(ApiServer server, ApiServer.User teacher) {
        synchronized (server) {
            return server.appointments.select(teacher.userId, 0, null);
        }
    }

    /** A lesson of one of the teacher's group classes, with the students who signed up. */
    public static GroupAppointment addGroupLesson(ApiServer server, ApiServer.User teacher, String courseName,
            String courseForthName, int teachMode, long beginTime, int hours, String location, ApiServer.User... students) {
        synchronized (server) {
            return addGroupLesson(server, teacher, 9001 + server.appointments.nextId, courseName, courseForthName, teachMode,
                    beginTime, hours, location, students);
        }
    }

    /** A lesson of the group class with this id (one TeacherPageApi keeps, say). */
    public static GroupAppointment addGroupLesson(ApiServer server, ApiServer.User teacher, long groupClassId,
            String courseName, String courseForthName, int teachMode, long beginTime, int hours, String location,
            ApiServer.User... students) {
        synchronized (server) {
            AppointmentApi api = server.appointments;
            GroupAppointment g = new GroupAppointment(api.nextId++, teacher.userId, groupClassId, courseName,
                    courseForthName, teachMode, beginTime, hours, location);
            for (ApiServer.User student : students) {
                g.students.put(student.userId, 0);
            }
            api.lessons.add(g);
            return g;
        }
    }

    public static GroupAppointment groupLesson(ApiServer server, long id) {
        synchronized (server) {
            return (GroupAppointment) server.appointments.lesson(id);
        }
    }

    // ---- state ----

    static int tab(int type) throws ApiServer.ApiException {
        if (type != 2 && type != 5) {
            throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "未知的列表类型：" + type);
        }
        return type;
    }

    /** The status an operation leads to from this one. */
    static int next(int status, String op) throws ApiServer.ApiException {
        int to = -1;
        if ("004".equals(op) && status == WAIT_ACCEPT) {
            to = WAIT_FOR_CLASS;
        } else if ("006".equals(op) && status == WAIT_ACCEPT) {
            to = CANCEL;
        } else if ("018".equals(op) && status == WAIT_STUDENT_ACCEPT) {
            to = CANCEL;
        } else if ("018".equals(op) && status == WAIT_FOR_CLASS) {
            to = TEACHER_APPLY_CANCEL;
        } else if ("024".equals(op) && (status == TEACHER_APPLY_CANCEL || status == CONFLICT_TEACHER_APPLY_CANCEL)) {
            to = WAIT_FOR_CLASS;
        } else if ("008".equals(op) && (status == STUDENT_APPLY_CANCEL || status == CONFLICT_STUDENT_APPLY_CANCEL)) {
            to = CANCEL;
        } else if ("010".equals(op) && status == STUDENT_APPLY_CANCEL) {
            to = CONFLICT_STUDENT_APPLY_CANCEL;
        } else if ("012".equals(op) && status == WAIT_FOR_CLASS) {
            to = CLASS_OVER_WAIT_PAY;
        } else if ("014".equals(op) && (status == CLASS_OVER_WAIT_PAY || status == PAY_ONLINE_NOT_FINISH)) {
            to = FINISH;
        } else if ("016".equals(op) && status == WAIT_CONFIRM_PAY_SUCCESS) {
            to = FINISH;
        }
        if (to < 0) {
            throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "该预约现在不能这样操作");
        }
        return to;
    }

    Lesson lesson(long id) {
        for (Lesson a : lessons) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** The one-to-one appointment the call names, when it is the signed-in teacher's. */
    Appointment mine(ApiServer.Call call) throws ApiServer.ApiException {
        ApiServer.User me = call.requireUser();
        Lesson a = lesson(call.num("appointmentId"));
        if (!(a instanceof Appointment) || a.teacherId != me.userId) {
            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "预约不存在");
        }
        return (Appointment) a;
    }

    /** The group lesson the call names, when it is the signed-in teacher's. */
    GroupAppointment myGroup(ApiServer.Call call) throws ApiServer.ApiException {
        ApiServer.User me = call.requireUser();
        Lesson a = lesson(call.num("groupAppointId"));
        if (!(a instanceof GroupAppointment) || a.teacherId != me.userId) {
            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "班课预约不存在");
        }
        return (GroupAppointment) a;
    }

    /** The teacher's lessons in this tab (all when 0), on this day (any when null), in time order. */
    List<Lesson> select(long teacherId, int tab, String day) {
        List<Lesson> list = new ArrayList<Lesson>();
        for (Lesson a : lessons) {
            if (a.teacherId == teacherId && (day == null || day.equals(day(a.beginTime))) && (tab == 0 || a.inTab(tab))) {
                list.add(a);
            }
        }
        Collections.sort(list, new Comparator<Lesson>() {
            @Override
            public int compare(Lesson x, Lesson y) {
                return x.beginTime < y.beginTime ? -1 : x.beginTime == y.beginTime ? 0 : 1;
            }
        });
        return list;
    }

    /** "yyyy.M.d", the app's day format. */
    static String day(long time) {
        return new SimpleDateFormat("yyyy.M.d").format(new Date(time));
    }

}
