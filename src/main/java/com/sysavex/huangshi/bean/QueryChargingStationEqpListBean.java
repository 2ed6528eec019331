/*
 * Holds a paged query response: the same six envelope strings as CDZInfoResponse, but data is one
 * DataBean carrying page counters and a dataList of DataListBean records. All types are plain
 * field holders with matching getters and setters. None is Parcelable and none validates input.
 * Getters return stored references, so lists and Object fields are shared with whoever set them.
 */
package com.sysavex.huangshi.bean;

import java.util.ArrayList;

public class QueryChargingStationEqpListBean {

    private String code;
    private String app_id;
    private String sign_type;
    private String sign;
    private String salt;
    private String message;
    /**
     * A single object rather than a list, unlike CDZInfoResponse; it stays null until setData is
     * called, so callers reaching getData().getDataList() must check both levels.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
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

    /**
     * Page metadata and the page's rows; no relation among pages, pageTotals, pageNum and pageSize
     * is enforced, so for instance pageSize 0 with pageSizeZero false is stored without complaint.
     */
    public static class DataBean {

        /**
         * Read through isIsCount() and written through setIsCount(); no accessor is named
         * isCount().
         */
        private boolean isCount;
        /**
         * Typed as Object so any value shape can be held; callers must check its runtime type
         * before casting.
         */
        private Object orderBy;
        /**
         * Int fields default to 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int pages;
        private boolean pageSizeZero;
        private int pageTotals;
        private int pageNum;
        /**
         * pageSize is stored apart from dataList, so dataList.size() may differ from it, e.g. a
         * last page of 3 rows with pageSize 10.
         */
        private int pageSize;
        private boolean success;
        /**
         * Null until set; getDataList returns this same list, and setDataList stores the caller's
         * list without copying.
         */
        private ArrayList<DataListBean> dataList;

        public boolean isIsCount() {
            return isCount;
        }

        /**
         * Only this setter changes isCount; nothing else in the class reads it.
         */
        public void setIsCount(boolean isCount) {
            this.isCount = isCount;
        }

        public Object getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(Object orderBy) {
            this.orderBy = orderBy;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public boolean isPageSizeZero() {
            return pageSizeZero;
        }

        public void setPageSizeZero(boolean pageSizeZero) {
            this.pageSizeZero = pageSizeZero;
        }

        public int getPageTotals() {
            return pageTotals;
        }

        public void setPageTotals(int pageTotals) {
            this.pageTotals = pageTotals;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public ArrayList<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One row of dataList; several names (plNo, plName, chargingInterfaceType, minimumPower,
         * auxiliarySourceType) match fields of CDZInfoResponse.DataBean, though nothing here links
         * the two types.
         */
        public static class DataListBean {

            /**
             * Times are longs, so values beyond the int range fit; no unit or time zone is defined
             * by this code.
             */
            private long createTime;
            private long modifyTime;
            private String plName;
            private String auxiliarySourceType;
            private String minimumPower;
            private String createOp;
            private int dataStatus;
            /**
             * orgId is an int here but a String in QueryChargingStationListBean, so passing it
             * between them needs a conversion such as String.valueOf(12) giving "12".
             */
            private int orgId;
            private String chargingEqpNo;
            private String plNo;
            private String modifyOp;
            private String chargingInterfaceType;
            /**
             * id, dataStatus and orgId are primitives, so a missing value reads as 0 rather than
             * null.
             */
            private int id;
            private String chargingEqpName;
            /**
             * Like orderBy, typed as Object; getRemark may return null or any type.
             */
            private Object remark;
            /**
             * Kept as strings and never parsed here, so a value such as "60" must be converted by
             * the caller before arithmetic.
             */
            private String ratedPower;
            private String chargingEqpType;
            private String voltage;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getPlName() {
                return plName;
            }

            public void setPlName(String plName) {
                this.plName = plName;
            }

            public String getAuxiliarySourceType() {
                return auxiliarySourceType;
            }

            public void setAuxiliarySourceType(String auxiliarySourceType) {
                this.auxiliarySourceType = auxiliarySourceType;
            }

            public String getMinimumPower() {
                return minimumPower;
            }

            public void setMinimumPower(String minimumPower) {
                this.minimumPower = minimumPower;
            }

            public String getCreateOp() {
                return createOp;
            }

            public void setCreateOp(String createOp) {
                this.createOp = createOp;
            }

            public int getDataStatus() {
                return dataStatus;
            }

            public void setDataStatus(int dataStatus) {
                this.dataStatus = dataStatus;
            }

            public int getOrgId() {
                return orgId;
            }

            public void setOrgId(int orgId) {
                this.orgId = orgId;
            }

            public String getChargingEqpNo() {
                return chargingEqpNo;
            }

            public void setChargingEqpNo(String chargingEqpNo) {
                this.chargingEqpNo = chargingEqpNo;
            }

            public String getPlNo() {
                return plNo;
            }

            public void setPlNo(String plNo) {
                this.plNo = plNo;
            }

            public String getModifyOp() {
                return modifyOp;
            }

            public void setModifyOp(String modifyOp) {
                this.modifyOp = modifyOp;
            }

            public String getChargingInterfaceType() {
                return chargingInterfaceType;
            }

            public void setChargingInterfaceType(String chargingInterfaceType) {
                this.chargingInterfaceType = chargingInterfaceType;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getChargingEqpName() {
                return chargingEqpName;
            }

            public void setChargingEqpName(String chargingEqpName) {
                this.chargingEqpName = chargingEqpName;
            }

            public Object getRemark() {
                return remark;
            }

            /**
             * Stores whatever object is passed, including null, with no copy.
             */
            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public String getRatedPower() {
                return ratedPower;
            }

            public void setRatedPower(String ratedPower) {
                this.ratedPower = ratedPower;
            }

            public String getChargingEqpType() {
                return chargingEqpType;
            }

            public void setChargingEqpType(String chargingEqpType) {
                this.chargingEqpType = chargingEqpType;
            }

            public String getVoltage() {
                return voltage;
            }

            public void setVoltage(String voltage) {
                this.voltage = voltage;
            }
        }
    }
}
