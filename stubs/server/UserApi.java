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

import server.Model.Answer;
import server.Model.Car;
import server.Model.Message;
import server.Model.Suggestion;
import server.Model.User;
import server.ParkingServer.ApiError;
import server.ParkingServer.Ok;
import server.ParkingServer.Req;

/**
 * Stand-in for the operator's backend (outside code): accounts and what hangs off them. Login by
 * SMS code or password, registration, password resets, profile, avatar upload, WeChat binding,
 * bound cars, messages, feedback and merchant applications.
 */
final class UserApi {

    private UserApi() {
    }

    static void register(ParkingServer s) {
        // -- SMS codes and login --
        s.route("user/sendverificode", false, r -> {
            String phone = r.s("phone");
            if (!Store.isPhone(phone)) {
                throw new ApiError(Store.FAIL, "请输入正确的手机号");
            }
            r.store.sendSms(phone);
            return new Ok("验证码已发送", null);
        });
        s.route("user/messCodeBeforeCheck", false, r -> {
            String phone = r.s("userPhone");
            if (!Store.isPhone(phone)) {
                throw new ApiError(Store.FAIL, "请输入正确的手机号");
            }
            if (r.store.userByPhone(phone) == null) {
                throw new ApiError(Store.NOT_REGISTERED, "该手机号未注册");
            }
            return new Ok("该手机号已注册", null);
        });
        s.route("user/checkverificode", false, r -> {
            String code = r.need("verificode", "验证码");
            String phone = r.user != null ? r.user.phone : phoneWithCode(r.store, code);
            if (phone == null || !r.store.useSms(phone, code)) {
                throw new ApiError(Store.FAIL, "验证码错误或已过期");
            }
            return Store.map("phone", phone, "token", r.s("token"), "presentList", new ArrayList<>());
        });
        s.route("user/verificationCodeLogin", false, r -> {
            String phone = r.s("userPhone");
            User u = r.store.userByPhone(phone);
            if (u == null) {
                throw new ApiError(Store.NOT_REGISTERED, "该手机号未注册");
            }
            if (!r.store.useSms(phone, r.s("verificode"))) {
                throw new ApiError(Store.FAIL, "验证码错误或已过期");
            }
            return new Ok("登录成功", loginData(r.store, u, new ArrayList<>()));
        });
        s.route("user/passwordLogin", false, r -> {
            User u = r.store.userByPhone(r.s("userPhone"));
            if (u != null && (u.password == null || u.password.isEmpty())) {
                throw new ApiError(Store.FAIL, "该账号未设置密码，请使用验证码登录");
            }
            if (u == null || !u.password.equals(r.s("userPassword"))) {
                throw new ApiError(Store.FAIL, "手机号或密码错误");
            }
            return new Ok("登录成功", loginData(r.store, u, new ArrayList<>()));
        });
        s.route("user/userRegistration", false, r -> {
            String phone = r.s("userPhone");
            if (!Store.isPhone(phone)) {
                throw new ApiError(Store.FAIL, "请输入正确的手机号");
            }
            if (r.store.userByPhone(phone) != null) {
                throw new ApiError(Store.FAIL, "该手机号已注册，请直接登录");
            }
            if (!Store.isGoodPassword(r.s("userPassword"))) {
                throw new ApiError(Store.FAIL, "请输入8～18位数字加字母密码");
            }
            if (!r.store.useSms(phone, r.s("verificode"))) {
                throw new ApiError(Store.FAIL, "验证码错误或已过期");
            }
            User u = r.store.newUser(phone);
            u.password = r.s("userPassword");
            List<Object> presents = new ArrayList<>();
            Model.CouponRule gift = r.store.rule(r.store.seed.registerGiftRule);
            if (gift != null) {
                Model.Coupon c = r.store.grantCoupon(u, gift);
                presents.add(Store.map("cardName", gift.cardName, "validTimeDesc", "有效期至" + Store.date(c.endTime)));
                r.store.addMessage(u.custId, "3", "注册礼包", "恭喜注册成功，" + gift.cardName + "已放入您的卡包");
            }
            return new Ok("注册成功", loginData(r.store, u, presents));
        });
        s.route("user/setPassword", true, r -> {
            User u = r.user();
            if (!Store.isGoodPassword(r.s("userPassword"))) {
                throw new ApiError(Store.FAIL, "请输入8～18位数字加字母密码");
            }
            u.password = r.s("userPassword");
            return new Ok("密码设置成功", null);
        });
        s.route("user/changePassword", true, r -> {
            User u = r.user();
            if (u.password == null || !u.password.equals(r.s("oldPassWord"))) {
                throw new ApiError(Store.FAIL, "原密码错误");
            }
            if (!Store.isGoodPassword(r.s("newPassWord"))) {
                throw new ApiError(Store.FAIL, "请输入8～18位数字加字母密码");
            }
            u.password = r.s("newPassWord");
            return new Ok("密码修改成功", null);
        });
        s.route("user/userRecoverPasswordCheck", false, r -> {
            String phone = r.s("userPhone");
            User u = r.store.userByPhone(phone);
            if (u == null) {
                throw new ApiError(Store.NOT_REGISTERED, "该手机号未注册");
            }
            if (!Store.isGoodPassword(r.s("userPassword"))) {
                throw new ApiError(Store.FAIL, "请输入8～18位数字加字母密码");
            }
            if (!r.store.useSms(phone, r.s("verificode"))) {
                throw new ApiError(Store.FAIL, "验证码错误或已过期");
            }
            u.password = r.s("userPassword");
            r.store.tokens.values().removeIf(u.custId::equals);
            return new Ok("密码重置成功", null);
        });
        s.route("user/logout", true, r -> {
            r.store.tokens.remove(r.s("token"));
            return new Ok("已退出登录", null);
        });
        s.route("user/updateUserChangeOrgId", true, r -> {
            User u = r.user();
            if (!r.s("orgId").isEmpty()) {
                u.orgId = r.s("orgId");
            }
            return null;
        });
        s.route("user/alias", true, r -> {
            r.user().alias = r.s("alias");
            return null;
        });

        // -- profile --
        s.route("user/queryUserInfo", true, r -> userInfo(r.store, r.user(), r.s("token")));
        s.route("user/queryCustPersonBaseInfo", true, r -> {
            User u = r.user();
            return Store.map("custId", u.custId, "phone", u.phone, "custNickname", u.nickname, "sex", u.sex,
                    "birthDate", u.birthDate, "headPicUrl", u.headPicUrl);
        });
        s.route("user/updateCustPersonBaseInfo", true, r -> {
            User u = r.user();
            String sex = r.s("sex");
            if (!sex.isEmpty() && !"1".equals(sex) && !"2".equals(sex)) {
                throw new ApiError(Store.FAIL, "性别格式错误");
            }
            String birth = r.s("birthDate");
            if (!birth.isEmpty() && Store.parseTime(birth) < 0) {
                throw new ApiError(Store.FAIL, "出生日期格式错误");
            }
            if (!r.s("custNickname").isEmpty()) {
                u.nickname = r.s("custNickname");
            }
            if (!sex.isEmpty()) {
                u.sex = sex;
            }
            if (!birth.isEmpty()) {
                u.birthDate = birth;
            }
            if (!r.s("headPicUrl").isEmpty()) {
                u.headPicUrl = r.s("headPicUrl");
            }
            return new Ok("修改成功", null);
        });
        s.route("pic/uploadPic", true, r -> {
            ParkingServer.Part file = r.files.get("picFile");
            if (file == null || file.bytes.length == 0) {
                throw new ApiError(Store.FAIL, "请选择图片");
            }
            String lower = file.fileName.toLowerCase();
            String ext = lower.endsWith(".png") ? ".png" : lower.endsWith(".jpeg") ? ".jpeg" : ".jpg";
            String name = "t" + r.s("fileType") + "_" + r.user().custId + "_" + r.store.nextId() + ext;
            r.store.files.put(name, file.bytes);
            return r.store.fileBase + "files/" + name;
        });
        s.route("user/shareInfo", true, r -> {
            JsonObject share = r.store.seed.shareInfo;
            return Store.map("title", Store.str(share, "title"), "content", Store.str(share, "content"),
                    "url", Store.str(share, "url") + "?inviter=" + r.user().custId, "imagePath", Store.str(share, "imagePath"));
        });

        // -- WeChat binding --
        s.route("wxPublicUser/getTokenByOpenId", false, r -> {
            String openid = r.need("openid", "openid");
            for (User u : r.store.users) {
                if (openid.equals(u.openid)) {
                    return new Ok("登录成功", loginData(r.store, u, new ArrayList<>()));
                }
            }
            throw new ApiError(Store.NOT_BOUND, "该微信尚未绑定手机号");
        });
        s.route("wxPublicUser/bindCustByOpenId", false, r -> {
            String openid = r.need("openid", "openid");
            String phone = r.s("phoneNum");
            if (!Store.isPhone(phone)) {
                throw new ApiError(Store.FAIL, "请输入正确的手机号");
            }
            if (!r.store.useSms(phone, r.s("verifyCode"))) {
                throw new ApiError(Store.FAIL, "验证码错误或已过期");
            }
            User u = r.store.userByPhone(phone);
            if (u == null) {
                u = r.store.newUser(phone);
            }
            for (User other : r.store.users) {
                if (openid.equals(other.openid) && other != u) {
                    other.openid = null;
                }
            }
            u.openid = openid;
            u.bindingType = r.s("bindingType");
            return new Ok("绑定成功", loginData(r.store, u, new ArrayList<>()));
        });

        // -- cars --
        s.route("user/car/queryUserCars", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Car c : r.store.carsOf(r.user())) {
                list.add(Store.map("id", c.id, "carNumber", c.carNumber, "carNumberColor", c.carNumberColor,
                        "examineState", c.examineState, "examineStateMsg", c.examineStateMsg,
                        "cerPicturePath", c.cerPicturePath));
            }
            return list;
        });
        s.route("user/car/userCarsInfoEdit", true, UserApi::editCars);

        // -- messages --
        s.route("push/getLatestPushedMessages", true, new ArrayList<>(), r -> {
            Map<String, Message> latest = new LinkedHashMap<>();
            for (Message m : messagesOf(r.store, r.user(), "")) {
                if (!latest.containsKey(m.msgType)) {
                    latest.put(m.msgType, m);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Message m : latest.values()) {
                list.add(messageView(m));
            }
            return list;
        });
        s.route("push/getPushedMessageDetailsNewVersion", true, Store.page(new ArrayList<>(), 1, 20), r -> {
            List<Object> list = new ArrayList<>();
            for (Message m : messagesOf(r.store, r.user(), r.s("msgType"))) {
                list.add(messageView(m));
            }
            return Store.page(list, r.i("pageNum", 1), r.i("pageSize", 20));
        });
        s.route("push/deletePushedMessageDetails", true, r -> {
            String type = r.s("msgType");
            String custId = r.user().custId;
            r.store.messages.removeIf(m -> custId.equals(m.custId) && (type.isEmpty() || type.equals(m.msgType)));
            return true;
        });

        // -- feedback --
        s.route("suggest/getFeedbackType", false, new ArrayList<>(), r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject t : r.store.seed.feedbackTypes) {
                list.add(Store.map("code", Store.str(t, "code"), "feedbackCode", Store.str(t, "code"), "name", Store.str(t, "name")));
            }
            return list;
        });
        s.route("suggest/saveFeedbackAndSuggest", true, r -> {
            User u = r.user();
            String desc = r.need("suggestDesc", "反馈内容");
            List<String> images = new ArrayList<>();
            for (String k : new String[]{"suggestImgUrl1", "suggestImgUrl2", "suggestImgUrl3"}) {
                if (!r.s(k).isEmpty()) {
                    images.add(r.s(k));
                }
            }
            long now = r.store.now();
            if (!r.s("suggestId").isEmpty()) {
                Suggestion thread = suggestion(r.store, u, r.s("suggestId"));
                thread.answers.add(new Answer(now, desc, "1"));
                thread.images.addAll(images);
                return new Ok("提交成功", null);
            }
            if (!typeExists(r.store, r.s("feedbackCode"))) {
                throw new ApiError(Store.FAIL, "请选择反馈类型");
            }
            Suggestion t = new Suggestion();
            t.id = r.store.nextId();
            t.custId = u.custId;
            t.feedbackCode = r.s("feedbackCode");
            t.suggestDesc = desc;
            t.images = images;
            t.createTime = now;
            t.answers.add(new Answer(now, desc, "1"));
            t.answers.add(new Answer(now + 1000, "感谢您的反馈，客服会在1个工作日内处理并回复您。", "2"));
            r.store.seed.suggestions.add(0, t);
            return new Ok("提交成功", null);
        });
        s.route("suggest/queryTdCCustSuggestForAPP", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Suggestion t : r.store.seed.suggestions) {
                if (r.user().custId.equals(t.custId)) {
                    String last = t.answers.isEmpty() ? "1" : t.answers.get(t.answers.size() - 1).userType;
                    list.add(Store.map("id", t.id, "feedbackCode", t.feedbackCode, "feedbackName", typeName(r.store, t.feedbackCode),
                            "suggestDesc", t.suggestDesc, "createDate", Store.time(t.createTime),
                            "replyState", "2".equals(last) ? "1" : "0", "imgUrls", t.images));
                }
            }
            return list;
        });
        s.route("suggest/queryTdCCustSuggestDetail", true, r -> {
            Suggestion t = suggestion(r.store, r.user(), r.need("suggestId", "反馈编号"));
            List<Object> list = new ArrayList<>();
            for (Answer a : t.answers) {
                list.add(Store.map("createDate", Store.time(a.createTime), "suggestAnswer", a.suggestAnswer, "userType", a.userType));
            }
            return list;
        });

        // -- merchant / owner applications --
        s.route("custBusiness/saveTdCCustBusiness", true, r -> {
            for (String k : new String[]{"businessType", "businessName", "contactPhone"}) {
                r.need(k, "businessType".equals(k) ? "认证类型" : "businessName".equals(k) ? "名称" : "联系电话");
            }
            Model.Business b = new Model.Business();
            b.id = r.store.nextId();
            b.custId = r.user().custId;
            for (String k : new String[]{"businessType", "businessName", "businessLicenceNumber", "beginDate", "legalPersonName",
                    "operatorName", "contactPhone", "businessAddress", "businessCarNumber", "remark", "picPaths"}) {
                b.fields.put(k, r.s(k));
            }
            b.createTime = r.store.now();
            r.store.businesses.add(0, b);
            return new Ok("提交成功，请等待审核", null);
        });
        s.route("custBusiness/queryTdCCustBusinessForPage", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Model.Business b : r.store.businesses) {
                if (r.user().custId.equals(b.custId)) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>(b.fields);
                    m.put("id", b.id);
                    m.put("createDate", b.createTime);
                    m.put("examineState", b.examineState);
                    list.add(m);
                }
            }
            return Store.page(list, r.i("pageNum", 1), r.i("pageSize", 20));
        });
    }

    /** The phone an outstanding code was sent to (a code check without a login). */
    private static String phoneWithCode(Store store, String code) {
        for (Map.Entry<String, Model.Sms> e : store.smsCodes.entrySet()) {
            if (e.getValue().code.equals(code)) {
                return e.getKey();
            }
        }
        return null;
    }

    private static Map<String, Object> loginData(Store store, User u, List<Object> presents) {
        return Store.map("token", store.login(u), "custId", u.custId, "phone", u.phone, "presentList", presents);
    }

    static Map<String, Object> userInfo(Store store, User u, String token) {
        boolean hasPassword = u.password != null && !u.password.isEmpty();
        boolean hasPayPassword = u.payPassword != null && !u.payPassword.isEmpty();
        return Store.map("custId", u.custId, "userId", u.custId, "phone", u.phone, "userPhone", u.phone,
                "custNickname", u.nickname, "sex", u.sex, "birthDate", u.birthDate, "headPicUrl", u.headPicUrl,
                "orgId", u.orgId, "operCode", u.operCode, "token", token,
                "totalScore", String.valueOf(u.score), "isPresent", u.isPresent,
                "passwordExits", hasPassword ? "1" : "0", "isPettyPayPass", hasPayPassword ? "1" : "0",
                "pettyPayAmount", u.pettyPayAmount, "pettyPayState", u.pettyPayState,
                "msgPushState", u.msgPushState, "directDebitState", u.directDebitState,
                "openAcctType", u.openAcctType, "acctBalance", Store.fen(Store.balance(u)),
                "carCount", store.carsOf(u).size());
    }

    /** optType "00" binds cars, "01" unbinds them, "02" sends a licence photo for certification. */
    private static Object editCars(Req r) {
        User u = r.user();
        Store store = r.store;
        JsonArray list = r.array("carNumbers");
        if (list.size() == 0) {
            throw new ApiError(Store.FAIL, "请选择车辆");
        }
        String opt = r.s("optType");
        if ("00".equals(opt)) {
            List<Car> mine = store.carsOf(u);
            List<Car> added = new ArrayList<>();
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                String plate = Store.str(o, "carNumber").trim().toUpperCase();
                if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{4,5}[A-Z0-9\\u4e00-\\u9fa5]")) {
                    throw new ApiError(Store.FAIL, "车牌号格式不正确");
                }
                for (Car c : store.cars) {
                    if (c.carNumber.equalsIgnoreCase(plate)) {
                        if (c.custId.equals(u.custId)) {
                            throw new ApiError(Store.CAR_DUPLICATE, "车牌" + plate + "已绑定，请勿重复绑定");
                        }
                        throw new ApiError(Store.CAR_TAKEN, "车牌" + plate + "已被其他账号绑定");
                    }
                }
                if (mine.size() + added.size() >= 5) {
                    throw new ApiError(Store.FAIL, "每个账号最多绑定5辆车");
                }
                Car c = new Car();
                c.id = store.nextId();
                c.custId = u.custId;
                c.carNumber = plate;
                String color = Store.str(o, "carNumberColor");
                c.carNumberColor = color.isEmpty() ? "0" : color;
                added.add(c);
            }
            store.cars.addAll(added);
            boolean present = false;
            Model.CouponRule gift = store.rule(store.seed.bindCarGiftRule);
            if (u.isPresent == 0 && gift != null) {
                store.grantCoupon(u, gift);
                store.addMessage(u.custId, "3", "绑车有礼", "首次绑定车辆成功，" + gift.cardName + "已放入您的卡包");
                present = true;
            }
            u.isPresent = 1;
            return new Ok("绑定成功", present);
        }
        if ("01".equals(opt)) {
            int removed = 0;
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                String id = Store.str(o, "id");
                String plate = Store.str(o, "carNumber");
                for (Car c : new ArrayList<>(store.cars)) {
                    if (c.custId.equals(u.custId) && (c.id.equals(id) || c.carNumber.equalsIgnoreCase(plate))) {
                        store.cars.remove(c);
                        removed++;
                    }
                }
            }
            if (removed == 0) {
                throw new ApiError(Store.FAIL, "车辆不存在");
            }
            return new Ok("解绑成功", true);
        }
        if ("02".equals(opt)) {
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                Car car = null;
                for (Car c : store.carsOf(u)) {
                    if (c.id.equals(Store.str(o, "id")) || c.carNumber.equalsIgnoreCase(Store.str(o, "carNumber"))) {
                        car = c;
                    }
                }
                if (car == null) {
                    throw new ApiError(Store.FAIL, "车辆不存在");
                }
                if (Store.str(o, "cerPicturePath").isEmpty()) {
                    throw new ApiError(Store.FAIL, "请上传行驶证照片");
                }
                car.cerPicturePath = Store.str(o, "cerPicturePath");
                car.examineState = "1";
                car.examineStateMsg = "审核中";
            }
            return new Ok("提交成功，请等待审核", true);
        }
        throw new ApiError(Store.FAIL, "不支持的操作类型");
    }

    private static List<Message> messagesOf(Store store, User u, String type) {
        List<Message> list = new ArrayList<>();
        for (Message m : store.messages) {
            if ((m.custId == null || m.custId.isEmpty() || u.custId.equals(m.custId)) && (type.isEmpty() || type.equals(m.msgType))) {
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    private static Map<String, Object> messageView(Message m) {
        return Store.map("id", m.id, "msgType", m.msgType, "title", m.title, "msgContent", m.msgContent,
                "msgTime", Store.time(m.time));
    }

    private static Suggestion suggestion(Store store, User u, String id) {
        for (Suggestion t : store.seed.suggestions) {
            if (t.id.equals(id) && u.custId.equals(t.custId)) {
                return t;
            }
        }
        throw new ApiError(Store.FAIL, "反馈记录不存在");
    }

    private static boolean typeExists(Store store, String code) {
        return !typeName(store, code).isEmpty();
    }

    private static String typeName(Store store, String code) {
        for (JsonObject t : store.seed.feedbackTypes) {
            if (Store.str(t, "code").equals(code)) {
                return Store.str(t, "name");
            }
        }
        return "";
    }
}
