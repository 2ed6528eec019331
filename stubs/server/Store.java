// Part of the backend stand-in (stubs/server): a small working replacement for the parking app's backend,
// which cannot be had here. Not the backend's code: written from the app's calls.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

import server.Model.Acct;
import server.Model.Berth;
import server.Model.Car;
import server.Model.Coupon;
import server.Model.CouponRule;
import server.Model.Ledger;
import server.Model.Message;
import server.Model.Park;
import server.Model.Record;
import server.Model.Score;
import server.Model.Sms;
import server.Model.User;
import server.Model.VipCard;

/**
 * Stand-in for the parking operator's backend (outside code): the in-memory state, seeded from
 * the data file, and the shared rules the handlers use (tokens, SMS codes, fees, coupons, points,
 * balance, free spaces, paging). Every handler runs while holding this object's lock.
 */
final class Store {

    static final String OK = "0";
    static final String EXPIRED = "-10000";
    static final String FAIL = "-1";
    static final String NOT_REGISTERED = "-100015";
    static final String NOT_BOUND = "-10008";
    static final String CAR_DUPLICATE = "-10004";
    static final String CAR_TAKEN = "-10005";
    static final String CARD_RETRY = "3019";

    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;
    /** An SMS code stays valid this long. */
    static final long SMS_VALID = 10 * MINUTE;

    final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    final Model.Seed seed;
    final double centreLat;
    final double centreLon;
    final String orgId;
    boolean offerNewVersion;

    final List<User> users;
    final List<Car> cars;
    final List<Park> parks;
    final List<Record> records;
    final List<CouponRule> couponRules;
    final List<Coupon> coupons;
    final List<Score> scores;
    final List<Ledger> ledger;
    final List<Message> messages;
    final List<Model.VipCard> vipCards;
    final List<Model.VipOrder> vipOrders = new ArrayList<>();
    final List<Model.PayOrder> payOrders = new ArrayList<>();
    final List<Model.Invoice> invoices = new ArrayList<>();
    final List<Model.Business> businesses = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Sms> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    /** The payment order id unionpay/doPay issued last. */
    String lastPayOrderId;

    /** Told (lot code, free spaces) whenever a lot's free-space count changes. */
    BiConsumer<String, Integer> freeSpaceListener;

    /** The base URL uploaded files and the seed's pictures are served under, set once the HTTP server is bound. */
    String fileBase = "http://127.0.0.1/";

    Store(String seedPath, boolean offerNewVersion) throws IOException {
        this.offerNewVersion = offerNewVersion;
        try (Reader in = openSeed(seedPath)) {
            seed = gson.fromJson(in, Model.Seed.class);
        }
        centreLat = seed.city.get("lat").getAsDouble();
        centreLon = seed.city.get("lon").getAsDouble();
        orgId = seed.city.get("orgId").getAsString();
        users = orEmpty(seed.users);
        cars = orEmpty(seed.cars);
        parks = orEmpty(seed.parks);
        records = orEmpty(seed.records);
        couponRules = orEmpty(seed.couponRules);
        coupons = orEmpty(seed.coupons);
        scores = orEmpty(seed.scores);
        ledger = orEmpty(seed.ledger);
        messages = orEmpty(seed.messages);
        vipCards = orEmpty(seed.vipCards);
        seed.barCoupons = orEmpty(seed.barCoupons);
        seed.parkCards = orEmpty(seed.parkCards);
        seed.vipProducts = orEmpty(seed.vipProducts);
        seed.invoiceTitles = orEmpty(seed.invoiceTitles);
        invoices.addAll(orEmpty(seed.invoices));
        seed.suggestions = orEmpty(seed.suggestions);
        businesses.addAll(orEmpty(seed.businesses));
        settleSeedTimes();
    }

