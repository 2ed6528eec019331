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

import server.Model.Acct;
import server.Model.Coupon;
import server.Model.CouponRule;
import server.Model.InvoiceTitle;
import server.Model.Park;
import server.Model.PayOrder;
import server.Model.Record;
import server.Model.Score;
import server.Model.User;
import server.Model.VipCard;
import server.Model.VipOrder;
import server.Model.VipProduct;
import server.ParkingServer.ApiError;
import server.ParkingServer.Ok;
import server.ParkingServer.Req;

/**
 * Stand-in for the operator's backend (outside code): money and rewards. Balance payments are real
 * (balance deducted, orders settled, points given); the third-party channels (UnionPay, Alipay,
 * WeChat) are billing stand-ins and answer unpaid, so their orders stay WAIT_BUYER_PAY unless a
 * test marks one paid (ParkingServer.markPaid). Also recharge options and park cards, coupons,
 * points and their exchange, daily check-in, monthly (VIP) cards, invoices, the small-amount
 * password-free settings and the password-free payment accounts.
 */
final class PayApi {

    private PayApi() {
    }

    static void register(ParkingServer s) {
        // -- third-party payment orders --
        s.route("unionpay/doOrderCreate", false, PayApi::createPayOrder);
        s.route("unionpay/doPay", false, r -> {
            Store store = r.store;
            String rlt = r.need("rltOrderId", "订单号");
            String channel = r.s("payType");
            if (!"1".equals(channel) && !"2".equals(channel) && !"25".equals(channel)) {
                throw new ApiError(Store.FAIL, "不支持的支付方式");
            }
            PayOrder po = payOrderByRlt(store, rlt);
            Record rec = po == null && "100".equals(r.s("orderBigType")) ? ParkApi.payableRecord(store, rlt) : null;
            if (rec != null) {
                if ("3".equals(rec.state)) {
                    throw new ApiError(Store.FAIL, "订单已支付");
                }
                po = newPayOrder(store, r.user == null ? null : r.user.custId, "100", r.s("payOrderType"));
                po.rltOrderId = rec.orderId;
                po.parkOrderIds.add(rec.orderId);
                po.totalFee = store.due(rec);
                po.actFee = po.totalFee;
            }
            if (po == null) {
                VipOrder vo = vipOrder(store, rlt);
                if (vo == null) {
                    throw new ApiError(Store.FAIL, "订单不存在");
                }
                if (vo.paid) {
                    throw new ApiError(Store.FAIL, "订单已支付");
                }
                po = newPayOrder(store, vo.custId, "300", "301");
                po.rltOrderId = vo.orderId;
                po.vipOrderId = vo.orderId;
                po.totalFee = vo.fee;
                po.actFee = vo.fee;
            }
            if ("TRADE_SUCCESS".equals(po.status)) {
                throw new ApiError(Store.FAIL, "订单已支付");
            }
            po.payType = channel;
            po.payOrderId = store.orderNo("PO");
            store.lastPayOrderId = po.payOrderId;
            // The app-pay request is built only from the local pay order number. The UnionPay "tn"
            // is that number without its first two characters, not a number issued by UnionPay.
            // The Alipay and WeChat strings carry no signature and no prepay id. The channels' own
            // SDKs therefore cannot complete a payment with them. In this class only
            // completePayOrder sets a pay order to TRADE_SUCCESS, so the order stays unpaid until
            // that is called.
            String request = "25".equals(channel)
                    ? store.gson.toJson(Store.map("tn", po.payOrderId.substring(2)))
                    : ("1".equals(channel) ? "alipay" : "wxpay") + "?out_trade_no=" + po.payOrderId + "&total_fee=" + po.actFee;
            return Store.map("payOrderId", po.payOrderId, "rltOrderId", po.rltOrderId, "appPayRequest", request,
                    "orderActFee", Store.fen(po.actFee));
        });
        s.route("unionpay/doOrderQuery", false, r -> {
            PayOrder po = payOrder(r.store, r.need("payOrderId", "支付订单号"));
            if (po == null) {
                throw new ApiError(Store.FAIL, "支付订单不存在");
            }
            return Store.map("payOrderId", po.payOrderId, "rltOrderId", po.rltOrderId, "status", po.status,
                    "orderBigType", po.orderBigType, "orderActFee", Store.fen(po.actFee));
        });
        s.route("consumePresentIntegral/paySuccessPresentIntegral", true, r -> {
            PayOrder po = payOrder(r.store, r.s("payOrderId"));
            long points = po != null && "TRADE_SUCCESS".equals(po.status) && r.user().custId.equals(po.custId) ? po.points : 0;
            return Store.map("score", String.valueOf(points), "presentIntegral", String.valueOf(points),
                    "totalScore", String.valueOf(r.user().score));
        });

        // -- balance payments --
        s.route("appAccountPay/accountPay", true, PayApi::accountPay);
        s.route("appAccountPay/zeroPay", true, r -> {
            User u = r.user();
            Record rec = ParkApi.payableRecord(r.store, r.need("orderId", "订单号"));
            Coupon c = r.store.couponOf(u, r.s("couponPersonId"));
            if (c == null || !r.store.usable(c)) {
                throw new ApiError(Store.FAIL, "优惠券不可用");
            }
            if ("3".equals(rec.state)) {
                throw new ApiError(Store.FAIL, "订单已支付");
            }
            long due = r.store.due(rec);
            long off = r.store.discount(c, due);
            if (due - off > 0) {
                throw new ApiError(Store.FAIL, "优惠后仍需支付" + Store.yuan(due - off) + "元，请选择支付方式");
            }
            useCoupon(c, rec.orderId);
            r.store.settle(rec, 0, off, "优惠券");
            r.store.addMessage(u.custId, "2", "缴费成功", "车辆" + rec.carNumber + "停车费已使用优惠券抵扣");
            return new Ok("支付成功", null);
        });

        // -- balance and recharge --
        s.route("appAcctRecharge/getAccoutBalance", true, r -> {
            User u = r.user();
            return Store.map("acctBalance", Store.fen(Store.balance(u)), "rechargeAccount", Store.fen(u.rechargeFee),
                    "giftAccount", Store.fen(u.giftFee), "rechargeAccountName", "充值余额", "giftAccountName", "赠送余额",
                    "accountRemind", "赠送余额不可提现，支付时优先使用充值余额");
        });
        s.route("appAcctRecharge/getAccountRechargeAmountPrivilege", true, r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject p : r.store.seed.privileges) {
                long pay = p.get("pay").getAsLong();
                long gift = p.get("gift").getAsLong();
                list.add(Store.map("code", Store.fen(pay), "name", Store.yuan(pay) + "元", "rechargeCode", Store.fen(pay),
                        "privilegeCode", Store.fen(pay + gift),
                        "privilegeDesc", gift > 0 ? "充" + Store.yuan(pay) + "送" + Store.yuan(gift) + "元" : ""));
            }
            return Store.map("acctBalance", Store.fen(Store.balance(r.user())), "reminder", "充值金额仅限停车缴费使用",
                    "privilegeType", "1", "privilegeDesc", "充值有礼，多充多送", "privilegeList", list);
        });
        s.route("appAcctRecharge/queryAccountDetailsForPage", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Model.Ledger l : r.store.ledger) {
                if (r.user().custId.equals(l.custId)) {
                    list.add(Store.map("opTime", Store.time(l.opTime), "payType", ledgerPayType(l.payType), "payDetail", l.payDetail,
                            "changeFeeDetail", (l.change >= 0 ? "+" : "-") + Store.yuan(Math.abs(l.change)),
                            "changeFee", String.valueOf(l.change)));
                }
            }
            return Store.page(list, r.i("pageNum", 1), r.i("pageSize", 20));
        });
        s.route("appAcctRecharge/getParkCardByRechargeCard", true, r -> {
            Model.ParkCard card = parkCard(r.store, r.need("cardNo", "卡号"));
            if (card.usedBy != null) {
                throw new ApiError(Store.FAIL, "该卡已充值，不能重复使用");
            }
            return Store.map("cardNo", card.cardNo, "cardName", card.cardName, "totalFee", Store.fen(card.totalFee),
                    "cardState", card.usedBy == null ? "0" : "1", "needPay", false, "isNeedPay", false);
        });
        s.route("appAcctRecharge/accountRechargeByRechargeCard", true, r -> {
            User u = r.user();
            Model.ParkCard card = parkCard(r.store, r.need("cardNo", "卡号"));
            if (card.usedBy != null) {
                throw new ApiError(Store.FAIL, "该卡已充值，不能重复使用");
            }
            String secret = r.s("cardSecret");
            if (card.secret != null && !card.secret.isEmpty() && !card.secret.equals(secret)) {
                throw new ApiError(Store.CARD_RETRY, "卡密码错误，请重新输入");
            }
            card.usedBy = u.custId;
            r.store.credit(u, card.totalFee, 0, "储值卡充值", card.cardName + card.cardNo);
            r.store.addMessage(u.custId, "2", "充值成功", "储值卡充值" + Store.yuan(card.totalFee) + "元已到账");
            return new Ok("充值成功，" + Store.yuan(card.totalFee) + "元已到账", null);
        });

        // -- coupons --
        s.route("couponPerson/getCouponPerson", true, r -> {
            String state = r.s("isUesed");
            List<Object> list = new ArrayList<>();
            for (Coupon c : couponsOf(r.store, r.user())) {
                boolean expired = r.store.now() > c.endTime;
                boolean show = "1".equals(state) ? c.used : "3".equals(state) ? !c.used && expired : r.store.usable(c);
                if (show) {
                    list.add(r.store.couponView(c));
                }
            }
            return list;
        });
        s.route("couponPerson/getCouponPersonAvailable", true, r -> {
            long fee = Math.max(0, r.fen("parkingFee"));
            List<Object> list = new ArrayList<>();
            for (Coupon c : couponsOf(r.store, r.user())) {
                if (r.store.usable(c) && r.store.discount(c, fee) > 0) {
                    Map<String, Object> v = r.store.couponView(c);
                    v.put("discountFee", Store.fen(r.store.discount(c, fee)));
                    v.put("custCardId", c.id);
                    list.add(v);
                }
            }
            return list;
        });
        s.route("couponPerson/deleteCouponPerson", true, r -> {
            Coupon c = r.store.couponOf(r.user(), r.s("id").isEmpty() ? r.s("cardNo") : r.s("id"));
            if (c == null) {
                throw new ApiError(Store.FAIL, "优惠券不存在");
            }
            c.deleted = true;
            return new Ok("删除成功", null);
        });
        s.route("couponPerson/bindingPersonCoupon", true, r -> {
            String code = r.need("cardNo", "券码");
            for (Model.BarCoupon b : r.store.seed.barCoupons) {
                if (b.code.equals(code)) {
                    if (b.boundBy != null) {
                        throw new ApiError(Store.FAIL, "该优惠券已被领取");
                    }
                    CouponRule rule = r.store.rule(b.ruleNo);
                    Coupon c = r.store.grantCoupon(r.user(), rule);
                    c.cardNo = b.code;
                    b.boundBy = r.user().custId;
                    return new Ok("绑定成功，" + rule.cardName + "已放入卡包", null);
                }
            }
            throw new ApiError(Store.FAIL, "无效的优惠券码");
        });
        final java.util.Set<String> told = new java.util.HashSet<>();
        s.route("couponPerson/userPersoGetCouponAndOpen", false, r -> {
            List<Object> rules = new ArrayList<>();
            CouponRule gift = r.store.rule(r.store.seed.registerGiftRule);
            if (gift != null) {
                rules.add(Store.map("cardName", gift.cardName,
                        "discValue", "1".equals(gift.couponType) ? Store.fen(gift.cutValue) : gift.discValue, "extendReark", gift.cardContent,
                        "fullCutValueAllName", r.store.discountName(gift), "validityMsg", "领取后" + gift.validDays + "天内有效"));
            }
            // the account-opening gift is offered to a visitor without an account; a user whose account
            // it was put into is shown it once
            boolean got = false;
            for (Coupon c : r.store.coupons) {
                got |= r.user != null && gift != null && c.custId.equals(r.user.custId) && gift.cardNo.equals(c.ruleNo);
            }
            boolean open = got && told.add(r.user.custId);
            boolean offer = (r.user == null || open) && gift != null;
            return Store.map("isActivity", offer ? 1 : 0, "isOpen", open ? 1 : 0, "tdCCouponRuleDTOs", rules);
        });

        // -- points --
        s.route("couponRule/queryCouponRuleList", true, r -> {
            String type = r.s("cardType");
            boolean known = false;
            for (CouponRule c : r.store.couponRules) {
                known |= c.exchangeable && type.equals(c.cardType);
            }
            List<Object> list = new ArrayList<>();
            for (CouponRule c : r.store.couponRules) {
                if (c.exchangeable && (!known || type.equals(c.cardType))) {
                    list.add(ruleView(r.store, c, r.user()));
                }
            }
            return list;
        });
        s.route("integral/tradeIntegral4Coupon", true, r -> {
            User u = r.user();
            CouponRule rule = r.store.rule(r.need("cardNo", "兑换券"));
            if (rule == null || !rule.exchangeable) {
                throw new ApiError(Store.FAIL, "该券不可兑换");
            }
            int num = Math.max(1, r.i("tradeNum", 1));
            long need = (long) rule.needIntegral * num;
            if (u.score < need) {
                throw new ApiError(Store.FAIL, "积分不足，还差" + (need - u.score) + "积分");
            }
            Coupon last = null;
            for (int i = 0; i < num; i++) {
                last = r.store.grantCoupon(u, rule);
            }
            Score sc = r.store.addScore(u, -need, "兑换" + rule.cardName, "-100");
            sc.num = num;
            sc.ruleNo = rule.cardNo;
            sc.effDate = last.beginTime;
            sc.expDate = last.endTime;
            return new Ok("兑换成功", exchangeView(r.store, sc, u));
        });
        s.route("integral/getCouponByScoreDetail", true, r -> {
            for (Score sc : r.store.scores) {
                if (sc.id.equals(r.s("scoreDetailId")) && r.user().custId.equals(sc.custId) && sc.ruleNo != null) {
                    return exchangeView(r.store, sc, r.user());
                }
            }
            throw new ApiError(Store.FAIL, "兑换记录不存在");
        });
        s.route("integral/queryCustScoreDetail", true, r -> {
            Map<String, List<Object>> months = new LinkedHashMap<>();
            String t = r.s("timeType");
            long from = "1".equals(t) ? Store.addMonths(r.store.now(), -1) : "2".equals(t) ? Store.addMonths(r.store.now(), -3)
                    : "3".equals(t) ? Store.addMonths(r.store.now(), -6) : -1;
            for (Score sc : scoresOf(r.store, r.user(), "-100", from, -1)) {
                String month = Store.date(sc.createTime).substring(0, 7);
                if (!months.containsKey(month)) {
                    months.put(month, new ArrayList<>());
                }
                months.get(month).add(scoreView(sc));
            }
            List<Object> groups = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : months.entrySet()) {
                groups.add(Store.map("month", e.getKey(), "dataList", e.getValue()));
            }
            return groups;
        });
        s.route("score/queryCustScoreDetailNewVersion", true, r -> {
            List<Object> list = new ArrayList<>();
            String type = "0".equals(r.s("resourceBigType")) ? "" : r.s("resourceBigType");
            for (Score sc : scoresOf(r.store, r.user(), type, Store.parseTime(r.s("beginTime")), Store.parseTime(r.s("endTime")))) {
                list.add(scoreView(sc));
            }
            Map<String, Object> page = Store.page(list, r.i("pageNum", 1), r.i("pageSize", 20));
            page.put("totalScore", String.valueOf(r.user().score));
            return page;
        });

        // -- daily check-in --
        s.route("custSign/getCustSign", true, r -> signedToday(r.store, r.user()) ? "1" : "0");
        s.route("custSign/querySignInfo", true, r -> signInfo(r.store, r.user()));
        s.route("custSign/saveCustSign", true, r -> {
            User u = r.user();
            if (signedToday(r.store, u)) {
                throw new ApiError(Store.FAIL, "今天已经签到过了，明天再来吧");
            }
            int day = nextSignDay(r.store, u);
            int points = signPoints(r.store, day);
            u.signDays = day;
            u.signDate = Store.date(r.store.now());
            r.store.addScore(u, points, "每日签到（连续第" + day + "天）", "900");
            return new Ok("签到成功，获得" + points + "积分", Store.map("score", points, "continueSignNum", day,
                    "totalScore", String.valueOf(u.score)));
        });

        // -- monthly (VIP) cards --
        s.route("applyVipCard/queryParkListForVipCard", false, r -> {
            String name = r.s("plName");
            List<Object> hot = new ArrayList<>();
            List<Object> all = new ArrayList<>();
            for (Park p : r.store.parks) {
                if (products(r.store, p.plNo).isEmpty()) {
                    continue;
                }
                Map<String, Object> v = Store.map("plName", p.name, "plNo", p.plNo, "orgId", p.orgId, "address", p.address);
                if (p.hot) {
                    hot.add(v);
                }
                if (name.isEmpty() || p.name.contains(name) || p.address.contains(name)) {
                    all.add(v);
                }
            }
            return Store.map("hotParkList", hot, "parkList", all);
        });
        s.route("applyVipCard/queryVipCardInfoByPlNo", true, r -> {
            Park p = r.store.park(r.need("plNo", "车场编号"));
            if (p == null) {
                throw new ApiError(Store.FAIL, "车场不存在");
            }
            List<Object> list = new ArrayList<>();
            for (VipProduct v : products(r.store, p.plNo)) {
                list.add(Store.map("cardNo", v.cardNo, "cardName", v.cardName, "cardType", v.cardType, "carType", v.carType,
                        "price", Store.fen(v.price), "discValue", v.discValue, "giveFee", Store.fen(v.giveFee), "remark", v.remark,
                        "plNo", p.plNo, "plName", p.name));
            }
            VipCard current = validCard(r.store, r.s("carNumber"), p.plNo);
            return Store.map("vipCardList", list, "plNo", p.plNo, "plName", p.name,
                    "expDate", current == null ? "" : Store.date(current.expDate));
        });
        s.route("vip/createVipCardOrder", true, PayApi::createVipOrder);
        s.route("parkvip/queryVipCardsByCustId", true, r -> {
            List<Object> list = new ArrayList<>();
            for (VipCard v : r.store.vipCards) {
                if (r.user().custId.equals(v.custId)) {
                    list.add(vipCardView(r.store, v));
                }
            }
            return list;
        });
        s.route("parkvip/queryVipCardMsgByCardNo", true, r -> {
            List<Object> list = new ArrayList<>();
            for (VipCard v : r.store.vipCards) {
                if (r.user().custId.equals(v.custId) && (v.custCardNo.equals(r.s("cardNo")) || v.cardNo.equals(r.s("cardNo")))) {
                    list.add(vipCardView(r.store, v));
                    break;
                }
            }
            // a card on sale (CardBuyActivity asks for the lots of the card type picked)
            for (VipProduct v : r.store.seed.vipProducts) {
                if (list.isEmpty() && v.cardNo.equals(r.s("cardNo"))) {
                    Park p = r.store.park(v.plNo);
                    list.add(Store.map("cardNo", v.cardNo, "cardName", v.cardName, "cardType", v.cardType, "carType", v.carType,
                            "actPrice", v.price, "discount", v.discValue.isEmpty() ? 10 : Double.parseDouble(v.discValue),
                            "parkList", Collections.singletonList(Store.map("parkName", p == null ? "" : p.name, "parkNo", v.plNo))));
                }
            }
            if (list.isEmpty()) {
                throw new ApiError(Store.FAIL, "会员卡不存在");
            }
            return list;
        });

        // -- invoices --
        s.route("invoice/queryCustInvoiceInfoList", true, r -> {
            List<Object> list = new ArrayList<>();
            for (InvoiceTitle t : r.store.seed.invoiceTitles) {
                if (r.user().custId.equals(t.custId)) {
                    list.add(titleView(t));
                }
            }
            return list;
        });
        s.route("invoice/insertCustInvoiceInfo", true, r -> {
            InvoiceTitle t = new InvoiceTitle();
            t.id = r.store.nextId();
            t.custId = r.user().custId;
            fillTitle(r, t);
            r.store.seed.invoiceTitles.add(t);
            return new Ok("保存成功", null);
        });
        s.route("invoice/updateCustInvoiceInfo", true, r -> {
            fillTitle(r, title(r.store, r.user(), r.need("id", "抬头编号")));
            return new Ok("保存成功", null);
        });
        s.route("invoice/deleteCustInvoiceInfoByID", true, r -> {
            r.store.seed.invoiceTitles.remove(title(r.store, r.user(), r.need("id", "抬头编号")));
            return new Ok("删除成功", null);
        });
        s.route("invoice/queryRntPayOrderForInvoice", true, r -> invoiceableOrders(r.store, r.user()));
        s.route("invoice/openTicketForCustInvoiceHisInfo", true, PayApi::openInvoice);
        s.route("invoice/queryCustInvoiceHistoryList", true, r -> {
            List<Object> list = new ArrayList<>();
            JsonObject city = r.store.seed.city;
            for (Model.Invoice inv : r.store.invoices) {
                if (r.user().custId.equals(inv.custId)) {
                    list.add(Store.map("invoiceId", inv.invoiceId, "createDate", Store.time(inv.createTime),
                            "invoiceBigType", inv.invoiceBigType, "invoiceState", inv.invoiceState,
                            "invoiceTotalFee", Store.fen(inv.total), "custName", inv.custName, "custEmail", inv.custEmail,
                            "invoiceUrl", inv.invoiceUrl, "servicePhone", Store.str(city, "servicePhone"),
                            "custInvoiceHisDetailDTOList", inv.details));
                }
            }
            return list;
        });
        s.route("invoice/resendInvoiceMail", true, r -> {
            for (Model.Invoice inv : r.store.invoices) {
                if (inv.invoiceId.equals(r.s("invoiceId")) && r.user().custId.equals(inv.custId)) {
                    // The resend only prints a line to standard output. No mail is sent, although
                    // the reply tells the app the invoice went to the address.
                    System.out.println("[mail] invoice " + inv.invoiceId + " sent again to " + inv.custEmail);
                    return new Ok("发票已重新发送至" + inv.custEmail, null);
                }
            }
            throw new ApiError(Store.FAIL, "发票不存在");
        });

        // -- small-amount password-free payment and pay password --
        s.route("pettyPayment/checkPettyPayPass", true, r -> {
            User u = r.user();
            if (u.payPassword == null || u.payPassword.isEmpty()) {
                throw new ApiError(Store.FAIL, "请先设置支付密码");
            }
            if (!u.payPassword.equals(r.s("pettyPayPass"))) {
                throw new ApiError(Store.FAIL, "支付密码错误");
            }
            return null;
        });
        s.route("pettyPayment/resetPettyPayPass", true, r -> {
            String pass = r.s("pettyPayPass");
            if (!pass.matches("\\d{6}")) {
                throw new ApiError(Store.FAIL, "支付密码须为6位数字");
            }
            if (!pass.equals(r.s("pettyPayPassCon"))) {
                throw new ApiError(Store.FAIL, "两次输入的密码不一致");
            }
            r.user().payPassword = pass;
            return new Ok("支付密码设置成功", null);
        });
        s.route("pettyPayment/openOrClose", true, r -> {
            User u = r.user();
            String state = r.s("pettyPayState");
            if (!"0".equals(state) && !"1".equals(state)) {
                throw new ApiError(Store.FAIL, "参数错误");
            }
            if ("1".equals(state) && (u.payPassword == null || u.payPassword.isEmpty())) {
                throw new ApiError(Store.FAIL, "请先设置支付密码");
            }
            if ("1".equals(state)) {
                long amount = r.fen("pettyPayAmount");
                if (!allowedPettyAmount(r.store, amount)) {
                    throw new ApiError(Store.FAIL, "免密金额不正确");
                }
                u.pettyPayAmount = Store.fen(amount);
            }
            u.pettyPayState = state;
            return new Ok("1".equals(state) ? "已开通小额免密" : "已关闭小额免密", null);
        });
        s.route("pettyPayment/getPettyPayAmountAndDesc", true, r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject o : r.store.seed.pettyPayOptions) {
                long amount = o.get("amount").getAsLong();
                list.add(Store.map("amount", Store.fen(amount), "desc", Store.str(o, "desc"),
                        "checked", Store.fen(amount).equals(r.user().pettyPayAmount)));
            }
            return list;
        });
        s.route("msgPush/openOrClose", true, r -> {
            String state = r.s("msgPushState");
            if (!"0".equals(state) && !"1".equals(state)) {
                throw new ApiError(Store.FAIL, "参数错误");
            }
            r.user().msgPushState = state;
            return null;
        });

        // -- password-free payment accounts --
        s.route("acctNoSecret/getAcctNoSecret", true, r -> {
            List<Acct> accts = new ArrayList<>(r.user().accts);
            Collections.sort(accts, new Comparator<Acct>() {
                @Override
                public int compare(Acct a, Acct b) {
                    return Integer.compare(a.acctOrder, b.acctOrder);
                }
            });
            List<Object> list = new ArrayList<>();
            for (Acct a : accts) {
                list.add(Store.map("acctType", a.acctType, "acctName", a.acctName, "isOpen", a.isOpen, "acctOrder", a.acctOrder));
            }
            return list;
        });
        s.route("acctNoSecret/sortAcctNoSecret", true, r -> {
            JsonArray list = r.array("sortList");
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                Acct a = acct(r.user(), Store.str(o, "acctType"));
                a.acctOrder = Integer.parseInt(Store.str(o, "acctOrder"));
            }
            return true;
        });
        s.route("acctNoSecret/saveAcctNoSecretBindAcctType", true, r -> {
            acct(r.user(), r.s("acctType")).isOpen = 1;
            return new Ok("开通成功", null);
        });
        s.route("acctNoSecret/deleteAcctNoSecretBindAcctType", true, r -> {
            Acct a = acct(r.user(), r.s("acctType"));
            if (a.acctType == 5) {
                throw new ApiError(Store.FAIL, "账户余额支付不能解绑");
            }
            a.isOpen = -1;
            return new Ok("解绑成功", null);
        });
        s.route("acctNoSecret/getDirectDebitOpenOrClose", true, r -> r.user().directDebitState);
        s.route("acctNoSecret/updateDirectDebitOpenOrClose", true, r -> {
            String state = r.s("directDebitState");
            if (!"0".equals(state) && !"1".equals(state)) {
                throw new ApiError(Store.FAIL, "参数错误");
            }
            r.user().directDebitState = state;
            return new Ok("1".equals(state) ? "已开启自动扣费" : "已关闭自动扣费", null);
        });
    }

    // ---- payment orders ----

    private static PayOrder newPayOrder(Store store, String custId, String bigType, String payOrderType) {
        PayOrder po = new PayOrder();
        po.rltOrderId = store.orderNo("R");
        po.custId = custId;
        po.orderBigType = bigType;
        po.payOrderType = payOrderType;
        po.createTime = store.now();
        store.payOrders.add(po);
        return po;
    }

    /** orderBigType "100": parking orders (parkOrderIds); "200": balance recharge (orderTotalFee credited, orderActFee paid). */
    private static Object createPayOrder(Req r) {
        Store store = r.store;
        String big = r.s("orderBigType");
        if ("100".equals(big)) {
            JsonArray ids = r.array("parkOrderIds");
            if (ids.size() == 0) {
                throw new ApiError(Store.FAIL, "请选择要支付的订单");
            }
            PayOrder po = newPayOrder(store, r.user == null ? null : r.user.custId, big, r.s("payOrderType"));
            for (JsonElement e : ids) {
                Record rec = store.record(e.getAsString());
                if (rec == null) {
                    throw new ApiError(Store.FAIL, "订单不存在");
                }
                if ("3".equals(rec.state)) {
                    throw new ApiError(Store.FAIL, "订单" + rec.orderId + "已支付");
                }
                po.parkOrderIds.add(rec.orderId);
                po.totalFee += store.due(rec);
            }
            po.actFee = po.totalFee;
            return Store.map("rltOrderId", po.rltOrderId, "orderTotalFee", Store.fen(po.totalFee));
        }
        if ("200".equals(big)) {
            User u = r.user();
            long credited = r.fen("orderTotalFee");
            long paid = r.fen("orderActFee");
            if (!isPrivilege(store, paid, credited)) {
                throw new ApiError(Store.FAIL, "充值金额不正确");
            }
            PayOrder po = newPayOrder(store, u.custId, big, r.s("payOrderType"));
            po.totalFee = credited;
            po.actFee = paid;
            return Store.map("rltOrderId", po.rltOrderId, "orderTotalFee", Store.fen(credited));
        }
        throw new ApiError(Store.FAIL, "不支持的订单类型");
    }

    private static boolean isPrivilege(Store store, long paid, long credited) {
        for (JsonObject p : store.seed.privileges) {
            if (p.get("pay").getAsLong() == paid && p.get("pay").getAsLong() + p.get("gift").getAsLong() == credited) {
                return true;
            }
        }
        return false;
    }

    private static PayOrder payOrder(Store store, String payOrderId) {
        for (PayOrder po : store.payOrders) {
            if (payOrderId.equals(po.payOrderId)) {
                return po;
            }
        }
        return null;
    }

    private static PayOrder payOrderByRlt(Store store, String rlt) {
        for (PayOrder po : store.payOrders) {
            if (rlt.equals(po.rltOrderId)) {
                return po;
            }
        }
        return null;
    }

    /** Applies a third-party payment as its channel's notification would (only tests call this). */
    static boolean completePayOrder(Store store, String payOrderId) {
        PayOrder po = payOrder(store, payOrderId);
        if (po == null || "TRADE_SUCCESS".equals(po.status)) {
            return false;
        }
        po.status = "TRADE_SUCCESS";
        User u = po.custId == null ? null : store.user(po.custId);
        String way = "1".equals(po.payType) ? "支付宝" : "2".equals(po.payType) ? "微信支付" : "银联云闪付";
        if ("100".equals(po.orderBigType)) {
            for (String id : po.parkOrderIds) {
                Record rec = store.record(id);
                if (rec != null && !"3".equals(rec.state)) {
                    store.settle(rec, store.due(rec), 0, way);
                }
            }
        } else if ("200".equals(po.orderBigType) && u != null) {
            store.credit(u, po.actFee, po.totalFee - po.actFee, way + "充值", "账户充值");
        } else if ("300".equals(po.orderBigType)) {
            issueVipCard(store, vipOrder(store, po.vipOrderId), way);
        }
        if (u != null) {
            po.points = "200".equals(po.orderBigType) ? 0 : store.pointsFor(po.actFee);
            if (po.points > 0) {
                store.addScore(u, po.points, way + "支付赠送", "300".equals(po.orderBigType) ? "300" : "100");
            }
            store.addMessage(u.custId, "2", "支付成功", way + "支付" + Store.yuan(po.actFee) + "元成功");
        }
        return true;
    }

    /**
     * Pays parking orders (recordArreaInfos, else orderId) or a monthly-card order from the
     * balance, with an optional coupon on a single order. The balance must cover the whole amount.
     */
    private static Object accountPay(Req r) {
        Store store = r.store;
        User u = r.user();
        VipOrder vo = vipOrder(store, r.s("orderId"));
        if (vo != null && u.custId.equals(vo.custId)) {
            if (vo.paid) {
                throw new ApiError(Store.FAIL, "订单已支付");
            }
            store.debit(u, vo.fee, "月卡" + vo.carNumber);
            issueVipCard(store, vo, "余额支付");
            givePoints(store, u, vo.fee, "300");
            return new Ok("支付成功", null);
        }
        List<Record> orders = new ArrayList<>();
        for (JsonElement e : r.array("recordArreaInfos")) {
            String id = e.isJsonObject() ? Store.str(e.getAsJsonObject(), "orderId") : e.getAsString();
            orders.add(ParkApi.payableRecord(store, id));
        }
        if (orders.isEmpty()) {
            for (JsonElement e : r.array("orderId")) {
                orders.add(ParkApi.payableRecord(store, e.getAsString()));
            }
        }
        if (orders.isEmpty()) {
            throw new ApiError(Store.FAIL, "请选择要支付的订单");
        }
        Coupon coupon = null;
        if (!r.s("couponPersonId").isEmpty()) {
            coupon = store.couponOf(u, r.s("couponPersonId"));
            if (coupon == null || !store.usable(coupon)) {
                throw new ApiError(Store.FAIL, "优惠券不可用");
            }
            if (orders.size() > 1) {
                throw new ApiError(Store.FAIL, "优惠券只能用于单个订单");
            }
        }
        long total = 0;
        long off = 0;
        for (Record rec : orders) {
            if ("3".equals(rec.state)) {
                throw new ApiError(Store.FAIL, "订单" + rec.orderId + "已支付");
            }
            long due = store.due(rec);
            total += due;
            if (coupon != null) {
                off = store.discount(coupon, due);
            }
        }
        long pay = total - off;
        if (pay <= 0) {
            throw new ApiError(Store.FAIL, "没有需要支付的费用");
        }
        long confirmed = r.fen("payFee");
        if (confirmed >= 0 && pay > confirmed) {
            throw new ApiError(Store.FAIL, "停车费用已更新为" + Store.yuan(pay) + "元，请刷新后重新支付");
        }
        store.debit(u, pay, "停车缴费" + orders.get(0).carNumber + (orders.size() > 1 ? "等" + orders.size() + "笔" : ""));
        for (Record rec : orders) {
            long due = store.due(rec);
            long recOff = coupon != null ? off : 0;
            store.settle(rec, due - recOff, recOff, "余额支付");
        }
        if (coupon != null) {
            useCoupon(coupon, orders.get(0).orderId);
        }
        givePoints(store, u, pay, "100");
        store.addMessage(u.custId, "2", "缴费成功", "车辆" + orders.get(0).carNumber + "停车费" + Store.yuan(pay) + "元已从余额扣除");
        return new Ok("支付成功", null);
    }

    private static void givePoints(Store store, User u, long paid, String type) {
        long points = store.pointsFor(paid);
        if (points > 0) {
            store.addScore(u, points, "缴费赠送积分", type);
        }
    }

    private static void useCoupon(Coupon c, String orderId) {
        c.used = true;
        c.usedOrderId = orderId;
    }

    /** The channel code the app's ledger icons read: 1 Alipay, 2 WeChat, 25 UnionPay, 5 the balance itself. */
    private static int ledgerPayType(String way) {
        return way.startsWith("支付宝") ? 1 : way.startsWith("微信") ? 2 : way.startsWith("银联") ? 25 : 5;
    }

    private static Model.ParkCard parkCard(Store store, String cardNo) {
        for (Model.ParkCard c : store.seed.parkCards) {
            if (c.cardNo.equalsIgnoreCase(cardNo)) {
                return c;
            }
        }
        throw new ApiError(Store.FAIL, "无效的卡号");
    }

    // ---- coupons and points ----

    private static List<Coupon> couponsOf(Store store, User u) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : store.coupons) {
            if (u.custId.equals(c.custId) && !c.deleted) {
                list.add(c);
            }
        }
        return list;
    }

    private static Map<String, Object> ruleView(Store store, CouponRule c, User u) {
        return Store.map("cardNo", c.cardNo, "cardName", c.cardName, "cardContent", c.cardContent, "couponType", c.couponType,
                "fullCutValueAllName", store.discountName(c), "needIntegral", String.valueOf(c.needIntegral),
                "currentIntegral", String.valueOf(u.score), "validDays", String.valueOf(c.validDays), "cardType", c.cardType);
    }

    private static Map<String, Object> exchangeView(Store store, Score sc, User u) {
        CouponRule rule = store.rule(sc.ruleNo);
        return Store.map("id", sc.id, "tradeNum", String.valueOf(sc.num), "effDate", sc.effDate, "expDate", sc.expDate,
                "validDays", String.valueOf(rule.validDays), "couponRule", ruleView(store, rule, u));
    }

    private static List<Score> scoresOf(Store store, User u, String type, long from, long to) {
        List<Score> list = new ArrayList<>();
        for (Score sc : store.scores) {
            if (u.custId.equals(sc.custId) && (type.isEmpty() || type.equals(sc.resourceBigType))
                    && (from < 0 || sc.createTime >= from) && (to < 0 || sc.createTime < to + 1000)) {
                list.add(sc);
            }
        }
        Collections.sort(list, new Comparator<Score>() {
            @Override
            public int compare(Score a, Score b) {
                return Long.compare(b.createTime, a.createTime);
            }
        });
        return list;
    }

    private static Map<String, Object> scoreView(Score sc) {
        return Store.map("id", sc.id, "createDate", sc.createTime,
                "score", (sc.score > 0 ? "+" : "") + sc.score, "scoreDesc", sc.scoreDesc,
                "resourceBigType", sc.resourceBigType, "num", String.valueOf(sc.num));
    }

    // ---- check-in ----

    private static boolean signedToday(Store store, User u) {
        return Store.date(store.now()).equals(u.signDate);
    }

    /** The day of the 7-day run that the next check-in would be. */
    private static int nextSignDay(Store store, User u) {
        String yesterday = Store.date(store.now() - Store.DAY);
        boolean running = yesterday.equals(u.signDate) || signedToday(store, u);
        int days = running ? u.signDays : 0;
        return signedToday(store, u) ? days : days % 7 + 1;
    }

    private static int signPoints(Store store, int day) {
        Integer p = store.seed.signPoints.get(String.valueOf(day));
        return p == null ? 5 : p;
    }

    private static Map<String, Object> signInfo(Store store, User u) {
        boolean today = signedToday(store, u);
        boolean running = today || Store.date(store.now() - Store.DAY).equals(u.signDate);
        int done = running ? u.signDays : 0;
        int next = done % 7 + 1;
        Map<String, Integer> map = new LinkedHashMap<>();
        for (int d = 1; d <= 7; d++) {
            map.put(String.valueOf(d), signPoints(store, d));
        }
        return Store.map("allowSign", today ? 0 : 1, "isSign", today ? "1" : "0", "continueSignNum", done,
                "signMap", map, "signNessTitle", today ? "今日已签到" : "签到领积分",
                "signMessDetails", today ? "已连续签到" + done + "天，明天签到可得" + signPoints(store, next) + "积分"
                        : "今天签到可得" + signPoints(store, next) + "积分，连续签到积分更多",
                "totalScore", String.valueOf(u.score));
    }

    // ---- monthly cards ----

    private static List<VipProduct> products(Store store, String plNo) {
        List<VipProduct> list = new ArrayList<>();
        for (VipProduct v : store.seed.vipProducts) {
            if (v.plNo.equalsIgnoreCase(plNo)) {
                list.add(v);
            }
        }
        return list;
    }

    private static VipCard validCard(Store store, String carNumber, String plNo) {
        long now = store.now();
        for (VipCard v : store.vipCards) {
            if (v.carNumber.equalsIgnoreCase(carNumber) && v.plNo.equalsIgnoreCase(plNo) && v.expDate >= now) {
                return v;
            }
        }
        return null;
    }

    private static VipOrder vipOrder(Store store, String orderId) {
        for (VipOrder v : store.vipOrders) {
            if (v.orderId.equals(orderId)) {
                return v;
            }
        }
        return null;
    }

    /** optType "1" buys a new card (from effDate or today), "2" renews the car's card at the lot from its expiry. */
    private static Object createVipOrder(Req r) {
        Store store = r.store;
        User u = r.user();
        Park p = store.park(r.need("plNo", "车场编号"));
        if (p == null) {
            throw new ApiError(Store.FAIL, "车场不存在");
        }
        VipProduct product = null;
        for (VipProduct v : products(store, p.plNo)) {
            if (v.cardNo.equals(r.s("cardNo"))) {
                product = v;
            }
        }
        if (product == null) {
            throw new ApiError(Store.FAIL, "月卡产品不存在");
        }
        String plate = r.need("carNumber", "车牌号");
        if (!store.ownsPlate(u, plate)) {
            throw new ApiError(Store.FAIL, "请先绑定车辆" + plate);
        }
        int num = Math.max(1, r.i("num", 1));
        VipCard current = validCard(store, plate, p.plNo);
        boolean renew = "2".equals(r.s("optType"));
        long eff;
        if (renew) {
            for (VipCard v : store.vipCards) {
                if (v.custCardNo.equals(r.s("cardCouponsId")) && u.custId.equals(v.custId)) {
                    current = v;
                }
            }
            if (current == null) {
                throw new ApiError(Store.FAIL, "该车辆在此车场没有可续费的月卡");
            }
            eff = Store.startOfDay(current.expDate) + Store.DAY;
        } else {
            if (current != null && !"1".equals(r.s("forceBuy"))) {
                throw new ApiError(Store.FAIL, "该车辆已有有效月卡，请续费");
            }
            long asked = Store.parseTime(r.s("effDate"));
            eff = asked < 0 ? Store.startOfDay(store.now()) : Store.startOfDay(asked);
            if (current != null && eff <= current.expDate) {
                eff = Store.startOfDay(current.expDate) + Store.DAY;
            }
        }
        int months = new int[] {0, 12, 6, 3, 1, 0}[Integer.parseInt(product.cardType)] * num;
        long fee = product.price * num;
        if (!product.discValue.isEmpty()) {
            fee = Math.round(fee * Double.parseDouble(product.discValue) / 10);
        }
        String couponId = renew ? "" : r.s("cardCouponsId");
        if (!couponId.isEmpty()) {
            Coupon c = store.couponOf(u, couponId);
            if (c == null || !store.usable(c)) {
                throw new ApiError(Store.FAIL, "优惠券不可用");
            }
            fee -= store.discount(c, fee);
        }
        VipOrder vo = new VipOrder();
        vo.orderId = store.orderNo("V");
        vo.custId = u.custId;
        vo.cardNo = product.cardNo;
        vo.plNo = p.plNo;
        vo.carNumber = plate;
        vo.optType = renew ? "2" : "1";
        vo.num = num;
        vo.effDate = eff;
        vo.expDate = ("5".equals(product.cardType) ? eff + num * Store.DAY : Store.addMonths(eff, months)) - 1000;
        vo.fee = fee;
        vo.couponId = couponId;
        vo.custCardNo = renew ? current.custCardNo : null;
        store.vipOrders.add(vo);
        return Store.map("orderId", vo.orderId, "orderFee", Store.fen(fee), "carNumber", plate,
                "effDate", Store.date(vo.effDate), "expDate", Store.date(vo.expDate));
    }

    private static void issueVipCard(Store store, VipOrder vo, String way) {
        if (vo == null || vo.paid) {
            return;
        }
        vo.paid = true;
        vo.payTime = store.now();
        VipProduct product = null;
        for (VipProduct v : products(store, vo.plNo)) {
            if (v.cardNo.equals(vo.cardNo)) {
                product = v;
            }
        }
        if (vo.couponId != null && !vo.couponId.isEmpty()) {
            Coupon c = store.couponOf(store.user(vo.custId), vo.couponId);
            if (c != null) {
                useCoupon(c, vo.orderId);
            }
        }
        VipCard card = null;
        for (VipCard v : store.vipCards) {
            if (v.custCardNo.equals(vo.custCardNo)) {
                card = v;
            }
        }
        if (card == null) {
            card = new VipCard();
            card.custCardNo = store.orderNo("C");
            card.custId = vo.custId;
            card.cardNo = vo.cardNo;
            card.carNumber = vo.carNumber;
            card.plNo = vo.plNo;
            card.effDate = vo.effDate;
            store.vipCards.add(card);
            vo.custCardNo = card.custCardNo;
        }
        card.expDate = vo.expDate;
        card.actPrice = vo.fee;
        card.cardStatus = "1";
        Park p = store.park(vo.plNo);
        store.addMessage(vo.custId, "4", "月卡办理成功", vo.carNumber + (p == null ? "" : "在" + p.name) + "的"
                + (product == null ? "月卡" : product.cardName) + "有效期至" + Store.date(card.expDate) + "（" + way + "）");
    }

    private static Map<String, Object> vipCardView(Store store, VipCard v) {
        Park p = store.park(v.plNo);
        VipProduct product = null;
        for (VipProduct x : products(store, v.plNo)) {
            if (x.cardNo.equals(v.cardNo)) {
                product = x;
            }
        }
        List<Object> parks = new ArrayList<>();
        parks.add(Store.map("parkName", p == null ? "" : p.name, "parkNo", v.plNo));
        String status = v.expDate < store.now() ? "2" : v.cardStatus;
        return Store.map("cardNo", v.cardNo, "custCardNo", v.custCardNo, "cardName", product == null ? "月卡" : product.cardName,
                "cardType", product == null ? "4" : product.cardType, "carType", product == null ? "1" : product.carType,
                "carNumber", v.carNumber, "cardStatus", status, "effDate", Store.date(v.effDate), "expDate", Store.date(v.expDate),
                "parkName", p == null ? "" : p.name, "parkNo", v.plNo, "actPrice", v.actPrice,
                "discount", product == null || product.discValue.isEmpty() ? 10 : Double.parseDouble(product.discValue),
                "saleChannel", v.saleChannel, "parkList", parks);
    }

    // ---- invoices ----

    private static InvoiceTitle title(Store store, User u, String id) {
        for (InvoiceTitle t : store.seed.invoiceTitles) {
            if (t.id.equals(id) && u.custId.equals(t.custId)) {
                return t;
            }
        }
        throw new ApiError(Store.FAIL, "发票抬头不存在");
    }

    private static void fillTitle(Req r, InvoiceTitle t) {
        String name = r.need("name", "发票抬头");
        String type = r.s("invoiceType").isEmpty() ? "1" : r.s("invoiceType");
        if ("1".equals(type) && r.s("taxid").isEmpty()) {
            throw new ApiError(Store.FAIL, "企业抬头须填写税号");
        }
        t.name = name;
        t.invoiceType = type;
        t.taxid = r.s("taxid");
        t.bankName = r.s("bankName");
        t.cardNo = r.s("cardNo");
        t.address = r.s("address");
        t.phone = r.s("phone");
        t.email = r.s("email");
        t.remark = r.s("remark");
        t.isDefault = "1".equals(r.s("isDefault")) ? "1" : "0";
        if ("1".equals(t.isDefault)) {
            for (InvoiceTitle other : r.store.seed.invoiceTitles) {
                if (other != t && other.custId.equals(t.custId)) {
                    other.isDefault = "0";
                }
            }
        }
    }

    private static Map<String, Object> titleView(InvoiceTitle t) {
        return Store.map("id", t.id, "name", t.name, "invoiceType", t.invoiceType, "taxid", t.taxid, "bankName", t.bankName,
                "cardNo", t.cardNo, "address", t.address, "phone", t.phone, "email", t.email, "remark", t.remark,
                "isDefault", t.isDefault);
    }

    /** Paid parking orders of the user's cars and paid monthly-card orders not yet invoiced. */
    private static List<Object> invoiceableOrders(Store store, User u) {
        List<Object> list = new ArrayList<>();
        for (Record rec : store.records) {
            if ("3".equals(rec.state) && !rec.invoiced && rec.paidFee > 0 && store.ownsPlate(u, rec.carNumber)) {
                Park p = store.park(rec.plNo);
                list.add(Store.map("orderId", rec.orderId, "orderDate", Store.time(rec.payTime > 0 ? rec.payTime : rec.outTime),
                        "orderType", "1", "orderTypeName", "停车缴费", "orderActFee", Store.fen(rec.paidFee),
                        "carNumber", rec.carNumber, "plName", p == null ? "" : p.name));
            }
        }
        for (VipOrder vo : store.vipOrders) {
            if (vo.paid && !vo.invoiced && u.custId.equals(vo.custId) && vo.fee > 0) {
                Park p = store.park(vo.plNo);
                list.add(Store.map("orderId", vo.orderId, "orderDate", Store.time(vo.payTime), "orderType", "3",
                        "orderTypeName", "月卡办理", "orderActFee", Store.fen(vo.fee), "carNumber", vo.carNumber,
                        "plName", p == null ? "" : p.name));
            }
        }
        return list;
    }

    private static Object openInvoice(Req r) {
        Store store = r.store;
        User u = r.user();
        r.need("custName", "发票抬头");
        String email = r.need("custEmail", "接收邮箱");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(Store.FAIL, "邮箱格式不正确");
        }
        JsonArray wanted = r.array("orderList");
        if (wanted.size() == 0) {
            throw new ApiError(Store.FAIL, "请选择开票订单");
        }
        List<Object> open = invoiceableOrders(store, u);
        List<Map<String, Object>> details = new ArrayList<>();
        long total = 0;
        for (JsonElement e : wanted) {
            String id = e.isJsonObject() ? Store.str(e.getAsJsonObject(), "orderId") : e.getAsString();
            Map<String, Object> found = null;
            for (Object o : open) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) o;
                if (id.equals(m.get("orderId"))) {
                    found = m;
                }
            }
            if (found == null) {
                throw new ApiError(Store.FAIL, "订单" + id + "不可开票");
            }
            details.add(found);
            total += Long.parseLong((String) found.get("orderActFee"));
        }
        long asked = r.fen("invoiceTotalFee");
        if (asked >= 0 && asked != total) {
            throw new ApiError(Store.FAIL, "开票金额与订单金额不符");
        }
        for (Map<String, Object> d : details) {
            Record rec = store.record((String) d.get("orderId"));
            if (rec != null) {
                rec.invoiced = true;
            }
            VipOrder vo = vipOrder(store, (String) d.get("orderId"));
            if (vo != null) {
                vo.invoiced = true;
            }
        }
        Model.Invoice inv = new Model.Invoice();
        inv.invoiceId = store.orderNo("I");
        inv.custId = u.custId;
        inv.invoiceBigType = r.s("invoiceType").isEmpty() ? "1" : r.s("invoiceType");
        inv.custName = r.s("custName");
        inv.custEmail = email;
        inv.createTime = store.now();
        inv.total = total;
        inv.details = details;
        inv.invoiceUrl = store.fileBase + "files/invoice-" + inv.invoiceId + ".html";
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>电子发票</title></head><body><h3>电子发票 ")
                .append(inv.invoiceId).append("</h3><p>购买方：").append(inv.custName).append("</p><p>开票日期：")
                .append(Store.time(inv.createTime)).append("</p><table border=\"1\"><tr><th>订单号</th><th>项目</th><th>车牌</th><th>金额(元)</th></tr>");
        for (Map<String, Object> d : details) {
            page.append("<tr><td>").append(d.get("orderId")).append("</td><td>").append(d.get("orderTypeName")).append(' ')
                    .append(d.get("plName")).append("</td><td>").append(d.get("carNumber")).append("</td><td>")
                    .append(Store.yuan(Long.parseLong((String) d.get("orderActFee")))).append("</td></tr>");
        }
        page.append("</table><p>合计：").append(Store.yuan(total)).append("元</p></body></html>");
        store.files.put("invoice-" + inv.invoiceId + ".html", page.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        store.invoices.add(0, inv);
        // As with the resend, the invoice mail is only printed. The invoice page exists only as
        // bytes in store.files, under the name that invoiceUrl ends with.
        System.out.println("[mail] invoice " + inv.invoiceId + " (" + Store.yuan(total) + " yuan) sent to " + email);
        store.addMessage(u.custId, "5", "电子发票已开具", "您申请的" + Store.yuan(total) + "元电子发票已发送至" + email);
        return new Ok("开票申请已提交，电子发票将发送至" + email, null);
    }

    // ---- accounts ----

    private static Acct acct(User u, String type) {
        int wanted;
        try {
            wanted = (int) Double.parseDouble(type);
        } catch (NumberFormatException e) {
            throw new ApiError(Store.FAIL, "不支持的支付方式");
        }
        for (Acct a : u.accts) {
            if (a.acctType == wanted) {
                return a;
            }
        }
        throw new ApiError(Store.FAIL, "不支持的支付方式");
    }

    private static boolean allowedPettyAmount(Store store, long amount) {
        for (JsonObject o : store.seed.pettyPayOptions) {
            if (o.get("amount").getAsLong() == amount) {
                return true;
            }
        }
        return false;
    }
}
