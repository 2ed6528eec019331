/*
 * Wraps one lot's berth listing: a status code and message, then data with a list of berths and
 * three int counts for all, free and occupied berths.
 */
package com.sysavex.huangshi.bean;

import java.util.ArrayList;

/**
 * Reply of park/queryParkBerthMessage: the berths of one lot and their counts.
 */
public class QueryBerthByBerthForPageBean {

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

    public static class DataBean {

        /**
         * berthList is an ArrayList that stays null until set, and nothing here keeps its size
         * equal to allBerthNum.
         */
        private ArrayList<BerthListBean> berthList;
        /**
         * The three counts are ints that read 0 when unset. They are stored as given, so
         * allBerthNum need not equal freeBerthNum plus occupyBerthNum; for example, 20, 8 and 11
         * can arrive together.
         */
        private int allBerthNum;
        private int freeBerthNum;
        private int occupyBerthNum;

        public ArrayList<BerthListBean> getBerthList() {
            return berthList;
        }

        public void setBerthList(ArrayList<BerthListBean> berthList) {
            this.berthList = berthList;
        }

        public int getAllBerthNum() {
            return allBerthNum;
        }

        public void setAllBerthNum(int allBerthNum) {
            this.allBerthNum = allBerthNum;
        }

        public int getFreeBerthNum() {
            return freeBerthNum;
        }

        public void setFreeBerthNum(int freeBerthNum) {
            this.freeBerthNum = freeBerthNum;
        }

        public int getOccupyBerthNum() {
            return occupyBerthNum;
        }

        public void setOccupyBerthNum(int occupyBerthNum) {
            this.occupyBerthNum = occupyBerthNum;
        }

        /**
         * isOccupy "2" is an occupied berth.
         */
        public static class BerthListBean {

            private String berthNo;
            /**
             * isOccupy is a string, so compare it as "2".equals(getIsOccupy()), which treats a
             * null value as not occupied instead of throwing.
             */
            private String isOccupy;

            public String getBerthNo() {
                return berthNo;
            }

            public void setBerthNo(String berthNo) {
                this.berthNo = berthNo;
            }

            public String getIsOccupy() {
                return isOccupy;
            }

            public void setIsOccupy(String isOccupy) {
                this.isOccupy = isOccupy;
            }
        }
    }
}
