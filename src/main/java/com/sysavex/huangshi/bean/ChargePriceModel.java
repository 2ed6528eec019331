package com.sysavex.huangshi.bean;

/**
 * One recharge amount offered by the balance charge screen. code is the amount paid, rechargeCode
 * the amount credited during a promotion and privilegeCode the amount paid then; checked marks the
 * selected tile.
 */
public class ChargePriceModel {

    /**
     * Amounts are strings. Example: outside a promotion 50 is paid and credited; during one,
     * privilegeCode "50" may be paid with rechargeCode "60" credited.
     */
    private String code;
    private String name;
    private String privilegeCode;
    private String rechargeCode;
    /**
     * Starts false; setChecked changes only this tile, so the caller clears the others.
     */
    private boolean checked;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrivilegeCode() {
        return privilegeCode;
    }

    public void setPrivilegeCode(String privilegeCode) {
        this.privilegeCode = privilegeCode;
    }

    public String getRechargeCode() {
        return rechargeCode;
    }

    public void setRechargeCode(String rechargeCode) {
        this.rechargeCode = rechargeCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
