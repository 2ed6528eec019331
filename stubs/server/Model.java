// Part of the backend stand-in (stubs/server): a small working replacement for the parking app's backend,
// which cannot be had here. Not the backend's code: written from the app's calls.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the parking operator's backend (outside code): the records the server keeps in
 * memory. They are read from the seed file by Gson (field names are the seed keys) and changed by
 * the handlers; replies are built from them by the handlers, never by serialising a record whole,
 * so passwords and other server-side fields stay on the server. Times are epoch millis and money
 * is integer fen. Fields named "...Ago" / "...DaysAgo" exist only in the seed (times relative to
 * the start) and are turned into absolute times when the seed is loaded.
 */
final class Model {

    private Model() {
    }

    /** The whole seed file. */
    static final class Seed {
        JsonObject city;
        JsonObject appVersion;
        JsonObject newVersion;
        JsonObject shareInfo;
        Map<String, Integer> signPoints;
        String registerGiftRule;
        String bindCarGiftRule;
        List<User> users;
        List<Car> cars;
        List<Park> parks;
        List<Record> records;
        List<CouponRule> couponRules;
        List<Coupon> coupons;
        List<BarCoupon> barCoupons;
        List<ParkCard> parkCards;
        List<Score> scores;
        List<Ledger> ledger;
        List<JsonObject> privileges;
        List<JsonObject> pettyPayOptions;
        List<VipProduct> vipProducts;
        List<VipCard> vipCards;
        List<InvoiceTitle> invoiceTitles;
        List<Message> messages;
        List<JsonObject> feedbackTypes;
        List<Suggestion> suggestions;
        List<JsonObject> news;
        List<JsonObject> activities;
        List<Business> businesses;
        List<JsonObject> stations;
        JsonObject violationCities;
        JsonObject violations;
    }

    static final class User {
        String custId;
        String phone;
        String password;
        String payPassword;
        String nickname;
        String sex = "1";
        String birthDate = "";
        String headPicUrl = "";
        String orgId;
        String operCode;
        String openid;
        String bindingType;
        String alias;
        String pettyPayState = "0";
        String pettyPayAmount = "2000";
        String msgPushState = "1";
        String directDebitState = "0";
        String openAcctType = "1";
        int isPresent;
        long score;
        long rechargeFee;
        long giftFee;
        String signDate;
        int signDays;
        List<Acct> accts;
    }

    /** A payment account offered for password-free payment, and its place in the user's order. */
    static final class Acct {
        int acctType;
        String acctName;
        int isOpen;
        int acctOrder;

        Acct() {
        }

        Acct(int acctType, String acctName, int isOpen, int acctOrder) {
            this.acctType = acctType;
            this.acctName = acctName;
            this.isOpen = isOpen;
            this.acctOrder = acctOrder;
        }
    }

    static final class Car {
        String id;
        String custId;
        String carNumber;
        String carNumberColor = "0";
        String examineState = "0";
        String examineStateMsg = "";
        String cerPicturePath = "";
    }

    /** A lot's tariff: free minutes, first hour, each later hour, and the cap per 24 hours. */
    static final class Rate {
        String standard = "小型车";
        int freeMinutes = 15;
        long firstHourFee = 300;
        long hourFee = 200;
        long dayCap = 3000;
    }

    static final class Park {
        String plNo;
        String name;
        String address;
        double latitude;
        double longitude;
        String type = "1";
        String plType = "1";
        String orgId;
        String plPicturePath = "";
        String plBusiTimeStart = "00:00";
        String plBusiTimeEnd = "23:59";
        int totalberths;
        int occupied;
        int unRentSize;
        boolean hot;
        Rate rate;
        List<Berth> berths;
    }

    static final class Berth {
        String berthNo;
        boolean occupied;

        Berth() {
        }

        Berth(String berthNo, boolean occupied) {
            this.berthNo = berthNo;
            this.occupied = occupied;
        }
    }

    /**
     * A parking order. state: "2" the car is in the lot (fee still running), "5" it left without
     * paying (arrears), "3" settled.
     */
    static final class Record {
        String orderId;
        String plNo;
        String carNumber;
        String carNumberColor = "0";
        String berthNo;
        String state = "2";
        String sourceType = "1";
        long inTime;
        long outTime;
        long totalFee;
        long paidFee;
        long discountFee;
        String payWay;
        long payTime;
        boolean invoiced;
        Set<String> hiddenFor = new LinkedHashSet<>();
        Integer inMinutesAgo;
        Integer outMinutesAgo;
    }

