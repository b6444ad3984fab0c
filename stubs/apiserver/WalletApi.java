package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the wallet part of the app's HTTP API server: each teacher's balance and its
 * history, bank cards, withdrawals (checked against the pay password the account part keeps),
 * red packets with their usage records, packet codes and invitation codes.
 * State lives in memory; answers are computed from the request and that state.
 */
public class WalletApi {

    /** The pay password does not match (the withdraw screen clears its input on this code). */
    public static final int ERR_PAY_CODE = 260211;
    /** Part of the balance is frozen by a withdrawal still being processed. */
    public static final int ERR_BLOCKED = 260215;
    /** Not enough money for the request. */
    public static final int ERR_BALANCE = 260216;

    static final int MIN_WITHDRAW = 100;
    static final int MAX_WITHDRAW = 50000;
    static final int WITHDRAWALS_PER_MONTH = 3;

    private static final Map<ApiServer, WalletApi> INSTANCES = new WeakHashMap<ApiServer, WalletApi>();

    /** One entry of a wallet's history. */
    static class Entry {
        long id;
        String createTime;
        int operateType;
        String operateTypeName;
        double changedMoney;
        double account;
        int payType;
        String payTypeName;
        int modeType;
        String modeTypeName;
    }

    static class Card {
        long cardInfoId;
        String cardId;
        String bankName;
        String address;
        String ownerName;
    }

    /** A withdrawal prepared by /prepareWithdraw and waiting for /withdraw. */
    static class Pending {
        long withdrawId;
        String random;
    }

    static class RedPacket {
        long redPacketId;
        double money;
        double remainingSum;
        long deadline;
        String redPacketType;
        String description;
        final List<JSONObject> records = new ArrayList<JSONObject>();
    }

    /** A package of lessons a student bought from the teacher. */
    static class Purchase {
        long perchaseId;
        long studentId;
        String studentName;
        String courseName;
        long courseId;
        String packageName;
        String modelName;
        int totalTime;
        int runningTime;
        double price;
        /** 1 being used, 4 used up, 5 refunded. */
        int status = 1;
        /** 0 normal, 6 refunded, 7 closed without refund. */
        int purchaseStatus;
        final List<JSONObject> used = new ArrayList<JSONObject>();
        final List<JSONObject> comments = new ArrayList<JSONObject>();
    }

    /** A group class the teacher sells, with the students enrolled in it. */
    static class GroupSale {
        long groupClassId;
        String name;
        String location;
        int totalTime;
        int usedTime;
        /** As GroupClassStatusEnum: 2/3 waiting to open with/without students, 4 running, 5 done, 6 cancelled. */
        int status;
        final List<String> students = new ArrayList<String>();
        final List<JSONObject> lessons = new ArrayList<JSONObject>();
        final List<JSONObject> comments = new ArrayList<JSONObject>();
    }

    /** What the server knows of one teacher's money. */
    static class Wallet {
        double account;
        double totalMoney;
        double blocked;
        int withdrawals;
        final List<Entry> history = new ArrayList<Entry>();
        final List<Card> cards = new ArrayList<Card>();
        final Map<Long, Pending> pending = new HashMap<Long, Pending>();
        final List<RedPacket> redPackets = new ArrayList<RedPacket>();
        double redPacketWithdrawn;
        String invitationCode;
        ApiServer.User invitedBy;
        final List<ApiServer.User> invited = new ArrayList<ApiServer.User>();
        final List<Purchase> sold = new ArrayList<Purchase>();
        final List<GroupSale> groupSales = new ArrayList<GroupSale>();
    }

    private final ApiServer server;
    private final Map<Long, Wallet> wallets = new HashMap<Long, Wallet>();
    private final Map<String, Double> packetCodes = new HashMap<String, Double>();
    private final Map<String, ApiServer.User> codeOwners = new HashMap<String, ApiServer.User>();
    private long nextId = 1;

    private WalletApi(ApiServer server) {
        this.server = server;
    }

    /** The wallet part of this server. */
    public static synchronized WalletApi of(ApiServer server) {
        return INSTANCES.get(server);
    }

    // ---- what tests and runs put in ----

    /** Money the teacher earned (a lesson paid, a reward): raises the balance, adds a history row. */
    public void addIncome(ApiServer.User user, double money, String what) {
        synchronized (server) {
            Wallet wallet = wallet(user);
            wallet.totalMoney += money;
            record(wallet, 1, what, money, 0, "", 0, "");
        }
    }

