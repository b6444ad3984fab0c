/*
 * Keeps one lazily created wallet per user id, together with global maps of unredeemed packet
 * codes and invitation-code owners, and registers endpoints on the shared ApiServer that read and
 * change these and the packages and group classes of the other API parts. Each public instance
 * method locks on the server object before touching this state. Each balance change goes through
 * record, which adjusts the account and puts the new history row first. A withdrawal takes two
 * calls: /prepareWithdraw checks the pay-password hash and stores a pending id with a random salt,
 * and /withdraw removes that entry, checks the salted hash and signature, and debits the floor of
 * the balance, capped at MAX_WITHDRAW.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the wallet part of the app's HTTP API server: each teacher's balance and its
 * history, bank cards, withdrawals (checked against the pay password the account part keeps),
 * red packets with their usage records, packet codes and invitation codes; and the sold courses,
 * read from and changed in the packages AppointmentApi keeps (which booking uses) and the group
 * classes TeacherPageApi keeps, with their lessons and students' comments.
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
    }

    private final ApiServer server;
    private final Map<Long, Wallet> wallets = new HashMap<Long, Wallet>();
    private final Map<String, Double> packetCodes = new HashMap<String, Double>();
    private final Map<String, ApiServer.User> codeOwners = new HashMap<String, ApiServer.User>();
    private long nextId = 1;

    private WalletApi(ApiServer server) {
        this.server = server;
    }

    // ---- what tests and runs put in ----

    /**
     * Money the teacher earned (a lesson paid, a reward): raises the balance, adds a history row
     * and tells the teacher through the message centre.
     */
    public void addIncome(ApiServer.User user, double money, String what) {
        synchronized (server) {
            Wallet wallet = wallet(user);
            wallet.totalMoney += money;
            record(wallet, 1, what, money, 0, "", 0, "");
            server.messages.addMessage(user, MessageApi.INCOME, what + "：" + money + "元已存入钱包", null);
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

    private void record(Wallet wallet, int operateType, String operateTypeName, double change,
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

    /**
     * The signed-in user, once the pay password the call gives under keyName (as the app sends it at
     * the withdraw and add-card steps) is theirs.
     */
    private ApiServer.User payer(ApiServer.Call call, String keyName) throws ApiServer.ApiException {
        ApiServer.User user = call.requireUser();
        if (!ApiServer.md5(payCode(user) + "&" + user.userId).equals(call.str(keyName))) {
            throw wrongPayCode();
        }
        return user;
    }

    private static ApiServer.ApiException wrongPayCode() {
        return new ApiServer.ApiException(ERR_PAY_CODE, "支付密码错误");
    }

    /** The page of the items the call asks for ("page", and the page size under sizeName), written out. */
    private static JSONArray page(List<?> items, ApiServer.Call call, String sizeName, ItemWriter writer) throws Exception {
        int size = (int) call.num(sizeName);
        JSONArray array = new JSONArray();
        for (int i = (int) call.num("page") * size; i < items.size() && array.length() < size; i++) {
            array.put(writer.write(items.get(i)));
        }
        return array;
    }

    /** The page of red packets or invited friends the call asks for, under this key, with hasMore beside it. */
    private static JSONObject listed(String key, List<?> items, ApiServer.Call call) throws Exception {
        return ApiServer.data(new JSONObject().put(key, page(items, call, "size", LIST_ROW)).put("hasMore", hasMore(items, call, "size")));
    }

    /** A row of the red-packet list or of the invited friends. */
    private static final ItemWriter LIST_ROW = new ItemWriter() {
        @Override
        public JSONObject write(Object item) throws Exception {
            if (item instanceof RedPacket) {
                RedPacket p = (RedPacket) item;
                int status = status(p);
                return new JSONObject().put("redPacketId", p.redPacketId).put("deadline", p.deadline)
                        .put("money", p.money).put("remainingSum", p.remainingSum).put("status", status)
                        .put("statusDesc", status == 3 ? "已过期" : status == 2 ? "已用完" : "未使用")
                        .put("redPacketType", p.redPacketType).put("additional", "")
                        .put("description", p.description);
            }
            ApiServer.User friend = (ApiServer.User) item;
            String head = friend.profile.optString("headUrl", "");
            return new JSONObject().put("userId", friend.userId)
                    .put("userName", friend.profile.optString("name")).put("identity", 2)
                    .put("headUrl", head).put("largeUrl", head).put("tinyUrl", head)
                    .put("mainUrl", head).put("xlargeUrl", head);
        }
    };

    /** 1 when there are items after the page the call asks for. */
    private static int hasMore(List<?> items, ApiServer.Call call, String sizeName) throws Exception {
        return items.size() > (call.num("page") + 1) * call.num(sizeName) ? 1 : 0;
    }

    interface ItemWriter {
        JSONObject write(Object item) throws Exception;
    }

    // ---- endpoints ----

    public static WalletApi register(final ApiServer server) {
        final WalletApi api = new WalletApi(server);
        api.registerWallet();
        api.registerCards();
        api.registerWithdraw();
        api.registerRedPackets();
        api.registerSoldCourses();
        api.registerGroupSales();
        return api;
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
                return ApiServer.data(page(wallet.history, call, "size", new ItemWriter() {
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
                ApiServer.User user = payer(call, "payCode");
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
                ApiServer.User user = payer(call, "encPayCode");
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
                record(wallet, 2, "提现", -amount, 0,
                        target.bankName + " " + target.cardId.substring(target.cardId.length() - 4), 0, "");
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
                return listed("redPackets", wallet(call.requireUser()).redPackets, call);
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
                return listed("invitations", wallet(call.requireUser()).invited, call);
            }
        });
    }

    // ---- sold courses: the packages AppointmentApi keeps and the group classes TeacherPageApi keeps ----

    /** A package refunded, and one closed without refund (AppointmentApi.Package.purchaseStatus). */
    public static final int REFUNDED = 6, CLOSED = 7;

    private AppointmentApi appointments() {
        return server.appointments;
    }

    private void registerSoldCourses() {
        server.register("/favoriteCourse/getAll", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                long teacherId = call.requireUser().userId;
                List<Object> all = new ArrayList<Object>();
                for (AppointmentApi.Package p : appointments().packages) {
                    if (p.teacherId == teacherId) {
                        all.add(0, p);
                    }
                }
                int packages = all.size();
                // The classes that passed review, newest first after the packages.
                for (TeacherPageApi.GroupClass gc : server.teacherPages.classes.values()) {
                    if (gc.teacherId() == teacherId && gc.status() >= TeacherPageApi.WAIT_OPEN_WITH_ENROLL) {
                        all.add(packages, gc);
                    }
                }
                return ApiServer.data(page(all, call, "pageSize", new ItemWriter() {
                    @Override
                    public JSONObject write(Object item) throws Exception {
                        return item instanceof AppointmentApi.Package ? packageJson((AppointmentApi.Package) item)
                                : classJson((TeacherPageApi.GroupClass) item);
                    }
                })).put("hasMore", hasMore(all, call, "pageSize"));
            }
        });
        server.register("/favoriteCourse/detail", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(packageJson(soldPackage(call, "perchaseId")));
            }
        });
        // The same package as the older detail screen (CourseHourDetailFragment) reads it.
        server.register("/getPurchasePackageByPurchaseId", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                AppointmentApi.Package p = soldPackage(call, "purchaseId");
                int left = appointments().hoursLeft(p);
                boolean open = p.purchaseStatus == 0 && left > 0;
                ApiServer.User student = server.userById(p.studentId);
                JSONObject json = new JSONObject().put("purchasePackageId", p.purchaseId)
                        .put("packageName", p.packageName()).put("courseName", p.courseName).put("courseId", p.courseId)
                        .put("packageStatus", open ? 0 : 1).put("packageStatusName", p.purchaseStatus == REFUNDED ? "已退款"
                                : p.purchaseStatus == CLOSED ? "已关闭" : open ? "有效" : "已用完")
                        .put("discount", 0).put("packageTotalTime", p.hours).put("packageRunningTime", p.hours - left)
                        .put("packageCost", p.price).put("remainTime", left).put("studentId", p.studentId)
                        .put("studentName", student.profile.optString("name"))
                        .put("studentIcon", student.profile.optString("headUrl"))
                        .put("modelName", AppointmentApi.TEACH_MODE_DESC[p.teachMode]).put("modelId", p.teachMode)
                        .put("refunds", p.purchaseStatus == REFUNDED ? 2 : open ? 0 : 3).put("price", p.price / p.hours)
                        .put("packageUsed", lessonsOf(p));
                return ApiServer.data(new JSONObject().put("packages", new JSONArray().put(json)));
            }
        });
        // The student's comments on the package's course (TeacherPageApi keeps them, type 10).
        server.register("/getTCommentByPerchaseId", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                AppointmentApi.Package p = soldPackage(call, "perchaseId");
                String student = server.userById(p.studentId).profile.optString("name");
                int used = p.hours - appointments().hoursLeft(p);
                JSONArray comments = new JSONArray();
                for (JSONObject c : comments(p.teacherId, 10, p.courseName)) {
                    if (student.equals(c.optString("studentName"))) {
                        comments.put(new JSONObject(c.toString()).put("courseFinishTime", used).put("courseTotalTime", p.hours)
                                .put("course", new JSONObject().put("courseName", p.courseName)
                                        .put("courseType", c.optString("courseCategory"))));
                    }
                }
                return ApiServer.data(new JSONObject().put("comments", comments));
            }
        });
        server.register("/tGiveRefundToS", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return end(call, REFUNDED);
            }
        });
        server.register("/favoriteCourse/cancel", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return end(call, CLOSED);
            }
        });
    }

    /** The signed-in teacher's sold package whose id the call gives under this name. */
    private AppointmentApi.Package soldPackage(ApiServer.Call call, String idName) throws Exception {
        long teacherId = call.requireUser().userId;
        for (AppointmentApi.Package p : appointments().packages) {
            if (p.purchaseId == call.num(idName) && p.teacherId == teacherId) {
                return p;
            }
        }
        throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "没有这个课时包");
    }

    /**
     * Ends the student's package: refunded (the unused hours paid back; only while it is in use with
     * hours left) or closed without refund (while in use or the student asks to leave). Either way
     * it can no longer be booked from.
     */
    private JSONObject end(ApiServer.Call call, int to) throws Exception {
        AppointmentApi.Package p = soldPackage(call, "perchaseId");
        if (p.studentId != call.num("studentId")) {
            throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "学生与课时包不符");
        }
        int left = appointments().hoursLeft(p);
        if (to == REFUNDED ? p.purchaseStatus != 0 || left <= 0 : p.purchaseStatus > 1) {
            throw new ApiServer.ApiException(ApiServer.ERR_PARAM, to == REFUNDED ? "这个课时包已不能退款" : "这个课时包已不能取消");
        }
        p.purchaseStatus = to;
        return ApiServer.data(new JSONObject().put("money", to == REFUNDED ? left * p.price / p.hours : 0));
    }

    /** A package as the sold-course list and the new detail screen read it. */
    private JSONObject packageJson(AppointmentApi.Package p) throws Exception {
        ApiServer.User student = server.userById(p.studentId);
        int left = appointments().hoursLeft(p);
        // 1 in use, 4 used up or closed, 5 refunded.
        int status = p.purchaseStatus == REFUNDED ? 5 : p.purchaseStatus == CLOSED || left <= 0 ? 4 : 1;
        return new JSONObject().put("type", 0).put("perchaseId", p.purchaseId).put("packageName", p.packageName())
                .put("discount", 0).put("ownerId", p.studentId).put("headUrl", student.profile.optString("headUrl"))
                .put("modelName", AppointmentApi.TEACH_MODE_DESC[p.teachMode]).put("modelId", p.teachMode)
                .put("totalTime", p.hours).put("timeLong", left).put("runningTime", p.hours - left)
                .put("name", student.profile.optString("name")).put("courseName", p.courseName)
                .put("courseId", p.courseId).put("status", status).put("totalMoney", p.price)
                .put("price", p.price / p.hours).put("isNew", p.isNew).put("perchasePackageStatus", p.purchaseStatus)
                .put("packageUsed", lessonsOf(p));
    }

    /** The lessons booked from the package (not cancelled or refused), as the detail screens list them. */
    private JSONArray lessonsOf(AppointmentApi.Package p) throws Exception {
        JSONArray used = new JSONArray();
        for (AppointmentApi.Lesson lesson : appointments().select(p.teacherId, 0, null)) {
            if (lesson instanceof AppointmentApi.Appointment && ((AppointmentApi.Appointment) lesson).purchaseId == p.purchaseId
                    && lesson.status != AppointmentApi.CANCEL && lesson.status != AppointmentApi.REFUSED) {
                used.put(new JSONObject().put("appointmentId", lesson.id).put("timeLong", lesson.during)
                        .put("createTime", lesson.beginTime).put("usedStatus", AppointmentApi.STATUS_DESC[lesson.status]));
            }
        }
        return used;
    }

    /** The students' comments of this type on the teacher's course or class of this name (TeacherPageApi's). */
    private List<JSONObject> comments(long teacherId, int type, String courseName) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        List<JSONObject> all = server.teacherPages.comments.get(teacherId);
        for (int i = 0; all != null && i < all.size(); i++) {
            JSONObject c = all.get(i);
            if (c.optJSONObject("teachComment").optInt("type") == type && courseName.equals(c.optString("courseName"))) {
                list.add(c);
            }
        }
        return list;
    }

    private void registerGroupSales() {
        server.register("/group/getTPurchaseDetail", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                TeacherPageApi.GroupClass gc = server.teacherPages.mine(call);
                JSONArray lessons = new JSONArray();
                for (AppointmentApi.GroupAppointment g : lessonsOf(gc)) {
                    lessons.put(g.toJson(appointments()).put("appointId", g.id).put("createTime", g.beginTime));
                }
                return ApiServer.data(new JSONObject().put("courseName", gc.json.optString("courseForthName"))
                        .put("teachingForm", "班课").put("location", gc.json.optString("location"))
                        .put("status", gc.status()).put("statusDesc", gc.json.optString("statusDesc"))
                        .put("enrollNum", gc.json.optInt("enrollNum")).put("usedTime", usedHours(gc))
                        .put("totalTime", gc.json.optInt("totalTime")).put("appointList", lessons)
                        .put("commentCount", classComments(gc).size()));
            }
        });
        // A class nobody is enrolled in any more, open or running, ends.
        server.register("/group/terminateGC", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                TeacherPageApi.GroupClass gc = server.teacherPages.mine(call);
                if (gc.json.optInt("enrollNum") > 0 || gc.status() != TeacherPageApi.WAIT_OPEN_WITH_ENROLL
                        && gc.status() != TeacherPageApi.CLASSING) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "有学生报名的班课不能结束");
                }
                gc.setStatus(TeacherPageApi.COMPLETED);
                return ApiServer.data(new JSONObject());
            }
        });
        server.register("/group/getSCommentList", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                final TeacherPageApi.GroupClass gc = server.teacherPages.mine(call);
                final int used = usedHours(gc);
                List<JSONObject> comments = classComments(gc);
                return ApiServer.data(new JSONObject().put("commentList", page(comments, call, "pageSize", new ItemWriter() {
                    @Override
                    public JSONObject write(Object item) throws Exception {
                        JSONObject c = (JSONObject) item;
                        JSONObject t = c.getJSONObject("teachComment");
                        return new JSONObject().put("studentName", c.optString("studentName"))
                                .put("comment", t.optString("comment")).put("updateTime", t.optLong("updateTime"))
                                .put("courseName", c.optString("courseName")).put("totalTime", gc.json.optInt("totalTime"))
                                .put("usedTime", used).put("star", t.optInt("starOfTotal") + "," + t.optInt("starOfAttitude")
                                        + "," + t.optInt("starOfKnowledgeLevel") + "," + t.optInt("starOfTeachSkils"));
                    }
                }))).put("hasMore", hasMore(comments, call, "pageSize"));
            }
        });
    }

    /** A group class as the sold-course list reads it. */
    private JSONObject classJson(TeacherPageApi.GroupClass gc) throws Exception {
        int total = gc.json.optInt("totalTime");
        int used = usedHours(gc);
        return new JSONObject().put("type", 1).put("packageId", gc.json.optLong("groupClassId"))
                .put("address", gc.json.optString("location")).put("name", gc.json.optString("courseForthName"))
                .put("totalTime", total).put("timeLong", total - used).put("runningTime", used)
                .put("courseName", gc.json.optString("courseName")).put("courseId", gc.json.optLong("courseId"))
                .put("status", gc.status()).put("totalMoney", gc.json.optDouble("totalMoney"))
                .put("price", gc.json.optDouble("totalMoney")).put("isNew", 1);
    }

    /** The class's lessons, as AppointmentApi keeps them. */
    private List<AppointmentApi.GroupAppointment> lessonsOf(TeacherPageApi.GroupClass gc) {
        List<AppointmentApi.GroupAppointment> list = new ArrayList<AppointmentApi.GroupAppointment>();
        for (AppointmentApi.Lesson lesson : appointments().select(gc.teacherId(), 0, null)) {
            if (lesson instanceof AppointmentApi.GroupAppointment
                    && ((AppointmentApi.GroupAppointment) lesson).groupClassId == gc.json.optLong("groupClassId")) {
                list.add((AppointmentApi.GroupAppointment) lesson);
            }
        }
        return list;
    }

    /** The hours of the class's lessons that are over. */
    int usedHours(TeacherPageApi.GroupClass gc) {
        int used = 0;
        for (AppointmentApi.GroupAppointment g : lessonsOf(gc)) {
            used += g.status == AppointmentApi.GROUP_CLASS_OVER ? g.during : 0;
        }
        return used;
    }

    /** Students' comments on the class (type 30), which name the class. */
    private List<JSONObject> classComments(TeacherPageApi.GroupClass gc) {
        return comments(gc.teacherId(), 30, gc.json.optString("courseForthName"));
    }
}
