package com.sysavex.huangshi.bean;

/**
 * Reply of the WeChat OAuth access_token call; only openid is used.
 */
public class WXAccess {

    /**
     * Stays null until setOpenid is called.
     */
    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