    /** Freezes part of the balance, as a withdrawal being processed does. */
    public void setBlocked(ApiServer.User user, double blocked) {
        synchronized (server) {
            wallet(user).blocked = blocked;
        }
    }

    /** Issues a red-packet code worth this much; the first teacher to redeem it gets the packet. */
    public void addPacketCode(String code, double money) {
        synchronized (server) {
            packetCodes.put(code, money);
        }
    }

    /** Gives the teacher a red packet valid for the given number of days (negative: expired). */
    public void addRedPacket(ApiServer.User user, double money, String type, int days) {
        synchronized (server) {
            givePacket(wallet(user), money, type, days);
        }
    }

    /** A student buys a package of lessons of the teacher's course; returns its purchase id. */
    public long addPurchase(ApiServer.User teacher, String student, String course, String packageName,
                            int hours, double price) {
        synchronized (server) {
            Purchase purchase = new Purchase();
            purchase.perchaseId = nextId++;
            purchase.studentId = nextId++;
            purchase.studentName = student;
            purchase.courseName = course;
            purchase.courseId = 100 + course.length();
            purchase.packageName = packageName;
            purchase.modelName = "老师上门";
            purchase.totalTime = hours;
            purchase.price = price;
            wallet(teacher).sold.add(0, purchase);
            return purchase.perchaseId;
        }
    }