    /** The seed named by the setting, else stubs/server/seed.json, else server/seed.json on the class path. */
    private static Reader openSeed(String seedPath) throws IOException {
        String[] candidates = {seedPath, "stubs/server/seed.json"};
        for (String path : candidates) {
            if (path != null && !path.isEmpty() && new File(path).isFile()) {
                return Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8);
            }
        }
        InputStream in = Store.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            throw new IOException("seed file not found (setting parking.seed, or stubs/server/seed.json)");
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    /** The seed's pictures, "files/..." paths (placeholders in stubs/server/files), become files served under fileBase. */
    void placeSeedPictures() throws IOException {
        for (JsonObject n : seed.news) {
            n.addProperty("picAddress", picture(str(n, "picAddress")));
        }
        for (JsonObject a : seed.activities) {
            a.addProperty("url", picture(str(a, "url")));
        }
        seed.shareInfo.addProperty("imagePath", picture(str(seed.shareInfo, "imagePath")));
        for (Park p : parks) {
            p.plPicturePath = picture(p.plPicturePath);
        }
    }

    private String picture(String path) throws IOException {
        if (!path.startsWith("files/")) {
            return path;
        }
        try (InputStream in = Store.class.getResourceAsStream("/server/" + path)) {
            if (in == null) {
                throw new IOException("seed picture not found: stubs/server/" + path);
            }
            files.put(path.substring("files/".length()), in.readAllBytes());
        }
        return fileBase + path;
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /** Turns the seed's relative times into absolute ones and fills what the seed leaves out. */
    private void settleSeedTimes() {
        long now = now();
        for (User u : users) {
            if (u.accts == null || u.accts.isEmpty()) {
                u.accts = defaultAccts();
            }
            if (u.orgId == null) {
                u.orgId = orgId;
            }
            if (u.operCode == null) {
                u.operCode = u.phone;
            }
        }
        for (Park p : parks) {
            if (p.rate == null) {
                p.rate = new Model.Rate();
            }
            if (p.orgId == null) {
                p.orgId = orgId;
            }
            if (p.berths == null || p.berths.isEmpty()) {
                p.berths = new ArrayList<>();
                for (int i = 1; i <= p.totalberths; i++) {
                    // Occupied berths are spread over the lot (every k-th one) rather than packed at the start.
                    boolean busy = (long) i * p.occupied / p.totalberths != (long) (i - 1) * p.occupied / p.totalberths;
                    p.berths.add(new Berth(p.plNo + String.format("%03d", i), busy));
                }
            }
        }
        for (Record r : records) {
            r.inTime = now - (r.inMinutesAgo == null ? 60 : r.inMinutesAgo) * MINUTE;
            r.outTime = r.outMinutesAgo == null ? 0 : now - r.outMinutesAgo * MINUTE;
            Park p = park(r.plNo);
            if (r.outTime == 0 && p != null && r.berthNo == null) {
                Berth b = freeBerth(p);
                if (b != null) {
                    b.occupied = true;
                    r.berthNo = b.berthNo;
                }
            }
            if (r.outTime > 0 && r.totalFee == 0 && p != null) {
                r.totalFee = fee(p, r.carNumber, (r.outTime - r.inTime) / MINUTE);
            }
            if ("3".equals(r.state) && r.paidFee == 0) {
                r.paidFee = r.totalFee;
            }
            seq = Math.max(seq, digits(r.orderId));
        }
        for (Coupon c : coupons) {
            int days = c.validDays == null ? 30 : c.validDays;
            c.beginTime = startOfDay(now) - DAY;
            c.endTime = startOfDay(now) + days * DAY - 1000;
            seq = Math.max(seq, digits(c.id));
        }
        for (Score s : scores) {
            s.createTime = now - (s.daysAgo == null ? 1 : s.daysAgo) * DAY;
        }
        for (Model.Invoice i : invoices) {
            i.createTime = now - (i.daysAgo == null ? 1 : i.daysAgo) * DAY;
        }
        for (Ledger l : ledger) {
            l.opTime = now - (l.daysAgo == null ? 1 : l.daysAgo) * DAY;
        }
        Collections.sort(ledger, (a, b) -> Long.compare(b.opTime, a.opTime)); // newest first, as addLedger keeps it
        for (Message m : messages) {
            m.time = now - (m.minutesAgo == null ? 60 : m.minutesAgo) * MINUTE;
        }
        for (VipCard v : vipCards) {
            v.effDate = startOfDay(now) - (v.effDaysAgo == null ? 0 : v.effDaysAgo) * DAY;
            v.expDate = addMonths(v.effDate, v.months == null ? 1 : v.months) - 1000;
        }
        for (Model.Suggestion s : seed.suggestions) {
            s.createTime = now - (s.daysAgo == null ? 1 : s.daysAgo) * DAY;
            long t = s.createTime;
            for (Model.Answer a : s.answers) {
                t += 2 * 60 * MINUTE;
                a.createTime = t;
            }
        }
        for (User u : users) {
            seq = Math.max(seq, digits(u.custId));
        }
        for (Car c : cars) {
            seq = Math.max(seq, digits(c.id));
        }
    }

    static List<Acct> defaultAccts() {
        List<Acct> list = new ArrayList<>();
        list.add(new Acct(5, "账户余额", 1, 1));
        list.add(new Acct(2, "微信支付", -1, 2));
        list.add(new Acct(1, "支付宝", -1, 3));
        list.add(new Acct(3, "银联云闪付", -1, 4));
        return list;
    }

    // ---- ids, times, numbers ----

    long now() {
        return System.currentTimeMillis();
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    /** An order-style number: prefix, date and a sequence. */
    String orderNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(now()) + (++seq);
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static long digits(String s) {
        if (s == null) {
            return 0;
        }
        String d = s.replaceAll("\\D", "");
        if (d.isEmpty() || d.length() > 12) {
            return 0;
        }
        return Long.parseLong(d);
    }

    static String time(long t) {
        return t <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t);
    }

    static String date(long t) {
        return t <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(t);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; -1 when empty or unreadable. */
    static long parseTime(String s) {
        if (s == null || s.trim().isEmpty()) {
            return -1;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p).parse(s.trim()).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return -1;
    }

    static long startOfDay(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long addMonths(long t, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    /** Fen as a plain digit string. */
    static String fen(long v) {
        return String.valueOf(v);
    }

    /** Fen as yuan text, e.g. 1250 -> "12.50". */
    static String yuan(long v) {
        return String.format("%d.%02d", v / 100, Math.abs(v % 100));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page of a list in the app's shape: dataList, pages, pageNum, pageSize, total. */
    static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int num = pageNum <= 0 ? 1 : pageNum;
        int pages = (all.size() + size - 1) / size;
        long from = (long) (num - 1) * size;
        List<?> slice = from >= all.size() ? Collections.emptyList()
                : all.subList((int) from, (int) Math.min(all.size(), from + size));
        return map("dataList", new ArrayList<Object>(slice), "pages", pages, "pageNum", num,
                "pageSize", size, "total", all.size(), "pageTotals", all.size());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- users, tokens, SMS ----

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String custId = tokens.get(token);
        return custId == null ? null : user(custId);
    }

    User user(String custId) {
        for (User u : users) {
            if (u.custId.equals(custId)) {
                return u;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String phone) {
        User u = new User();
        u.custId = nextId();
        u.phone = phone;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        u.orgId = orgId;
        u.operCode = phone;
        u.accts = defaultAccts();
        users.add(u);
        return u;
    }

    String login(User u) {
        String token = newToken();
        tokens.put(token, u.custId);
        return token;
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Login password rule of the app: 8 to 18 letters and digits, with both kinds. */
    static boolean isGoodPassword(String pw) {
        return pw != null && pw.matches("[a-zA-Z0-9]{8,18}") && pw.matches(".*[a-zA-Z].*") && pw.matches(".*\\d.*");
    }

    /** Generates a code for the phone and "sends" it: there is no SMS gateway, so it goes to the log. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new Sms(code, now()));
        System.out.println("[sms] " + phone + " 验证码 " + code + " (10分钟内有效)");
        return code;
    }

    /** Checks a code sent to the phone; a matching code is used up. */
    boolean useSms(String phone, String code) {
        Sms sms = smsCodes.get(phone);
        if (sms == null || code == null || !sms.code.equals(code.trim()) || now() - sms.time > SMS_VALID) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    String lastSms(String phone) {
        Sms sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    // ---- cars, lots, berths, free spaces ----

    List<Car> carsOf(User u) {
        List<Car> list = new ArrayList<>();
        for (Car c : cars) {
            if (c.custId.equals(u.custId)) {
                list.add(c);
            }
        }
        return list;
    }

    boolean ownsPlate(User u, String carNumber) {
        if (u == null) {
            return false;
        }
        for (Car c : carsOf(u)) {
            if (c.carNumber.equalsIgnoreCase(carNumber)) {
                return true;
            }
        }
        return false;
    }

    Park park(String plNo) {
        for (Park p : parks) {
            if (p.plNo.equalsIgnoreCase(plNo == null ? "" : plNo.trim())) {
                return p;
            }
        }
        return null;
    }

    static int free(Park p) {
        int n = 0;
        for (Berth b : p.berths) {
            if (!b.occupied) {
                n++;
            }
        }
        return n;
    }

    static Berth freeBerth(Park p) {
        for (Berth b : p.berths) {
            if (!b.occupied) {
                return b;
            }
        }
        return null;
    }

    void freeSpaceChanged(Park p) {
        if (freeSpaceListener != null) {
            freeSpaceListener.accept(p.plNo, free(p));
        }
    }

    /** Sets a lot's free-space count by occupying or freeing berths, and tells the listener. */
    void setFree(Park p, int wanted) {
        int target = Math.max(0, Math.min(p.berths.size(), wanted));
        for (Berth b : p.berths) {
            int free = free(p);
            if (free > target && !b.occupied) {
                b.occupied = true;
            } else if (free < target && b.occupied && !berthHasCar(p, b)) {
                b.occupied = false;
            }
        }
        freeSpaceChanged(p);
    }

    private boolean berthHasCar(Park p, Berth b) {
        for (Record r : records) {
            if (r.outTime == 0 && p.plNo.equals(r.plNo) && b.berthNo.equals(r.berthNo)) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static String distanceText(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000);
    }

    String rateText(Park p) {
        Model.Rate r = p.rate;
        return r.freeMinutes + "分钟内免费，首小时" + yuan(r.firstHourFee) + "元，之后每小时" + yuan(r.hourFee)
                + "元，每24小时封顶" + yuan(r.dayCap) + "元";
    }

    // ---- fees and parking records ----

    /** The tariff applied to a stay of the given minutes; a plate with a valid monthly card there parks free. */
    long fee(Park p, String carNumber, long minutes) {
        if (hasValidVipCard(carNumber, p.plNo, now())) {
            return 0;
        }
        Model.Rate r = p.rate;
        if (minutes <= r.freeMinutes) {
            return 0;
        }
        long days = minutes / (24 * 60);
        long rest = minutes % (24 * 60);
        long restFee = rest == 0 ? 0 : Math.min(r.dayCap, r.firstHourFee + Math.max(0, (rest + 59) / 60 - 1) * r.hourFee);
        return days * r.dayCap + restFee;
    }

    boolean hasValidVipCard(String carNumber, String plNo, long at) {
        for (VipCard v : vipCards) {
            if (v.carNumber.equalsIgnoreCase(carNumber) && v.plNo.equalsIgnoreCase(plNo) && "1".equals(v.cardStatus)
                    && v.effDate <= at && at <= v.expDate) {
                return true;
            }
        }
        return false;
    }

    long stayMinutes(Record r) {
        long end = r.outTime > 0 ? r.outTime : now();
        return Math.max(0, (end - r.inTime) / MINUTE);
    }

    /** The whole fee of a record: running for a car still in the lot, fixed once it left. */
    long recordFee(Record r) {
        if (r.outTime > 0) {
            return r.totalFee;
        }
        Park p = park(r.plNo);
        return p == null ? 0 : fee(p, r.carNumber, stayMinutes(r));
    }

    long due(Record r) {
        if ("3".equals(r.state)) {
            return 0;
        }
        return Math.max(0, recordFee(r) - r.paidFee - r.discountFee);
    }

    Record record(String orderId) {
        for (Record r : records) {
            if (r.orderId.equals(orderId)) {
                return r;
            }
        }
        return null;
    }

    /** The record of a car now in the lot (any lot when plNo is empty). */
    Record inPark(String carNumber, String plNo) {
        for (Record r : records) {
            if (r.outTime == 0 && r.carNumber.equalsIgnoreCase(carNumber)
                    && (plNo == null || plNo.isEmpty() || r.plNo.equalsIgnoreCase(plNo))) {
                return r;
            }
        }
        return null;
    }

    Record enter(Park p, String carNumber, String color) {
        Berth b = freeBerth(p);
        if (b == null) {
            throw new ParkingServer.ApiError(FAIL, "车场车位已满");
        }
        b.occupied = true;
        Record r = new Record();
        r.orderId = orderNo("P");
        r.plNo = p.plNo;
        r.carNumber = carNumber;
        r.carNumberColor = color == null || color.isEmpty() ? "0" : color;
        r.berthNo = b.berthNo;
        r.inTime = now();
        r.state = "2";
        records.add(0, r);
        freeSpaceChanged(p);
        return r;
    }

    /** The car leaves: the fee is fixed, the berth is freed, unpaid fees become arrears. */
    void leave(Record r) {
        if (r.outTime > 0) {
            return;
        }
        r.totalFee = recordFee(r);
        r.outTime = now();
        r.state = r.totalFee - r.paidFee - r.discountFee > 0 ? "5" : "3";
        Park p = park(r.plNo);
        if (p != null) {
            for (Berth b : p.berths) {
                if (b.berthNo.equals(r.berthNo)) {
                    b.occupied = false;
                }
            }
            freeSpaceChanged(p);
        }
    }

    /** Settles a record with the amount paid and the discount given; a car still in the lot leaves. */
    void settle(Record r, long paid, long discount, String payWay) {
        r.paidFee += paid;
        r.discountFee += discount;
        r.payWay = payWay;
        r.payTime = now();
        leave(r);
        r.state = "3";
    }

    /** A record as the app's ParkingRecordResponse.DataEntity. */
    Map<String, Object> recordView(Record r, User viewer) {
        Park p = park(r.plNo);
        long total = recordFee(r);
        boolean owner = ownsPlate(viewer, r.carNumber);
        return map("orderId", r.orderId, "parkCode", r.plNo, "parkName", p == null ? "" : p.name,
                "parkAddress", p == null ? "" : p.address, "berthNo", r.berthNo == null ? "" : r.berthNo,
                "carNumber", r.carNumber, "carNumberColor", r.carNumberColor, "orderState", r.state,
                "orderSourceType", r.sourceType, "orgId", p == null ? orgId : p.orgId,
                "parkInTime", time(r.inTime), "parkOutTime", time(r.outTime),
                "parkDuration", String.valueOf(stayMinutes(r)), "totalFee", fen(total),
                "payFee", fen(r.paidFee), "discountFee", fen(r.discountFee), "unPayFee", fen(due(r)),
                "payTime", time(r.payTime), "carNumberOwner", owner, "isCarNumberOwner", owner);
    }

    // ---- coupons ----

    CouponRule rule(String ruleNo) {
        for (CouponRule r : couponRules) {
            if (r.cardNo.equals(ruleNo)) {
                return r;
            }
        }
        return null;
    }

    boolean usable(Coupon c) {
        long now = now();
        return !c.used && !c.deleted && c.beginTime <= now && now <= c.endTime;
    }

    /** The user's coupon with this id or code. */
    Coupon couponOf(User u, String idOrCode) {
        if (u == null || idOrCode == null || idOrCode.isEmpty()) {
            return null;
        }
        for (Coupon c : coupons) {
            if (c.custId.equals(u.custId) && !c.deleted && (idOrCode.equals(c.id) || idOrCode.equals(c.cardNo))) {
                return c;
            }
        }
        return null;
    }

    /** The amount a coupon takes off a fee. */
    long discount(Coupon c, long fee) {
        CouponRule r = rule(c.ruleNo);
        if (r == null || fee <= 0) {
            return 0;
        }
        switch (r.couponType) {
            case "1":
                return fee >= r.fullValue ? Math.min(r.cutValue, fee) : 0;
            case "3":
                double tenths = r.discValue.isEmpty() ? 10 : Double.parseDouble(r.discValue);
                return fee - Math.round(fee * tenths / 10);
            default:
                return Math.min(r.cutValue, fee);
        }
    }

    Coupon grantCoupon(User u, CouponRule r) {
        Coupon c = new Coupon();
        c.id = nextId();
        c.custId = u.custId;
        c.cardNo = couponCode();
        c.ruleNo = r.cardNo;
        c.beginTime = now();
        c.endTime = startOfDay(now()) + r.validDays * DAY - 1000;
        coupons.add(c);
        return c;
    }

    private String couponCode() {
        String code;
        do {
            code = String.format("%010d", Math.abs(random.nextLong()) % 10_000_000_000L);
        } while (codeTaken(code));
        return code;
    }

    private boolean codeTaken(String code) {
        for (Coupon c : coupons) {
            if (code.equals(c.cardNo)) {
                return true;
            }
        }
        return false;
    }

    String discountName(CouponRule r) {
        switch (r.couponType) {
            case "3":
                return r.discValue + "折";
            default:
                return (r.fullValue > 0 ? "满" + yuan(r.fullValue) + "减" : "") + yuan(r.cutValue) + "元";
        }
    }

    /** A coupon as the app's CertificateMyBean.DataEntity. */
    Map<String, Object> couponView(Coupon c) {
        CouponRule r = rule(c.ruleNo);
        String state = c.used ? "1" : now() > c.endTime ? "3" : "0";
        return map("id", c.id, "cardNo", c.cardNo, "ruleNo", c.ruleNo, "cardName", r.cardName,
                "couponType", r.couponType, "cardContent", r.cardContent, "discValue", "1".equals(r.couponType) ? fen(r.cutValue) : r.discValue,
                "discValueAllName", "3".equals(r.couponType) ? discountName(r) : yuan(r.cutValue) + "元",
                "fullCutValueAllName", discountName(r), "cutValue", fen(r.cutValue), "fullValue", fen(r.fullValue),
                "beginTime", date(c.beginTime), "endTime", date(c.endTime), "isUsed", state);
    }

    // ---- points, balance, messages ----

    Score addScore(User u, long delta, String desc, String type) {
        u.score += delta;
        Score s = new Score();
        s.id = nextId();
        s.custId = u.custId;
        s.score = delta;
        s.scoreDesc = desc;
        s.resourceBigType = type;
        s.createTime = now();
        scores.add(0, s);
        return s;
    }

    /** Points for a payment: one per whole yuan paid. */
    long pointsFor(long paidFen) {
        return paidFen / 100;
    }

    static long balance(User u) {
        return u.rechargeFee + u.giftFee;
    }

    /** Takes money from the balance (recharged money first, then the gift part). */
    void debit(User u, long amount, String detail) {
        if (amount > balance(u)) {
            throw new ParkingServer.ApiError(FAIL, "账户余额不足，请先充值");
        }
        long fromRecharge = Math.min(u.rechargeFee, amount);
        u.rechargeFee -= fromRecharge;
        u.giftFee -= amount - fromRecharge;
        addLedger(u, "余额支付", detail, -amount);
    }

    void credit(User u, long recharge, long gift, String payType, String detail) {
        u.rechargeFee += recharge;
        u.giftFee += gift;
        addLedger(u, payType, detail, recharge + gift);
    }

    void addLedger(User u, String payType, String detail, long change) {
        Ledger l = new Ledger();
        l.custId = u.custId;
        l.opTime = now();
        l.payType = payType;
        l.payDetail = detail;
        l.change = change;
        ledger.add(0, l);
    }

    void addMessage(String custId, String msgType, String title, String content) {
        Message m = new Message();
        m.id = nextId();
        m.custId = custId;
        m.msgType = msgType;
        m.title = title;
        m.msgContent = content;
        m.time = now();
        messages.add(0, m);
    }
}
