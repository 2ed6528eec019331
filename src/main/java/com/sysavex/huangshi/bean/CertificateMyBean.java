/*
 * Holds a reply that lists the coupons the user holds: a code and message around a List of
 * DataEntity, one per coupon. The same shape serves both the full list and the list of coupons
 * usable now, so the object itself does not show which query produced it. Each entry keeps ids,
 * type codes, value texts and a validity window, all as Strings, with no logic.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of couponPerson/getCouponPerson and couponPerson/getCouponPersonAvailable: the user's
 * coupons.
 */
public class CertificateMyBean {

    private String code;
    private String message;
    /**
     * Null until set. The list is stored and returned by reference, so every caller shares the
     * same instance.
     */
    private List<DataEntity> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One coupon held by the user. custCardId is the id of this copy (sent back as couponPersonId),
     * cardNo the coupon rule; couponType "2".."4" selects how discValueAllName is shown.
     */
    public static class DataEntity {

        /**
         * id and custCardId are separate fields, so sending id where custCardId is expected sends
         * a different value.
         */
        private String id;
        private String custCardId;
        private String cardNo;
        /**
         * couponType and couponsType differ by one letter and are both kept, so check which one a
         * condition reads.
         */
        private String couponType;
        private String couponsType;
        /**
         * The AllName fields are separate strings. Nothing here derives them from discValue, so
         * changing one leaves the others as they were.
         */
        private String discValue;
        private String discValueAllName;
        /**
         * Stored verbatim as whatever text the reply carried.
         */
        private String cardContent;
        private String fullCutValueAllName;
        /**
         * beginTime and endTime are plain text; no parsing, format or ordering between them is
         * enforced here.
         */
        private String beginTime;
        private String endTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustCardId() {
            return custCardId;
        }

        public void setCustCardId(String custCardId) {
            this.custCardId = custCardId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getCouponsType() {
            return couponsType;
        }

        public void setCouponsType(String couponsType) {
            this.couponsType = couponsType;
        }

        public String getDiscValue() {
            return discValue;
        }

        public void setDiscValue(String discValue) {
            this.discValue = discValue;
        }

        public String getDiscValueAllName() {
            return discValueAllName;
        }

        public void setDiscValueAllName(String discValueAllName) {
            this.discValueAllName = discValueAllName;
        }

        public String getCardContent() {
            return cardContent;
        }

        public void setCardContent(String cardContent) {
            this.cardContent = cardContent;
        }

        public String getFullCutValueAllName() {
            return fullCutValueAllName;
        }

        public void setFullCutValueAllName(String fullCutValueAllName) {
            this.fullCutValueAllName = fullCutValueAllName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
