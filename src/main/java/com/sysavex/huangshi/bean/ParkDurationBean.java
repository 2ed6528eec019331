package com.sysavex.huangshi.bean;

/**
 * A parking duration split into whole days and the remaining time text, as DurationUtil.parse
 * builds it.
 */
public class ParkDurationBean {

    /**
     * Both parts are display text, so join day and time for display rather than adding them.
     */
    private String day;
    private String time;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
