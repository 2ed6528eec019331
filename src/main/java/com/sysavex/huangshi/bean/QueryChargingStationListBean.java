/*
 * Holds a set of station attributes as strings with getters and setters and no checks; every field
 * starts null. The names match CDZInfoResponse.DataBean fields except orgId and priceSort, which
 * appear only here, but the numeric-looking ones stay strings in this class.
 */
package com.sysavex.huangshi.bean;

public class QueryChargingStationListBean {

    private String plName;
    /**
     * lonId, latId and raidus are strings here while CDZInfoResponse.DataBean stores doubles, so
     * moving a value across needs parsing, for example Double.parseDouble("30.5") giving 30.5; a
     * null or non-numeric string makes that call throw.
     */
    private String lonId;
    private String latId;
    private String raidus;
    /**
     * A String here but an int in QueryChargingStationEqpListBean.DataBean.DataListBean, so the
     * two are not assignable without conversion.
     */
    private String orgId;
    private String stationStar;
    private String openState;
    private String chargingMode;
    private String operationType;
    private String chargesState;
    private String parkingType;
    private String highwayMode;
    private String operateTimeInterval;
    private String chargingInterfaceType;
    /**
     * minimumPower is a String here as in the other beans, so comparing powers needs parsing by
     * the caller.
     */
    private String minimumPower;
    /**
     * No allowed values are defined for priceSort in this code; any string, or null, is stored as
     * is.
     */
    private String priceSort;
    private String auxiliarySourceType;
    private String voltageType;

    public String getPlName() {
        return plName;
    }

    /**
     * Setters store the value as given; an empty string and null are kept distinct.
     */
    public void setPlName(String plName) {
        this.plName = plName;
    }

    public String getLonId() {
        return lonId;
    }

    public void setLonId(String lonId) {
        this.lonId = lonId;
    }

    public String getLatId() {
        return latId;
    }

    public void setLatId(String latId) {
        this.latId = latId;
    }

    public String getRaidus() {
        return raidus;
    }

    public void setRaidus(String raidus) {
        this.raidus = raidus;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStationStar() {
        return stationStar;
    }

    public void setStationStar(String stationStar) {
        this.stationStar = stationStar;
    }

    public String getOpenState() {
        return openState;
    }

    public void setOpenState(String openState) {
        this.openState = openState;
    }

    public String getChargingMode() {
        return chargingMode;
    }

    public void setChargingMode(String chargingMode) {
        this.chargingMode = chargingMode;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getChargesState() {
        return chargesState;
    }

    public void setChargesState(String chargesState) {
        this.chargesState = chargesState;
    }

    public String getParkingType() {
        return parkingType;
    }

    public void setParkingType(String parkingType) {
        this.parkingType = parkingType;
    }

    public String getHighwayMode() {
        return highwayMode;
    }

    public void setHighwayMode(String highwayMode) {
        this.highwayMode = highwayMode;
    }

    public String getOperateTimeInterval() {
        return operateTimeInterval;
    }

    public void setOperateTimeInterval(String operateTimeInterval) {
        this.operateTimeInterval = operateTimeInterval;
    }

    public String getChargingInterfaceType() {
        return chargingInterfaceType;
    }

    public void setChargingInterfaceType(String chargingInterfaceType) {
        this.chargingInterfaceType = chargingInterfaceType;
    }

    public String getMinimumPower() {
        return minimumPower;
    }

    public void setMinimumPower(String minimumPower) {
        this.minimumPower = minimumPower;
    }

    public String getPriceSort() {
        return priceSort;
    }

    public void setPriceSort(String priceSort) {
        this.priceSort = priceSort;
    }

    public String getAuxiliarySourceType() {
        return auxiliarySourceType;
    }

    public void setAuxiliarySourceType(String auxiliarySourceType) {
        this.auxiliarySourceType = auxiliarySourceType;
    }

    public String getVoltageType() {
        return voltageType;
    }

    /**
     * Like the other setters, no trimming or normalising is done, so " a" and "a" stay different.
     */
    public void setVoltageType(String voltageType) {
        this.voltageType = voltageType;
    }
}