    /**
     * A coupon kind. couponType "2" = spend fullValue, get cutValue off; "3" = discount
     * (discValue in tenths, "8" = 80 %); "4" = cash voucher of cutValue.
     */
    static final class CouponRule {
        String cardNo;
        String cardName;
        String cardContent = "";
        String couponType = "4";
        String cardType = "";
        long fullValue;
        long cutValue;
        String discValue = "";
        int needIntegral;
        int validDays = 30;
        boolean exchangeable;
    }

    /** A coupon held by a user. */
    static final class Coupon {
        String id;
        String custId;
        String cardNo;
        String ruleNo;
        long beginTime;
        long endTime;
        boolean used;
        boolean deleted;
        String usedOrderId;
        Integer validDays;
    }

    /** A printed coupon barcode (10 characters) that a user can bind once. */
    static final class BarCoupon {
        String code;
        String ruleNo;
        String boundBy;
    }

    /** A prepaid park card (16 characters, Z/S/T...) credited to the balance once. */
    static final class ParkCard {
        String cardNo;
        String cardName = "停车储值卡";
        String secret;
        long totalFee;
        String usedBy;
    }

    /** A points movement; exchanges also keep what was bought. */
    static final class Score {
        String id;
        String custId;
        long score;
        String scoreDesc;
        String resourceBigType;
        int num = 1;
        long createTime;
        String ruleNo;
        long effDate;
        long expDate;
        Integer daysAgo;
    }

    /** A balance movement (change is signed fen). */
    static final class Ledger {
        String custId;
        long opTime;
        String payType;
        String payDetail;
        long change;
        Integer daysAgo;
    }

    /** A third-party payment order (doOrderCreate / doPay / doOrderQuery). */
    static final class PayOrder {
        String rltOrderId;
        String payOrderId;
        String custId;
        String orderBigType;
        String payOrderType;
        String payType;
        String status = "WAIT_BUYER_PAY";
        List<String> parkOrderIds = new ArrayList<>();
        String vipOrderId;
        long totalFee;
        long actFee;
        long points;
        long createTime;
    }

    /** A monthly (VIP) card product of a lot; cardType is its period in months. */
    static final class VipProduct {
        String plNo;
        String cardNo;
        String cardName;
        String cardType = "1";
        String carType = "1";
        long price;
        String discValue = "";
        long giveFee;
        String remark = "";
    }

    static final class VipCard {
        String custCardNo;
        String cardNo;
        String custId;
        String carNumber;
        String plNo;
        String cardStatus = "1";
        String saleChannel = "APP";
        long effDate;
        long expDate;
        long actPrice;
        Integer effDaysAgo;
        Integer months;
    }

    static final class VipOrder {
        String orderId;
        String custId;
        String cardNo;
        String plNo;
        String carNumber;
        String optType;
        int num;
        long effDate;
        long expDate;
        long fee;
        String couponId;
        boolean paid;
        boolean invoiced;
        long payTime;
        String custCardNo;
    }

    static final class InvoiceTitle {
        String id;
        String custId;
        String name;
        String invoiceType = "1";
        String taxid = "";
        String bankName = "";
        String cardNo = "";
        String address = "";
        String phone = "";
        String email = "";
        String remark = "";
        String isDefault = "0";
    }

    static final class Invoice {
        String invoiceId;
        String custId;
        String invoiceBigType;
        String invoiceState = "1";
        String custName;
        String custEmail;
        String invoiceUrl;
        long createTime;
        long total;
        List<Map<String, Object>> details = new ArrayList<>();
    }

    static final class Message {
        String id;
        String custId;
        String msgType;
        String title;
        String msgContent;
        long time;
        Integer minutesAgo;
    }

    static final class Suggestion {
        String id;
        String custId;
        String feedbackCode;
        String suggestDesc;
        List<String> images = new ArrayList<>();
        long createTime;
        List<Answer> answers = new ArrayList<>();
        Integer daysAgo;
    }

    static final class Answer {
        long createTime;
        String suggestAnswer;
        String userType;

        Answer() {
        }

        Answer(long createTime, String suggestAnswer, String userType) {
            this.createTime = createTime;
            this.suggestAnswer = suggestAnswer;
            this.userType = userType;
        }
    }

    /** A merchant / owner certification application. */
    static final class Business {
        String id;
        String custId;
        Map<String, String> fields = new HashMap<>();
        long createTime;
        int examineState;
    }

    /** An SMS code sent to a phone. */
    static final class Sms {
        final String code;
        final long time;

        Sms(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }
}