    /** The student takes a lesson of the package; the teacher is paid for it. */
    public void takeLesson(ApiServer.User teacher, long perchaseId, int hours) {
        synchronized (server) {
            Purchase purchase = purchase(wallet(teacher), perchaseId);
            purchase.runningTime += hours;
            if (purchase.runningTime >= purchase.totalTime) {
                purchase.status = 4;
            }
            try {
                purchase.used.add(new JSONObject().put("appointmentId", nextId++).put("timeLong", hours)
                        .put("createTime", System.currentTimeMillis()).put("usedStatus", "已上课"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            Wallet wallet = wallet(teacher);
            wallet.totalMoney += hours * purchase.price;
            record(wallet, 1, "课时费", hours * purchase.price, 1, "课时包", 0, "");
        }
    }

    /** The student comments on the package's lessons. */
    public void addComment(ApiServer.User teacher, long perchaseId, String text, int stars) {
        synchronized (server) {
            Purchase purchase = purchase(wallet(teacher), perchaseId);
            try {
                purchase.comments.add(0, new JSONObject().put("studentName", purchase.studentName)
                        .put("course", new JSONObject().put("courseName", purchase.courseName).put("courseType", ""))
                        .put("courseFinishTime", purchase.runningTime).put("courseTotalTime", purchase.totalTime)
                        .put("teachComment", new JSONObject().put("commentId", nextId++).put("comment", text)
                                .put("updateTime", System.currentTimeMillis()).put("starOfTotal", stars)
                                .put("starOfKnowledgeLevel", stars).put("starOfTeachSkils", stars)
                                .put("starOfAttitude", stars).put("type", 10)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A group class on sale (running when it has students); returns its id. */
    public long addGroupClass(ApiServer.User teacher, String name, String location, int hours, String... students) {
        synchronized (server) {
            GroupSale sale = new GroupSale();
            sale.groupClassId = nextId++;
            sale.name = name;
            sale.location = location;
            sale.totalTime = hours;
            sale.status = students.length > 0 ? 4 : 3;
            for (String student : students) {
                sale.students.add(student);
            }
            wallet(teacher).groupSales.add(0, sale);
            return sale.groupClassId;
        }
    }

    /** The class holds a lesson of this many hours (so it is running); its students may then comment on it. */
    public void holdGroupLesson(ApiServer.User teacher, long groupClassId, int hours) {
        synchronized (server) {
            GroupSale sale = groupSale(wallet(teacher), groupClassId);
            sale.usedTime += hours;
            sale.status = 4;
            try {
                sale.lessons.add(new JSONObject().put("appointId", nextId++).put("during", hours)
                        .put("createTime", System.currentTimeMillis()).put("statusDesc", "已上课"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void addGroupComment(ApiServer.User teacher, long groupClassId, String student, String text, int stars) {
        synchronized (server) {
            GroupSale sale = groupSale(wallet(teacher), groupClassId);
            try {
                sale.comments.add(0, new JSONObject().put("studentName", student).put("comment", text)
                        .put("updateTime", System.currentTimeMillis()).put("courseName", sale.name)
                        .put("totalTime", sale.totalTime).put("usedTime", sale.usedTime)
                        .put("star", stars + "," + stars + "," + stars + "," + stars));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public int groupClassStatus(ApiServer.User teacher, long groupClassId) {
        synchronized (server) {
            return groupSale(wallet(teacher), groupClassId).status;
        }
    }

    /** The purchase's state: "status/purchase status/lessons used". */
    public String purchaseState(ApiServer.User teacher, long perchaseId) {
        synchronized (server) {
            Purchase p = purchase(wallet(teacher), perchaseId);
            return p.status + "/" + p.purchaseStatus + "/" + p.runningTime;
        }
    }

    /** A bank card the teacher added before; returns its cardInfoId. */
    public long addCard(ApiServer.User user, String number, String bankName) {
        synchronized (server) {
            Card card = new Card();
            card.cardInfoId = nextId++;
            card.cardId = number;
            card.bankName = bankName;
            card.address = "";
            card.ownerName = user.profile.optString("name");
            wallet(user).cards.add(card);
            return card.cardInfoId;
        }
    }

    /** What the history's newest row says: its name, pay type and change. */
    public String lastEntry(ApiServer.User user) {
        synchronized (server) {
            Entry e = wallet(user).history.get(0);
            return e.operateTypeName + " " + e.payTypeName + " " + e.changedMoney;
        }
    }

    public double balance(ApiServer.User user) {
        synchronized (server) {
            return wallet(user).account;
        }
    }

    public int cardCount(ApiServer.User user) {
        synchronized (server) {
            return wallet(user).cards.size();
        }
    }

    /** The teacher's invitation code, as /getInvitationCode hands it out. */
    public String invitationCode(ApiServer.User user) {
        synchronized (server) {
            return codeOf(user);
        }
    }

    // ---- state ----

    private Wallet wallet(ApiServer.User user) {
        Wallet wallet = wallets.get(user.userId);
        if (wallet == null) {
            wallet = new Wallet();
            wallets.put(user.userId, wallet);
        }
        return wallet;
    }

    private Entry record(Wallet wallet, int operateType, String operateTypeName, double change,
                         int payType, String payTypeName, int modeType, String modeTypeName) {
        wallet.account += change;
        Entry entry = new Entry();
        entry.id = nextId++;
        entry.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        entry.operateType = operateType;
        entry.operateTypeName = operateTypeName;
        entry.changedMoney = change;
        entry.account = wallet.account;
        entry.payType = payType;
        entry.payTypeName = payTypeName;
        entry.modeType = modeType;
        entry.modeTypeName = modeTypeName;
        wallet.history.add(0, entry);
        return entry;
    }

    private RedPacket givePacket(Wallet wallet, double money, String type, int days) {
        RedPacket packet = new RedPacket();
        packet.redPacketId = nextId++;
        packet.money = money;
        packet.remainingSum = money;
        packet.deadline = System.currentTimeMillis() + days * 86400000L;
        packet.redPacketType = type;
        packet.description = type;
        wallet.redPackets.add(0, packet);
        return packet;
    }

    private String codeOf(ApiServer.User user) {
        Wallet wallet = wallet(user);
        if (wallet.invitationCode == null) {
            wallet.invitationCode = "T" + Long.toString(user.userId * 7919 + 100003, 36).toUpperCase();
            codeOwners.put(wallet.invitationCode, user);
        }
        return wallet.invitationCode;
    }

    private static Purchase purchase(Wallet wallet, long perchaseId) {
        for (Purchase purchase : wallet.sold) {
            if (purchase.perchaseId == perchaseId) {
                return purchase;
            }
        }
        return null;
    }

    private Purchase requirePurchase(ApiServer.Call call) throws Exception {
        Purchase purchase = purchase(wallet(call.requireUser()), call.num("perchaseId"));
        if (purchase == null) {
            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "没有这个课时包");
        }
        return purchase;
    }

    private static GroupSale groupSale(Wallet wallet, long groupClassId) {
        for (GroupSale sale : wallet.groupSales) {
            if (sale.groupClassId == groupClassId) {
                return sale;
            }
        }
        return null;
    }

    private GroupSale requireGroupSale(ApiServer.Call call) throws Exception {
        GroupSale sale = groupSale(wallet(call.requireUser()), call.num("groupClassId"));
        if (sale == null) {
            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "没有这个班课");
        }
        return sale;
    }

    private static final String[] GROUP_STATUS = {"审核中", "审核失败", "待开班", "待开班", "进行中", "已完成", "已取消"};

    private static JSONObject write(GroupSale g) throws Exception {
        return new JSONObject().put("type", 1).put("packageId", g.groupClassId).put("address", g.location)
                .put("name", g.name).put("totalTime", g.totalTime).put("timeLong", g.totalTime - g.usedTime)
                .put("runningTime", g.usedTime).put("courseName", g.name).put("courseId", 0)
                .put("status", g.status).put("totalMoney", 0).put("price", 0).put("isNew", 1);
    }

    private static JSONObject write(Purchase p) throws Exception {
        return new JSONObject().put("type", 0).put("perchaseId", p.perchaseId).put("packageName", p.packageName)
                .put("discount", 100).put("ownerId", p.studentId).put("headUrl", "").put("modelName", p.modelName)
                .put("modelId", 1).put("totalTime", p.totalTime).put("timeLong", p.totalTime - p.runningTime)
                .put("runningTime", p.runningTime).put("name", p.studentName).put("courseName", p.courseName)
                .put("courseId", p.courseId).put("status", p.status).put("totalMoney", p.totalTime * p.price)
                .put("price", p.price).put("isNew", 1).put("perchasePackageStatus", p.purchaseStatus)
                .put("packageUsed", new JSONArray(p.used));
    }

    /** 1 unused, 2 used up, 3 expired. */
    private static int status(RedPacket packet) {
        if (packet.deadline < System.currentTimeMillis()) {
            return 3;
        }
        return packet.remainingSum <= 0 ? 2 : 1;
    }

    private static double usable(Wallet wallet) {
        double sum = 0;
        for (RedPacket packet : wallet.redPackets) {
            if (status(packet) == 1) {
                sum += packet.remainingSum;
            }
        }
        return sum;
    }

    /** The pay password the account part keeps: MD5 of the typed one, as the app sends it. */
    private String payCode(ApiServer.User user) throws ApiServer.ApiException {
        String payCode = server.account.payCode(user);
        if (payCode == null) {
            throw new ApiServer.ApiException(ERR_PAY_CODE, "请先设置支付密码");
        }
        return payCode;
    }

    /** The pay password as the app sends it at the withdraw and add-card steps. */
    private String keyOf(ApiServer.User user) throws ApiServer.ApiException {
        return ApiServer.md5(payCode(user) + "&" + user.userId);
    }

    private static ApiServer.ApiException wrongPayCode() {
        return new ApiServer.ApiException(ERR_PAY_CODE, "支付密码错误");
    }

    private static JSONArray page(List<?> items, int page, int size, ItemWriter writer) throws Exception {
        JSONArray array = new JSONArray();
        for (int i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) {
            array.put(writer.write(items.get(i)));
        }
        return array;
    }

    interface ItemWriter {
        JSONObject write(Object item) throws Exception;
    }

    // ---- endpoints ----

    public static void register(final ApiServer server) {
        final WalletApi api = new WalletApi(server);
        synchronized (WalletApi.class) {
            INSTANCES.put(server, api);
        }
        api.registerWallet();
        api.registerCards();
        api.registerWithdraw();
        api.registerRedPackets();
        api.registerSoldCourses();
        api.registerGroupSales();
    }

    private void registerWallet() {
        server.register("/getTWallet", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Wallet wallet = wallet(call.requireUser());
                return ApiServer.data(new JSONObject().put("account", wallet.account)
                        .put("totalMoney", wallet.totalMoney).put("cardNums", wallet.cards.size()));
            }
        });
        server.register("/getTWalletDetail", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Wallet wallet = wallet(call.requireUser());
                return ApiServer.data(page(wallet.history, (int) call.num("page"), (int) call.num("size"), new ItemWriter() {
                    @Override
                    public JSONObject write(Object item) throws Exception {
                        Entry e = (Entry) item;
                        return new JSONObject().put("id", e.id).put("operateType", e.operateType)
                                .put("operateTypeName", e.operateTypeName).put("createTime", e.createTime)
                                .put("changedMoney", e.changedMoney).put("account", e.account)
                                .put("payType", e.payType).put("payTypeName", e.payTypeName)
                                .put("modeType", e.modeType).put("modeTypeName", e.modeTypeName);
                    }
                }));
            }
        });
    }

    private void registerCards() {
        server.register("/getCardInfoList", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                JSONArray cards = new JSONArray();
                for (Card card : wallet(call.requireUser()).cards) {
                    cards.put(new JSONObject().put("cardInfoId", card.cardInfoId).put("cardId", card.cardId)
                            .put("bankName", card.bankName));
                }
                return ApiServer.data(cards);
            }
        });
        server.register("/createCardInfo", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = call.requireUser();
                if (!keyOf(user).equals(call.str("payCode"))) {
                    throw wrongPayCode();
                }
                String number = call.str("cardId");
                if (!number.matches("[0-9]{13,19}")) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "银行卡号不存在");
                }
                Wallet wallet = wallet(user);
                for (Card card : wallet.cards) {
                    if (card.cardId.equals(number)) {
                        throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "这张银行卡已经添加过了");
                    }
                }
                Card card = new Card();
                card.cardInfoId = nextId++;
                card.cardId = number;
                card.bankName = call.str("bankName");
                card.address = call.str("address");
                card.ownerName = call.str("ownerName");
                wallet.cards.add(card);
                return ApiServer.data(new JSONObject().put("cardInfoId", card.cardInfoId));
            }
        });
        server.register("/deleteCardInfo", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Wallet wallet = wallet(call.requireUser());
                long id = call.num("cardInfoId");
                for (Card card : wallet.cards) {
                    if (card.cardInfoId == id) {
                        wallet.cards.remove(card);
                        return ApiServer.data(new JSONObject());
                    }
                }
                throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "没有这张银行卡");
            }
        });
    }

