/*
 * Describes one parking lot entry for the map as a plain bean nested in an otherwise empty outer
 * class, with the lot's position held in a nested LOCBean. The fields hold the lot's code, name,
 * address, distance, space counts, type, picture, business hours, charge rules and shared-space
 * data. PotInfo carries a like set of values, but with different names and some different types.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Holder of the map marker record the park presenters build from the lot list.
 */
public class Pot {

    /**
     * One lot on the map: CCID code, CCMC name, CCTP address, DIST distance text, LOC position, ZCW
     * total and KCW free spaces, type "3" for another operator's lot.
     */
    public static class CarportArrayBean {

        private String CCID;
        private String CCMC;
        private String CCTP;
        private String DIST;
        private LOCBean LOC;
        /**
         * ZCW and KCW are ints that read 0 when unset, so a lot without counts looks full (0 free
         * of 0) rather than unknown. PotInfo keeps its counts as strings, so copying needs
         * String.valueOf, which turns 12 into "12".
         */
        private int ZCW;
        private int KCW;
        private String type;
        private String plPicturePath;
        private String plBusiTimeStart;
        private String plBusiTimeEnd;
        /**
         * chargeDetail and sharedList stay null, not empty, until set, so iterate them only after
         * a null check.
         */
        private List<ChargeDetailModel> chargeDetail;
        private List<String> sharedList;
        /**
         * sharedSize and unRentSize are counts held as text and need parsing before they are
         * compared, because as strings "10" sorts before "9".
         */
        private String sharedSize;
        private String unRentSize;

        public String getCCID() {
            return CCID;
        }

        public void setCCID(String CCID) {
            this.CCID = CCID;
        }

        public String getCCMC() {
            return CCMC;
        }

        public void setCCMC(String CCMC) {
            this.CCMC = CCMC;
        }

        public String getCCTP() {
            return CCTP;
        }

        public void setCCTP(String CCTP) {
            this.CCTP = CCTP;
        }

        public String getDIST() {
            return DIST;
        }

        public void setDIST(String DIST) {
            this.DIST = DIST;
        }

        public LOCBean getLOC() {
            return LOC;
        }

        public void setLOC(LOCBean LOC) {
            this.LOC = LOC;
        }

        public int getZCW() {
            return ZCW;
        }

        public void setZCW(int ZCW) {
            this.ZCW = ZCW;
        }

        public int getKCW() {
            return KCW;
        }

        public void setKCW(int KCW) {
            this.KCW = KCW;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPlPicturePath() {
            return plPicturePath;
        }

        public void setPlPicturePath(String plPicturePath) {
            this.plPicturePath = plPicturePath;
        }

        public String getPlBusiTimeStart() {
            return plBusiTimeStart;
        }

        public void setPlBusiTimeStart(String plBusiTimeStart) {
            this.plBusiTimeStart = plBusiTimeStart;
        }

        public String getPlBusiTimeEnd() {
            return plBusiTimeEnd;
        }

        public void setPlBusiTimeEnd(String plBusiTimeEnd) {
            this.plBusiTimeEnd = plBusiTimeEnd;
        }

        public List<ChargeDetailModel> getChargeDetail() {
            return chargeDetail;
        }

        public void setChargeDetail(List<ChargeDetailModel> chargeDetail) {
            this.chargeDetail = chargeDetail;
        }

        public List<String> getSharedList() {
            return sharedList;
        }

        public void setSharedList(List<String> sharedList) {
            this.sharedList = sharedList;
        }

        public String getSharedSize() {
            return sharedSize;
        }

        public void setSharedSize(String sharedSize) {
            this.sharedSize = sharedSize;
        }

        public String getUnRentSize() {
            return unRentSize;
        }

        public void setUnRentSize(String unRentSize) {
            this.unRentSize = unRentSize;
        }

        /**
         * LOCBean holds the position as doubles that are 0.0 when unset, so a lot with no position
         * would sit at latitude 0, longitude 0. The longitude field here is lon, while PotInfo
         * uses lng.
         */
        public static class LOCBean {

            private double lat;
            private double lon;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }
        }
    }
}
