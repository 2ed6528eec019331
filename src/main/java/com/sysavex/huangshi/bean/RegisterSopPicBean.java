package com.sysavex.huangshi.bean;

/**
 * One uploaded picture of a merchant registration; the list goes to
 * custBusiness/saveTdCCustBusiness as the picPaths JSON. picPath is the URL pic/uploadPic returned,
 * picType what the picture shows.
 */
public class RegisterSopPicBean {

    private String picType;
    /**
     * Set only after pic/uploadPic has returned, so every upload must finish before the list is
     * sent.
     */
    private String picPath;

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
