package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of pettyPayment/getPettyPayAmountAndDesc: the petty-pay limits the user can choose from.
 */
public class PettyPayAmountAndDescResponse {

    private String code;
    private String message;
    /**
     * Null until the reply fills it, and may be empty; check both before offering a choice.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * amount is fen as a digit string; desc is its label.
     */
    public static class DataBean {

        /**
         * Compare or sum as numbers, not text: "1000" (10.00 yuan) sorts before "500" as a string.
         */
        private String amount;
        private String desc;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
