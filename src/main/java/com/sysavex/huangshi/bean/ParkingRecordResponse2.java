/*
 * Wraps one page of parking orders: a status code and message, then data with that page's orders
 * and the page count. The orders reuse ParkingRecordResponse.DataEntity, so a change to that type
 * changes this reply too.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of the parking record page queries (queryParkOrder/queryParkingRecordPageByCarNumbers and
 * its variants).
 */
public class ParkingRecordResponse2 {

    private String code;
    private String message;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<ParkingRecordResponse.DataEntity> dataList;
        /**
         * pages reads 0 when never set, and dataList stays null rather than empty, so a reply
         * without data needs a null check before iterating.
         */
        private int pages;

        public List<ParkingRecordResponse.DataEntity> getDataList() {
            return dataList;
        }

        public void setDataList(List<ParkingRecordResponse.DataEntity> dataList) {
            this.dataList = dataList;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }
    }
}
