// Part of the backend stand-in (stubs/server): a small working replacement for the parking app's backend,
// which cannot be had here. Not the backend's code: written from the app's calls.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Model.Berth;
import server.Model.Park;
import server.Model.Record;
import server.Model.User;
import server.ParkingServer.ApiError;
import server.ParkingServer.Ok;
import server.ParkingServer.Raw;
import server.ParkingServer.Req;

/**
 * Stand-in for the operator's backend (outside code): lots, berths and free spaces, parking
 * records and bills, QR entry and exit, arrears, and the city content (news, activities, org
 * info, app version); also the traffic-violation and charging-station look-ups.
 */
final class ParkApi {

    private ParkApi() {
    }

    static void register(ParkingServer s) {
        // -- lots and berths --
        s.route("park/queryParkingLots", false, new ArrayList<>(), r -> {
            double[] at = position(r, "latitude", "longitude");
            boolean spots = "02".equals(r.s("type"));
            boolean others = !"0".equals(r.s("isShowOther"));
            List<Object> list = new ArrayList<>();
            for (Park p : byDistance(r.store, at)) {
                if ((!r.s("plType").isEmpty() && !r.s("plType").equals(p.plType)) || (!others && "3".equals(p.type))
                        || (spots && Store.free(p) == 0)) {
                    continue;
                }
                list.add(parkView(r.store, p, at));
            }
            int limit = r.i("limit", 2000);
            return list.size() > limit ? new ArrayList<>(list.subList(0, limit)) : list;
        });
        s.route("park/queryParkingLotByPlNo", false, r -> {
            Park p = r.store.park(r.need("plNo", "车场编号"));
            if (p == null) {
                throw new ApiError(Store.FAIL, "车场不存在");
            }
            return parkView(r.store, p, position(r, "latitude", "longitude"));
        });
        s.route("park/queryParkingLotsByParkName", false, new ArrayList<>(), r -> {
            String name = r.s("parkName");
            double[] at = {r.store.centreLat, r.store.centreLon};
            List<Object> list = new ArrayList<>();
            for (Park p : byDistance(r.store, at)) {
                if (name.isEmpty() || p.name.contains(name) || p.address.contains(name)) {
                    list.add(parkView(r.store, p, at));
                }
            }
            return list;
        });
        s.route("park/queryParkBerthMsgRes", false, r -> {
            Park p = r.store.park(r.need("plNo", "车场编号"));
            if (p == null) {
                throw new ApiError(Store.FAIL, "车场不存在");
            }
            List<Object> berths = new ArrayList<>();
            for (Berth b : p.berths) {
                berths.add(Store.map("berthNo", b.berthNo, "isOccupy", b.occupied ? "2" : "1"));
            }
            Map<String, Object> page = Store.page(berths, r.i("pageNum", 1), r.i("pageSize", 21));
            int free = Store.free(p);
            return Store.map("berthList", page.get("dataList"), "pages", page.get("pages"), "allBerthNum", p.berths.size(),
                    "freeBerthNum", free, "occupyBerthNum", p.berths.size() - free);
        });
        s.route("push/sendFreeParkingSpace", false, r -> {
            double[] at = position(r, "localatitude", "localongitude");
            double radius = radiusMetres(r.s("distanceTo"));
            for (Park p : byDistance(r.store, at)) {
                if (Store.free(p) == 0) {
                    continue;
                }
                double d = Store.distance(at[0], at[1], p.latitude, p.longitude);
                if (d > radius) {
                    break;
                }
                int free = Store.free(p);
                return Store.map("msgTitle", "附近有空余车位", "msgContent",
                        p.name + "距您" + Store.distanceText(d) + "，还有" + free + "个空余车位",
                        "parkName", p.name, "parkCode", p.plNo, "idleberths", String.valueOf(free),
                        "distanceMsg", Store.distanceText(d), "distance", String.valueOf(Math.round(d)),
                        "latitude", String.valueOf(p.latitude), "longitude", String.valueOf(p.longitude));
            }
            throw new ApiError(Store.FAIL, "附近暂无空余车位");
        });

        // -- parking records --
        s.route("queryParkOrder/queryParkingRecordPageByCarNumbers", true, emptyPage(), r -> recordPage(r, r.s("parkState")));
        s.route("queryParkOrder/queryParkingRecordPageByCarNumberColor", true, emptyPage(), r -> recordPage(r, r.s("parkState")));
        s.route("queryParkOrder/queryParkingRecordPageByCarNumbersForNewVersion", true, emptyPage(), r -> recordPage(r, "arrears"));
        s.route("queryParkOrder/queryArrearageRecordPageByCarNumbers", false, emptyPage(),
                r -> recordPage(r, r.s("parkState").isEmpty() ? "arrears" : r.s("parkState")));
        s.route("queryParkOrder/appDeleteParkOrder", true, r -> {
            User u = r.user();
            List<String> ids = new ArrayList<>();
            if (!r.s("orderId").isEmpty()) {
                ids.add(r.s("orderId"));
            }
            for (JsonElement e : r.array("orderIds")) {
                ids.add(e.getAsString());
            }
            if (ids.isEmpty()) {
                throw new ApiError(Store.FAIL, "请选择要删除的订单");
            }
            for (String id : ids) {
                Record rec = visibleRecord(r.store, u, id);
                if (!"3".equals(rec.state)) {
                    throw new ApiError(Store.FAIL, "未完成的订单不能删除");
                }
            }
            for (String id : ids) {
                r.store.record(id).hiddenFor.add(u.custId);
            }
            return new Ok("删除成功", null);
        });
        s.route("queryParkOrder/billQuery", false, ParkApi::billQuery);
        s.route("home/queryArrearageIsExist", false, r -> {
            if (r.user == null) {
                return Store.map("isLogin", 0, "arrearageNum", 0);
            }
            return Store.map("isLogin", 1, "arrearageNum", arrears(r.store, r.user, "").size());
        });
        s.route("queryParkOrder/queryArrearageSta", true, r -> {
            User u = r.user();
            List<Record> list = new ArrayList<>();
            JsonArray ids = r.array("orderIds");
            if (ids.size() == 0) {
                list.addAll(arrears(r.store, u, ""));
            } else {
                for (JsonElement e : ids) {
                    Record rec = visibleRecord(r.store, u, e.isJsonObject() ? Store.str(e.getAsJsonObject(), "orderId") : e.getAsString());
                    if ("5".equals(rec.state)) {
                        list.add(rec);
                    }
                }
            }
            Map<String, long[]> perCar = new LinkedHashMap<>();
            long total = 0;
            for (Record rec : list) {
                long due = r.store.due(rec);
                long[] sum = perCar.get(rec.carNumber);
                if (sum == null) {
                    sum = new long[2];
                    perCar.put(rec.carNumber, sum);
                }
                sum[0]++;
                sum[1] += due;
                total += due;
            }
            List<Object> cars = new ArrayList<>();
            for (Map.Entry<String, long[]> e : perCar.entrySet()) {
                cars.add(Store.map("carNumber", e.getKey(), "arrearageNum", String.valueOf(e.getValue()[0]),
                        "arrearageDiscFee", "0", "arrearageActFee", Store.fen(e.getValue()[1]), "discDesc", ""));
            }
            return Store.map("arrearageTotalFee", Store.fen(total), "arrearageActFee", Store.fen(total),
                    "arrearageNum", list.size(), "carArrearages", cars);
        });
        s.route("keyTopQrCodeInOutPark/noCarQRcodeInOutPark", false, ParkApi::qrInOut);

        // -- city content --
        s.route("appOrg/queryOrgInfoByOrgId", false, r -> {
            JsonObject city = r.store.seed.city;
            String org = r.user == null ? r.store.orgId : r.user.orgId;
            return Store.map("orgId", org, "orgName", Store.str(city, "name"), "phone", Store.str(city, "servicePhone"),
                    "isOpenActivity", Store.str(city, "isOpenActivity"));
        });
        s.route("activity/queryActivityListByJumpType", false, new ArrayList<>(), r -> activities(r, "jumpType"));
        s.route("activity/queryActivityListByOrgId", false, new ArrayList<>(), r -> activities(r, "activityType"));
        s.route("appNews/queryAppNewsForPage", false, Store.page(new ArrayList<>(), 1, 20), r -> {
            List<Object> list = new ArrayList<Object>(r.store.seed.news);
            return Store.page(list, r.i("pageNum", 1), r.i("pageSize", 20));
        });
        s.route("check/checkVersion", false, r -> {
            JsonObject v = r.store.offerNewVersion ? r.store.seed.newVersion : r.store.seed.appVersion;
            return Store.map("version", Store.str(v, "version"), "appUrl", Store.str(v, "appUrl"),
                    "downType", v.get("downType").getAsInt(), "remark", Store.str(v, "remark"),
                    "appType", r.s("appType").isEmpty() ? "0" : r.s("appType"));
        });

        // -- traffic violations (answered in the violation service's own format, no envelope) --
        s.route("violation/cities", false, r -> new Raw(Store.map("error_code", 0, "reason", "查询成功",
                "result", r.store.seed.violationCities)));
        s.route("violation/query", false, ParkApi::violations);

        // -- charging stations --
        s.route("chargingStation/queryChargingStationList", false, new ArrayList<>(), ParkApi::stations);
        s.route("chargingStation/queryChargingStationEqpList", false, r -> {
            JsonObject st = station(r.store, r.need("plNo", "充电站编号"));
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.getAsJsonArray("equipment")) {
                JsonObject eq = e.getAsJsonObject().deepCopy();
                eq.addProperty("plNo", Store.str(st, "plNo"));
                eq.addProperty("plName", Store.str(st, "plName"));
                list.add(eq);
            }
            Map<String, Object> page = Store.page(list, r.i("pageNum", 1), r.i("pageSize", 20));
            page.put("success", true);
            page.put("isCount", true);
            return page;
        });
        s.route("chargingStation/queryChargingStationRateRelList", false, new ArrayList<>(), r -> {
            JsonObject st = station(r.store, r.need("plNo", "充电站编号"));
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.getAsJsonArray("rates")) {
                JsonObject rate = e.getAsJsonObject().deepCopy();
                rate.addProperty("plNo", Store.str(st, "plNo"));
                rate.addProperty("chargingTotalFee", rate.get("chargingRateFee").getAsInt() + rate.get("chargingServiceFee").getAsInt());
                list.add(rate);
            }
            return list;
        });
    }

    // ---- lots ----

    /** The caller's position from the two fields, or the city centre when they are missing or unreadable. */
    private static double[] position(Req r, String latKey, String lonKey) {
        try {
            double lat = Double.parseDouble(r.s(latKey));
            double lon = Double.parseDouble(r.s(lonKey));
            if (lat != 0 && lon != 0 && Math.abs(lat) <= 90 && Math.abs(lon) <= 180) {
                return new double[]{lat, lon};
            }
        } catch (NumberFormatException e) {
            // fall back to the centre
        }
        return new double[]{r.store.centreLat, r.store.centreLon};
    }

    /** distanceTo is in kilometres when small ("0.5"), in metres when large ("500.0"); default 3 km. */
    private static double radiusMetres(String distanceTo) {
        try {
            double d = Double.parseDouble(distanceTo);
            return d <= 0 ? 3000 : d < 50 ? d * 1000 : d;
        } catch (NumberFormatException e) {
            return 3000;
        }
    }

    private static List<Park> byDistance(Store store, final double[] at) {
        List<Park> list = new ArrayList<>(store.parks);
        Collections.sort(list, new Comparator<Park>() {
            @Override
            public int compare(Park a, Park b) {
                return Double.compare(Store.distance(at[0], at[1], a.latitude, a.longitude),
                        Store.distance(at[0], at[1], b.latitude, b.longitude));
            }
        });
        return list;
    }

    /** A lot as the app's ParkInfoResponse.DataBean / PotInfoDetials data. */
    static Map<String, Object> parkView(Store store, Park p, double[] at) {
        double d = Store.distance(at[0], at[1], p.latitude, p.longitude);
        int free = Store.free(p);
        List<Object> charge = new ArrayList<>();
        charge.add(Store.map("standard", p.rate.standard, "standardInfo", store.rateText(p)));
        return Store.map("pklNo", p.plNo, "plNo", p.plNo, "name", p.name, "address", p.address,
                "latitude", String.valueOf(p.latitude), "longitude", String.valueOf(p.longitude),
                "totalberths", String.valueOf(p.berths.size()), "idleberths", String.valueOf(free),
                "type", p.type, "plType", p.plType, "orgId", p.orgId, "rule", store.rateText(p),
                "plPicturePath", p.plPicturePath, "plBusiTimeStart", p.plBusiTimeStart, "plBusiTimeEnd", p.plBusiTimeEnd,
                "chargeDetail", charge, "sharedList", new ArrayList<>(), "sharedSize", "0",
                "unRentSize", String.valueOf(p.unRentSize), "distance", String.valueOf(Math.round(d)),
                "distanceMsg", Store.distanceText(d));
    }

    // ---- records ----

    private static Map<String, Object> emptyPage() {
        return Store.page(new ArrayList<>(), 1, 20);
    }

    /**
     * The user's records, newest first: records of the user's cars, or of the plate asked for.
     * parkState "10" = still open (in the lot or unpaid), "20" = settled, "arrears" = unpaid after leaving.
     * Without a login, the records of the plate asked for (temporary payment).
     */
    private static Map<String, Object> recordPage(Req r, String parkState) {
        String plate = r.s("carNumber");
        User u = r.user == null && !plate.isEmpty() ? null : r.user();
        String color = r.s("carNumberColor");
        String org = r.s("orgId");
        List<Object> list = new ArrayList<>();
        for (Record rec : r.store.records) {
            if (u != null && rec.hiddenFor.contains(u.custId)) {
                continue;
            }
            boolean mine = plate.isEmpty() ? r.store.ownsPlate(u, rec.carNumber) : rec.carNumber.equalsIgnoreCase(plate);
            Park p = r.store.park(rec.plNo);
            if (!mine || (!color.isEmpty() && !color.equals(rec.carNumberColor))
                    || (!org.isEmpty() && p != null && !org.equals(p.orgId))) {
                continue;
            }
            boolean open = "2".equals(rec.state) || "5".equals(rec.state);
            if (("10".equals(parkState) && !open) || ("20".equals(parkState) && open)
                    || ("arrears".equals(parkState) && !"5".equals(rec.state))) {
                continue;
            }
            list.add(r.store.recordView(rec, u));
        }
        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return ((String) ((Map<?, ?>) b).get("parkInTime")).compareTo((String) ((Map<?, ?>) a).get("parkInTime"));
            }
        });
        return Store.page(list, r.i("pageNum", 1), r.i("pageSize", 20));
    }

    /** A record the user may see: one of their cars' records. */
    static Record visibleRecord(Store store, User u, String orderId) {
        Record rec = store.record(orderId);
        if (rec == null || !store.ownsPlate(u, rec.carNumber) || rec.hiddenFor.contains(u.custId)) {
            throw new ApiError(Store.FAIL, "订单不存在");
        }
        return rec;
    }

    /** An order anyone may pay (a fee can be paid for any plate, as at the lot's pay station). */
    static Record payableRecord(Store store, String orderId) {
        Record rec = store.record(orderId);
        if (rec == null) {
            throw new ApiError(Store.FAIL, "订单不存在");
        }
        return rec;
    }

    static List<Record> arrears(Store store, User u, String carNumber) {
        List<Record> list = new ArrayList<>();
        for (Record rec : store.records) {
            if ("5".equals(rec.state) && store.ownsPlate(u, rec.carNumber)
                    && (carNumber.isEmpty() || rec.carNumber.equalsIgnoreCase(carNumber))) {
                list.add(rec);
            }
        }
        return list;
    }

    /** The bill of an order: by its id, else the plate's open record at the lot, with the chosen coupon applied. */
    private static Object billQuery(Req r) {
        Store store = r.store;
        Record rec = null;
        if (!r.s("orderId").isEmpty()) {
            rec = store.record(r.s("orderId"));
        }
        if (rec == null && !r.s("carNumber").isEmpty()) {
            rec = store.inPark(r.s("carNumber"), r.s("parkCode"));
            if (rec == null) {
                for (Record x : store.records) {
                    if ("5".equals(x.state) && x.carNumber.equalsIgnoreCase(r.s("carNumber"))) {
                        rec = x;
                        break;
                    }
                }
            }
        }
        if (rec == null) {
            throw new ApiError(Store.FAIL, "未查询到停车订单");
        }
        if ("3".equals(rec.state)) {
            throw new ApiError(Store.FAIL, "该订单已支付，无需重复缴费");
        }
        Park p = store.park(rec.plNo);
        long total = store.due(rec);
        long discount = 0;
        String desc = "";
        String couponKey = r.s("cardNo");
        if (!couponKey.isEmpty()) {
            Model.Coupon c = store.couponOf(r.user(), couponKey);
            if (c == null || !store.usable(c)) {
                throw new ApiError(Store.FAIL, "优惠券不可用");
            }
            discount = store.discount(c, total);
            desc = store.rule(c.ruleNo).cardName + "抵扣" + Store.yuan(discount) + "元";
        }
        boolean owner = store.ownsPlate(r.user, rec.carNumber);
        long out = rec.outTime > 0 ? rec.outTime : store.now();
        return Store.map("orderId", rec.orderId, "parkCode", rec.plNo, "parkName", p == null ? "" : p.name,
                "plateno", rec.carNumber, "carNumber", rec.carNumber, "carType", "1", "carNumberColor", rec.carNumberColor,
                "orgId", p == null ? store.orgId : p.orgId, "inparktime", Store.time(rec.inTime), "outtime", Store.time(out),
                "staytime", String.valueOf(store.stayMinutes(rec)), "orderTotalFee", Store.fen(total),
                "orderFee", Store.fen(total - discount), "due", Store.fen(total - discount),
                "discountType", discount > 0 ? "1" : "0", "discountFee", Store.yuan(discount), "discountDesc", desc,
                "billQueryArrearageIsDiscount", "1", "carNumberOwner", owner, "isCarNumberOwner", owner,
                "businessUsedType", 0, "businessFee", "0", "orderState", rec.state,
                "appOrderTimeout", "缴费后请在15分钟内离场", "status", "WAIT_BUYER_PAY", "payOrderId", "", "appPayRequest", "");
    }

    /**
     * A scanned lot QR code for a car without a plate. codeType "0" = entry, any other = exit. The
     * car is the plate in the link, else the logged-in user's temporary plate.
     */
    private static Object qrInOut(Req r) {
        Store store = r.store;
        String plNo = !r.s("parkCode").isEmpty() ? r.s("parkCode") : !r.s("plNo").isEmpty() ? r.s("plNo") : r.s("parkId");
        Park p = store.park(plNo);
        if (p == null) {
            throw new ApiError(Store.FAIL, "无效的车场二维码");
        }
        String plate = r.s("carNumber");
        if (plate.isEmpty()) {
            plate = "临" + r.user().phone.substring(5);
        }
        Record open = store.inPark(plate, "");
        if ("0".equals(r.s("codeType"))) {
            if (open != null) {
                throw new ApiError(Store.FAIL, "车辆已在场内，请勿重复入场");
            }
            Record rec = store.enter(p, plate, "0");
            return new Ok("入场成功", Store.map("needPay", false, "isNeedPay", false, "orderId", rec.orderId,
                    "parkCode", p.plNo, "parkName", p.name, "plateno", plate, "inparktime", Store.time(rec.inTime), "staytime", "0"));
        }
        if (open == null || !open.plNo.equals(p.plNo)) {
            throw new ApiError(Store.FAIL, "未查询到入场记录");
        }
        long due = store.due(open);
        Map<String, Object> data = Store.map("needPay", due > 0, "isNeedPay", due > 0, "orderId", open.orderId,
                "parkCode", p.plNo, "parkName", p.name, "plateno", plate, "inparktime", Store.time(open.inTime),
                "staytime", String.valueOf(store.stayMinutes(open)), "orderFee", Store.fen(due));
        if (due == 0) {
            store.leave(open);
            return new Ok("出场成功", data);
        }
        return new Ok("请先缴纳停车费", data);
    }

    private static List<Object> activities(Req r, String key) {
        String want = r.s(key);
        List<Object> list = new ArrayList<>();
        for (JsonObject a : r.store.seed.activities) {
            if (want.isEmpty() || want.equals(Store.str(a, key))) {
                list.add(a);
            }
        }
        return list;
    }

    // ---- violations and charging ----

    private static Object violations(Req r) {
        String plate = r.s("hphm").toUpperCase();
        if (plate.isEmpty()) {
            return new Raw(Store.map("error_code", 203603, "reason", "车牌号不能为空", "result", null));
        }
        if (r.s("city").isEmpty()) {
            return new Raw(Store.map("error_code", 203602, "reason", "请选择查询城市", "result", null));
        }
        JsonElement found = r.store.seed.violations.get(plate);
        JsonArray lists = new JsonArray();
        for (JsonElement v : found == null ? new JsonArray() : found.getAsJsonArray()) {
            if (r.s("city").equals(Store.str(v.getAsJsonObject(), "wzcity"))) {
                lists.add(v);
            }
        }
        return new Raw(Store.map("error_code", 0, "reason", "查询成功", "result",
                Store.map("province", r.s("province"), "city", r.s("city"), "hphm", plate,
                        "hpzl", r.s("hpzl").isEmpty() ? "02" : r.s("hpzl"), "lists", lists)));
    }

    /**
     * Stations near the point, within raidus km when given, matching the name and the preference codes
     * (stars by their whole number), sorted by distance or by price: priceSort "0" highest first, "1" lowest.
     */
    private static Object stations(Req r) {
        double[] at = position(r, "latId", "lonId");
        double radius = r.s("raidus").isEmpty() ? Double.MAX_VALUE : radiusMetres(r.s("raidus"));
        String name = r.s("plName");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : r.store.seed.stations) {
            double d = Store.distance(at[0], at[1], st.get("latId").getAsDouble(), st.get("lonId").getAsDouble());
            boolean other = false;
            for (String key : new String[]{"stationStar", "openState", "chargingMode", "operationType", "chargesState",
                    "parkingType", "auxiliarySourceType"}) {
                String have = "stationStar".equals(key) ? String.valueOf((int) st.get(key).getAsDouble()) : Store.str(st, key);
                other |= !r.s(key).isEmpty() && !r.s(key).equals(have);
            }
            if (d > radius || other || (!name.isEmpty() && !Store.str(st, "plName").contains(name))) {
                continue;
            }
            JsonObject o = st.deepCopy();
            o.remove("equipment");
            JsonArray rates = (JsonArray) o.remove("rates");
            JsonObject now = rates.get(0).getAsJsonObject();
            int total = now.get("chargingRateFee").getAsInt() + now.get("chargingServiceFee").getAsInt();
            o.addProperty("chargingType", Store.str(now, "chargingType"));
            o.addProperty("rateTimeName", Store.str(now, "rateTimeName"));
            o.addProperty("rateTime", Store.str(now, "rateTime"));
            o.addProperty("chargingRateFee", Store.str(now, "chargingRateFee"));
            o.addProperty("chargingServiceFee", Store.str(now, "chargingServiceFee"));
            o.addProperty("chargingTotalFee", String.valueOf(total));
            o.addProperty("raidus", Math.round(d));
            o.addProperty("distance", Store.distanceText(d));
            list.add(o);
        }
        final boolean byPrice = !r.s("priceSort").isEmpty();
        final double[] from = at;
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                if (byPrice) {
                    int cheaper = Integer.compare(a.get("chargingTotalFee").getAsInt(), b.get("chargingTotalFee").getAsInt());
                    return "0".equals(r.s("priceSort")) ? -cheaper : cheaper;
                }
                return Double.compare(Store.distance(from[0], from[1], a.get("latId").getAsDouble(), a.get("lonId").getAsDouble()),
                        Store.distance(from[0], from[1], b.get("latId").getAsDouble(), b.get("lonId").getAsDouble()));
            }
        });
        return new ArrayList<Object>(list);
    }

    private static JsonObject station(Store store, String plNo) {
        for (JsonObject st : store.seed.stations) {
            if (Store.str(st, "plNo").equalsIgnoreCase(plNo) || Store.str(st, "stationId").equals(plNo)) {
                return st;
            }
        }
        throw new ApiError(Store.FAIL, "充电站不存在");
    }
}
