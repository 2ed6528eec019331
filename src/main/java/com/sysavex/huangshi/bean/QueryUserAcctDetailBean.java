/*
 * The outer class has no fields of its own and only groups the per-operator purse record with its
 * accounts. DataBean carries the operator's identity, remark and balance, plus a list of
 * AcctListBean account entries. The accessors only store and return fields.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Holder of the per-operator purse record shown by the balance lists.
 */
public class QueryUserAcctDetailBean {

    /**
     * One operator's purse: its name and remark, balance (fen as a digit string) and the accounts
     * it holds.
     */
    public static class DataBean {

        private String orgId;
        private String orgName;
        private String purseMag;
        private String purseRemark;
        /**
         * acctBalance is text, so totals need parsing. Nothing here ties it to the sum of the
         * acctList balances.
         */
        private String acctBalance;
        /**
         * The getter returns the stored list, so callers share it with this record.
         */
        private List<AcctListBean> acctList;

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPurseMag() {
            return purseMag;
        }

        public void setPurseMag(String purseMag) {
            this.purseMag = purseMag;
        }

        public String getPurseRemark() {
            return purseRemark;
        }

        public void setPurseRemark(String purseRemark) {
            this.purseRemark = purseRemark;
        }

        public String getAcctBalance() {
            return acctBalance;
        }

        public void setAcctBalance(String acctBalance) {
            this.acctBalance = acctBalance;
        }

        public List<AcctListBean> getAcctList() {
            return acctList;
        }

        public void setAcctList(List<AcctListBean> acctList) {
            this.acctList = acctList;
        }

        /**
         * AcctListBean is one account inside the purse: a name and a balance, both kept as text.
         */
        public static class AcctListBean {

            private String acctName;
            /**
             * The account balance is a string like the purse balance, and nothing here checks that
             * it is numeric.
             */
            private String acctBalance;

            public String getAcctName() {
                return acctName;
            }

            public void setAcctName(String acctName) {
                this.acctName = acctName;
            }

            public String getAcctBalance() {
                return acctBalance;
            }

            public void setAcctBalance(String acctBalance) {
                this.acctBalance = acctBalance;
            }
        }
    }
}
