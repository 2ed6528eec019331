/*
 * Holds one parsed reply of the violation query: a status code and a result that wraps a list of
 * violation entries. Callers read getError_code first and only then walk getResult().getLists().
 * Every entry value, the fine and the points included, is kept as text, so any arithmetic needs
 * parsing by the caller.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of the traffic-violation query service: error_code 0 is success.
 */
public class ViolatactionBean {

    /**
     * An int that starts at 0, so a reply that never sets it reads the same as the success code.
     */
    private int error_code;
    /**
     * Null until set, so a caller must check it before reaching the list, even when error_code is
     * 0.
     */
    private ResultEntity result;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity {

        /**
         * May be null or empty; each element is one violation.
         */
        private List<ListsEntity> lists;

        public List<ListsEntity> getLists() {
            return lists;
        }

        public void setLists(List<ListsEntity> lists) {
            this.lists = lists;
        }

        /**
         * One violation: date, city and place, the offence, the fine (yuan) and the licence points.
         */
        public static class ListsEntity {

            private String date;
            private String wzcity;
            private String area;
            private String act;
            /**
             * Text such as "200", not a number. Summing fines needs Integer.parseInt or similar,
             * which throws NumberFormatException on "" or on a value that is not all digits.
             */
            private String money;
            private String fen;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getWzcity() {
                return wzcity;
            }

            public void setWzcity(String wzcity) {
                this.wzcity = wzcity;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAct() {
                return act;
            }

            public void setAct(String act) {
                this.act = act;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getFen() {
                return fen;
            }

            public void setFen(String fen) {
                this.fen = fen;
            }
        }
    }
}
