/*
 * Holds the reply to a balance query as a code, a message and one data object, which carries the
 * total balance, its recharge and gift parts, a display name for each part and an optional notice.
 * Every member is a plain getter or setter over a private field with no checks or conversion, so
 * nothing here is derived from anything else.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of appAcctRecharge/getAccoutBalance: the account balance split into its recharge and gift
 * parts.
 */
public class AccountBalanceResponse {

    /**
     * The result code is a String, so it is compared by value; it stays null until set.
     */
    private String code;
    private String message;
    /**
     * Null when the reply carries no data, so readers check it before reaching any amount through
     * it.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Amounts are fen as digit strings; accountRemind is a notice shown under the balance when not
     * empty.
     */
    public static class DataBean {

        /**
         * The total as given; nothing here adds rechargeAccount and giftAccount, so whether they
         * sum to it rests on the sender.
         */
        private String acctBalance;
        private String rechargeAccount;
        private String giftAccount;
        /**
         * Label for the recharge part; giftAccountName labels the gift part the same way.
         */
        private String rechargeAccountName;
        private String giftAccountName;
        private String accountRemind;

        public String getAcctBalance() {
            return acctBalance;
        }

        public void setAcctBalance(String acctBalance) {
            this.acctBalance = acctBalance;
        }

        public String getRechargeAccount() {
            return rechargeAccount;
        }

        public void setRechargeAccount(String rechargeAccount) {
            this.rechargeAccount = rechargeAccount;
        }

        public String getGiftAccount() {
            return giftAccount;
        }

        public void setGiftAccount(String giftAccount) {
            this.giftAccount = giftAccount;
        }

        public String getRechargeAccountName() {
            return rechargeAccountName;
        }

        public void setRechargeAccountName(String rechargeAccountName) {
            this.rechargeAccountName = rechargeAccountName;
        }

        public String getGiftAccountName() {
            return giftAccountName;
        }

        public void setGiftAccountName(String giftAccountName) {
            this.giftAccountName = giftAccountName;
        }

        public String getAccountRemind() {
            return accountRemind;
        }

        public void setAccountRemind(String accountRemind) {
            this.accountRemind = accountRemind;
        }
    }
}
