package com.sysavex.huangshi.bean;

/**
 * A message of the live free-space websocket: the lot number and its current free space count
 * (digit string).
 */
public class SocketResponseBean {

    private String plNo;
    /**
     * A digit string such as "12"; parse it before comparing, since as text "9" sorts after "12".
     */
    private String freeParkingSpace;

    public String getPlNo() {
        return plNo;
    }

    public void setPlNo(String plNo) {
        this.plNo = plNo;
    }

    public String getFreeParkingSpace() {
        return freeParkingSpace;
    }

    public void setFreeParkingSpace(String freeParkingSpace) {
        this.freeParkingSpace = freeParkingSpace;
    }
}
