/*
 * Holds the reply of the lot search by name. It reuses ParkInfoResponse.DataBean as its item type,
 * so any field change there changes this reply too.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of park/queryParkingLotsByParkName: the lots whose name matches, with the same fields as
 * park/queryParkingLots.
 */
public class QueryParkingLotsByParkNameResponse {

    private String code;
    private String message;
    /**
     * The list elements are shared with ParkInfoResponse, and the getter returns the stored list.
     */
    private List<ParkInfoResponse.DataBean> data;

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

    public List<ParkInfoResponse.DataBean> getData() {
        return data;
    }

    public void setData(List<ParkInfoResponse.DataBean> data) {
        this.data = data;
    }
}
