package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of acctNoSecret/getAcctNoSecret: the payment accounts bound for password-free payment.
 */
public class AcctNoSecretBean {

    private String code;
    private String message;
    /**
     * A bare list, not a page; hidden accounts may be in it, so filter on isOpen before showing.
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
     * isOpen 1 is an open account, -1 one listed last, anything else is hidden. acctOrder is the
     * sort key read by ListSorter through getAcctOrder.
     */
    public static class DataEntity {

        private int acctType;
        private String acctName;
        /**
         * Not a boolean despite the name: 1 shown, -1 shown last, anything else hidden.
         */
        private int isOpen;
        /**
         * Sorts the accounts that are shown; ListSorter reads it through getAcctOrder.
         */
        private int acctOrder;

        public int getAcctType() {
            return acctType;
        }

        public void setAcctType(int acctType) {
            this.acctType = acctType;
        }

        public String getAcctName() {
            return acctName;
        }

        public void setAcctName(String acctName) {
            this.acctName = acctName;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public int getAcctOrder() {
            return acctOrder;
        }

        public void setAcctOrder(int acctOrder) {
            this.acctOrder = acctOrder;
        }
    }
}
