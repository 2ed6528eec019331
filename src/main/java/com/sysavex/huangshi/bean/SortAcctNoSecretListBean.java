package com.sysavex.huangshi.bean;

/**
 * One entry of the sortList sent to acctNoSecret/sortAcctNoSecret: an account type and its new
 * position.
 */
public class SortAcctNoSecretListBean {

    /**
     * A digit string; compare positions as numbers, since as text "10" sorts before "2".
     */
    private String acctOrder;
    private String acctType;

    public String getAcctOrder() {
        return acctOrder;
    }

    public void setAcctOrder(String acctOrder) {
        this.acctOrder = acctOrder;
    }

    public String getAcctType() {
        return acctType;
    }

    public void setAcctType(String acctType) {
        this.acctType = acctType;
    }
}