    private void registerWithdraw() {
        server.register("/beforeWithdraw", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Wallet wallet = wallet(call.requireUser());
                int times = Math.max(0, WITHDRAWALS_PER_MONTH - wallet.withdrawals);
                return ApiServer.data(new JSONObject().put("blocked", wallet.blocked).put("times", times)
                        .put("timesErrorMsg", times > 0 ? "" : "本月提现次数已用完"));
            }
        });
        server.register("/prepareWithdraw", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = call.requireUser();
                if (!keyOf(user).equals(call.str("encPayCode"))) {
                    throw wrongPayCode();
                }
                Wallet wallet = wallet(user);
                checkWithdrawable(wallet);
                Pending pending = new Pending();
                pending.withdrawId = nextId++;
                pending.random = Long.toHexString(Double.doubleToLongBits(Math.random()));
                wallet.pending.put(pending.withdrawId, pending);
                return ApiServer.data(new JSONObject().put("withdraw_id", pending.withdrawId).put("random", pending.random));
            }
        });
        server.register("/withdraw", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User user = call.requireUser();
                Wallet wallet = wallet(user);
                Pending pending = wallet.pending.remove(call.num("withdrawId"));
                if (pending == null) {
                    throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "提现已失效，请重新提交");
                }
                String encPayCode = ApiServer.md5(payCode(user) + pending.random);
                if (!encPayCode.equals(call.str("encPayCode"))) {
                    throw wrongPayCode();
                }
                String signed = "cardInfoId=" + call.str("cardInfoId") + "&encPayCode=" + encPayCode
                        + "&userId=" + user.userId + "&version=" + call.str("version")
                        + "&withdrawId=" + pending.withdrawId + pending.random;
                if (!ApiServer.md5(signed).equals(call.str("wSign"))) {
                    throw new ApiServer.ApiException(ApiServer.ERR_SIG, "提现签名错误");
                }
                Card target = null;
                for (Card card : wallet.cards) {
                    if (card.cardInfoId == call.num("cardInfoId")) {
                        target = card;
                    }
                }
                if (target == null) {
                    throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "没有这张银行卡");
                }
                checkWithdrawable(wallet);
                int amount = (int) Math.min(Math.floor(wallet.account), MAX_WITHDRAW);
                wallet.withdrawals++;
                Entry entry = record(wallet, 2, "提现", -amount, 0, "", 0, "");
                entry.payTypeName = target.bankName + " " + target.cardId.substring(target.cardId.length() - 4);
                return ApiServer.data(new JSONObject().put("money", amount));
            }
        });
    }

    private static void checkWithdrawable(Wallet wallet) throws ApiServer.ApiException {
        if (wallet.blocked > 0) {
            throw new ApiServer.ApiException(ERR_BLOCKED, "存在冻结金额，暂不能提现");
        }
        if (wallet.withdrawals >= WITHDRAWALS_PER_MONTH) {
            throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "本月提现次数已用完");
        }
        if (wallet.account < MIN_WITHDRAW) {
            throw new ApiServer.ApiException(ERR_BALANCE, "余额不足" + MIN_WITHDRAW + "元，不能提现");
        }
    }

    private void registerRedPackets() {
        server.register("/getTRedPacketInfo", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Wallet wallet = wallet(call.requireUser());
                double received = 0;
                for (RedPacket packet : wallet.redPackets) {
                    received += packet.money;
                }
                double usable = usable(wallet);
                return ApiServer.data(new JSONObject().put("remainMoney", usable).put("journalCount", received)
                        .put("withdrawCount", wallet.redPacketWithdrawn).put("canWithdrawCount", usable));
            }
        });
        server.register("/getAllRedPackets", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Wallet wallet = wallet(call.requireUser());
                int page = (int) call.num("page");
                int size = (int) call.num("size");
                JSONArray packets = page(wallet.redPackets, page, size, new ItemWriter() {
                    @Override
                    public JSONObject write(Object item) throws Exception {
                        RedPacket p = (RedPacket) item;
                        int status = status(p);
                        return new JSONObject().put("redPacketId", p.redPacketId).put("deadline", p.deadline)
                                .put("money", p.money).put("remainingSum", p.remainingSum).put("status", status)
                                .put("statusDesc", status == 3 ? "已过期" : status == 2 ? "已用完" : "未使用")
                                .put("redPacketType", p.redPacketType).put("additional", "")
                                .put("description", p.description);
                    }
                });
                return ApiServer.data(new JSONObject().put("redPackets", packets)
                        .put("hasMore", wallet.redPackets.size() > (page + 1) * size ? 1 : 0));
            }
        });
        server.register("/getRedPacketUsedInfo", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                long id = call.num("redPacketId");
                for (RedPacket packet : wallet(call.requireUser()).redPackets) {
                    if (packet.redPacketId == id) {
                        return ApiServer.data(new JSONArray(packet.records));
                    }
                }
                throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "没有这个红包");
            }
        });
        server.register("/redPacketWithdraw", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Wallet wallet = wallet(call.requireUser());
                double money = Double.parseDouble(call.str("money"));
                if (money <= 0 || money > usable(wallet) + 1e-9) {
                    throw new ApiServer.ApiException(ERR_BALANCE, "提现金额超过可提现的红包余额");
                }
                double left = money;
                long now = System.currentTimeMillis();
                for (int i = wallet.redPackets.size() - 1; i >= 0 && left > 1e-9; i--) {
                    RedPacket packet = wallet.redPackets.get(i);
                    if (status(packet) == 1) {
                        double used = Math.min(left, packet.remainingSum);
                        packet.remainingSum -= used;
                        left -= used;
                        packet.records.add(new JSONObject().put("money", used).put("recordType", "提现到钱包")
                                .put("createTime", now));
                    }
                }
                wallet.redPacketWithdrawn += money;
                record(wallet, 3, "红包提现", money, 0, "", 0, "");
                return ApiServer.data(new JSONObject().put("money", money));
            }
        });
        server.register("/addPacketByPacketCode", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Wallet wallet = wallet(call.requireUser());
                Double money = packetCodes.remove(call.str("packetCode").trim());
                if (money == null) {
                    throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "礼包码无效或已被使用");
                }
                givePacket(wallet, money, "礼包码红包", 30);
                return ApiServer.data(new JSONObject().put("money", money));
            }
        });
        server.register("/getInvitationCode", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(codeOf(call.requireUser()));
            }
        });
        server.register("/addPacketByInvitationCode", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                ApiServer.User me = call.requireUser();
                Wallet wallet = wallet(me);
                ApiServer.User inviter = codeOwners.get(call.str("invitationCode").trim().toUpperCase());
                if (inviter == null) {
                    throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "邀请码不存在");
                }
                if (inviter == me) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "不能填写自己的邀请码");
                }
                if (wallet.invitedBy != null) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "已经填写过邀请码");
                }
                wallet.invitedBy = inviter;
                wallet(inviter).invited.add(0, me);
                givePacket(wallet, 20, "邀请码红包", 30);
                givePacket(wallet(inviter), 20, "邀请好友奖励", 30);
                return ApiServer.data(new JSONObject().put("money", 20));
            }
        });
        server.register("/getMyInvitations", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Wallet wallet = wallet(call.requireUser());
                int page = (int) call.num("page");
                int size = (int) call.num("size");
                JSONArray friends = page(wallet.invited, page, size, new ItemWriter() {
                    @Override
                    public JSONObject write(Object item) throws Exception {
                        ApiServer.User friend = (ApiServer.User) item;
                        String head = friend.profile.optString("headUrl", "");
                        return new JSONObject().put("userId", friend.userId)
                                .put("userName", friend.profile.optString("name")).put("identity", 2)
                                .put("headUrl", head).put("largeUrl", head).put("tinyUrl", head)
                                .put("mainUrl", head).put("xlargeUrl", head);
                    }
                });
                return ApiServer.data(new JSONObject().put("invitations", friends)
                        .put("hasMore", wallet.invited.size() > (page + 1) * size ? 1 : 0));
            }
        });
    }

    private void registerSoldCourses() {
        server.register("/favoriteCourse/getAll", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Wallet wallet = wallet(call.requireUser());
                int page = (int) call.num("page");
                int size = (int) call.num("pageSize");
                List<Object> all = new ArrayList<Object>(wallet.sold);
                all.addAll(wallet.groupSales);
                return ApiServer.data(page(all, page, size, new ItemWriter() {
                    @Override
                    public JSONObject write(Object item) throws Exception {
                        return item instanceof Purchase ? WalletApi.write((Purchase) item) : WalletApi.write((GroupSale) item);
                    }
                })).put("hasMore", all.size() > (page + 1) * size ? 1 : 0);
            }
        });
        server.register("/favoriteCourse/detail", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(write(requirePurchase(call)));
            }
        });
        server.register("/getTCommentByPerchaseId", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(new JSONObject().put("comments", new JSONArray(requirePurchase(call).comments)));
            }
        });
        server.register("/tGiveRefundToS", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Purchase purchase = requirePurchase(call);
                if (purchase.studentId != call.num("studentId")) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "学生与课时包不符");
                }
                if (purchase.purchaseStatus != 0 || purchase.runningTime >= purchase.totalTime) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "这个课时包已不能退款");
                }
                purchase.status = 5;
                purchase.purchaseStatus = 6;
                return ApiServer.data(new JSONObject().put("money", (purchase.totalTime - purchase.runningTime) * purchase.price));
            }
        });
        server.register("/favoriteCourse/cancel", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                Purchase purchase = requirePurchase(call);
                if (purchase.purchaseStatus != 0 && purchase.purchaseStatus != 1) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "这个课时包已不能取消");
                }
                purchase.status = 4;
                purchase.purchaseStatus = 7;
                return ApiServer.data(new JSONObject());
            }
        });
    }

    private void registerGroupSales() {
        server.register("/group/getTPurchaseDetail", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                GroupSale g = requireGroupSale(call);
                return ApiServer.data(new JSONObject().put("courseName", g.name).put("teachingForm", "班课")
                        .put("location", g.location).put("status", g.status).put("statusDesc", GROUP_STATUS[g.status])
                        .put("enrollNum", g.students.size()).put("usedTime", g.usedTime).put("totalTime", g.totalTime)
                        .put("appointList", new JSONArray(g.lessons)).put("commentCount", g.comments.size()));
            }
        });
        server.register("/group/terminateGC", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                GroupSale g = requireGroupSale(call);
                if (g.status != 4 || !g.students.isEmpty()) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "有学生报名的班课不能结束");
                }
                g.status = 5;
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/group/getSCommentList", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                GroupSale g = requireGroupSale(call);
                int page = (int) call.num("page");
                int size = (int) call.num("pageSize");
                return ApiServer.data(new JSONObject().put("commentList", page(g.comments, page, size, new ItemWriter() {
                    @Override
                    public JSONObject write(Object item) {
                        return (JSONObject) item;
                    }
                }))).put("hasMore", g.comments.size() > (page + 1) * size ? 1 : 0);
            }
        });
    }
}
