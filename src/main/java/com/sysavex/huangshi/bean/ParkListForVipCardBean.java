/*
 * Holds the reply listing lots that sell monthly cards: a code and message wrapping a record with
 * two lists of the same lot type. One list holds the popular lots and the other the full list, and
 * each lot has a name, a code and an organisation id. Every step from getData to either list can
 * be null until set.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of applyVipCard/queryParkListForVipCard: the lots that sell monthly cards, plus the popular
 * ones.
 */
public class ParkListForVipCardBean {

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
         * The two lists share one element type, and nothing prevents a lot from appearing in both.
         * A screen that merges them may show it twice unless it removes duplicates by plNo.
         */
        private List<ParkListBean> hotParkList;
        private List<ParkListBean> parkList;

        public List<ParkListBean> getHotParkList() {
            return hotParkList;
        }

        public void setHotParkList(List<ParkListBean> hotParkList) {
            this.hotParkList = hotParkList;
        }

        public List<ParkListBean> getParkList() {
            return parkList;
        }

        public void setParkList(List<ParkListBean> parkList) {
            this.parkList = parkList;
        }

        /**
         * A single lot as a name, a code and an organisation id, all strings and null until set.
         */
        public static class ParkListBean {

            private String plName;
            private String plNo;
            /**
             * The organisation id is kept per lot, so lots in one list may belong to different
             * organisations.
             */
            private String orgId;

            public String getPlName() {
                return plName;
            }

            public void setPlName(String plName) {
                this.plName = plName;
            }

            public String getPlNo() {
                return plNo;
            }

            public void setPlNo(String plNo) {
                this.plNo = plNo;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }
        }
    }
}
