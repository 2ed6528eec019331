/*
 * Gathers what the recharge screen needs in one reply: a code and message around the current
 * balance, a reminder text, whether a promotion runs and the amounts offered. The accessors are
 * plain and do no checks.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of appAcctRecharge/getAccountRechargeAmountPrivilege: the balance and the recharge amounts
 * offered.
 */
public class BalanceChargeResponse {

    private String code;
    private String message;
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
     * privilegeType "1" means a recharge promotion is running (privilegeDesc describes it).
     * privilegeList holds the offered amounts.
     */
    public static class DataBean {

        private String acctBalance;
        /**
         * Reminder text for the recharge screen, stored as given and possibly null.
         */
        private String reminder;
        /**
         * Held as a String, so the check against "1" is by value; null or any other value means
         * privilegeDesc has no promotion to describe.
         */
        private String privilegeType;
        private String privilegeDesc;
        /**
         * Null when the reply lists no amounts; the list keeps the order it was set in, since
         * nothing here sorts it.
         */
        private List<ChargePriceModel> privilegeList;

        public String getAcctBalance() {
            return acctBalance;
        }

        public void setAcctBalance(String acctBalance) {
            this.acctBalance = acctBalance;
        }

        public String getReminder() {
            return reminder;
        }

        public void setReminder(String reminder) {
            this.reminder = reminder;
        }

        public String getPrivilegeType() {
            return privilegeType;
        }

        public void setPrivilegeType(String privilegeType) {
            this.privilegeType = privilegeType;
        }

        public String getPrivilegeDesc() {
            return privilegeDesc;
        }

        public void setPrivilegeDesc(String privilegeDesc) {
            this.privilegeDesc = privilegeDesc;
        }

        public List<ChargePriceModel> getPrivilegeList() {
            return privilegeList;
        }

        public void setPrivilegeList(List<ChargePriceModel> privilegeList) {
            this.privilegeList = privilegeList;
        }
    }
}
