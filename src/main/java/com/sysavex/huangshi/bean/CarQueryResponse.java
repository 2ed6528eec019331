/*
 * Holds the reply that lists the user's bound cars: a code and message around an ArrayList of
 * DataBean, one per car. Each DataBean stores an id, the plate text and colour code, the review
 * state with its reason, and a picture path. Nothing here validates or converts these values.
 */
package com.sysavex.huangshi.bean;

import java.util.ArrayList;

/**
 * Reply of user/car/queryUserCars: the user's bound cars.
 */
public class CarQueryResponse {

    private String code;
    private String message;
    /**
     * Null until set. The list reference is stored and handed out as is, so edits to it change
     * this reply.
     */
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
     * One car. Also the element type of the carNumbers list sent to user/car/userCarsInfoEdit.
     * examineState "0" pending, "1" passed, "3" rejected (examineStateMsg says why); carNumberColor
     * "1".."4" is the plate colour.
     */
    public static class DataBean {

        /**
         * Primitive int, so a car built locally without an id reads 0 rather than null.
         */
        private int id;
        private String carNumber;
        private String carNumberColor;
        /**
         * State codes are text, so compare them with equals, not ==; the String "1" and the int 1
         * are different values here.
         */
        private String examineState;
        /**
         * Stored independently of examineState; nothing here clears it when the state changes.
         */
        private String examineStateMsg;
        private String cerPicturePath;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getCarNumberColor() {
            return carNumberColor;
        }

        public void setCarNumberColor(String carNumberColor) {
            this.carNumberColor = carNumberColor;
        }

        public String getExamineState() {
            return examineState;
        }

        public void setExamineState(String examineState) {
            this.examineState = examineState;
        }

        public String getExamineStateMsg() {
            return examineStateMsg;
        }

        public void setExamineStateMsg(String examineStateMsg) {
            this.examineStateMsg = examineStateMsg;
        }

        public String getCerPicturePath() {
            return cerPicturePath;
        }

        public void setCerPicturePath(String cerPicturePath) {
            this.cerPicturePath = cerPicturePath;
        }
    }
}
