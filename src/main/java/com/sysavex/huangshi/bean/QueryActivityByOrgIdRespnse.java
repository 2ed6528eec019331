package com.sysavex.huangshi.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of activity/queryActivityListByOrgId: the activities of one type.
 */
public class QueryActivityByOrgIdRespnse {

    private String code;
    private String message;
    private ArrayList<DataBean> data;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * url is the activity image. Passed to the activity detail screen as the "data" extra.
     */
    public static class DataBean implements Serializable {

        /**
         * The DataBean must keep only Serializable fields to travel as an Intent extra. With no
         * serialVersionUID declared, the default id changes whenever the fields change.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
