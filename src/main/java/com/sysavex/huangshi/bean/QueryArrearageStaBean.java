/*
 * Wraps the arrears summary: a status code and message, then data with the overall totals and a
 * list of per-car entries. All money values are strings of fen, so callers parse them before any
 * sum or comparison.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of queryParkOrder/queryArrearageSta: the arrears totals, per car.
 */
public class QueryArrearageStaBean {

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

    /**
     * Amounts are fen as digit strings: arrearageTotalFee before and arrearageActFee after the
     * discounts.
     */
    public static class DataBean {

        private String arrearageTotalFee;
        private String arrearageActFee;
        /**
         * carArrearages is null until set, not empty, so check it before looping over the cars.
         */
        private List<CarArrearagesBean> carArrearages;

        public String getArrearageTotalFee() {
            return arrearageTotalFee;
        }

        public void setArrearageTotalFee(String arrearageTotalFee) {
            this.arrearageTotalFee = arrearageTotalFee;
        }

        public String getArrearageActFee() {
            return arrearageActFee;
        }

        public void setArrearageActFee(String arrearageActFee) {
            this.arrearageActFee = arrearageActFee;
        }

        public List<CarArrearagesBean> getCarArrearages() {
            return carArrearages;
        }

        public void setCarArrearages(List<CarArrearagesBean> carArrearages) {
            this.carArrearages = carArrearages;
        }

        /**
         * Holds one car's arrears as strings: the order count, the discounted and payable amounts,
         * and the discount text.
         */
        public static class CarArrearagesBean {

            private String carNumber;
            /**
             * arrearageNum is a count kept as text here, unlike the int of the same name in
             * QueryArrearageIsExistBean, so "3" must be parsed before it is compared with a
             * number.
             */
            private String arrearageNum;
            /**
             * Amounts are in fen, so "1500" and "300" mean 15.00 and 3.00 yuan after dividing by
             * 100. These strings are stored as given, and nothing here ties them to the totals
             * above.
             */
            private String arrearageDiscFee;
            private String arrearageActFee;
            private String discDesc;

            public String getCarNumber() {
                return carNumber;
            }

            public void setCarNumber(String carNumber) {
                this.carNumber = carNumber;
            }

            public String getArrearageNum() {
                return arrearageNum;
            }

            public void setArrearageNum(String arrearageNum) {
                this.arrearageNum = arrearageNum;
            }

            public String getArrearageDiscFee() {
                return arrearageDiscFee;
            }

            public void setArrearageDiscFee(String arrearageDiscFee) {
                this.arrearageDiscFee = arrearageDiscFee;
            }

            public String getArrearageActFee() {
                return arrearageActFee;
            }

            public void setArrearageActFee(String arrearageActFee) {
                this.arrearageActFee = arrearageActFee;
            }

            public String getDiscDesc() {
                return discDesc;
            }

            public void setDiscDesc(String discDesc) {
                this.discDesc = discDesc;
            }
        }
    }
}
