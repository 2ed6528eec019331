package com.sysavex.huangshi.bean;

/**
 * A plate used for a temporary payment, kept as JSON in the search history.
 */
public class TempPayHistoryBean {

    private String carNbr;
    private String carNumberColor;

    /**
     * The only constructor, with no no-argument form, so plate and colour are both set when an
     * entry is built.
     */
    public TempPayHistoryBean(String carNbr, String carNumberColor) {
        this.carNbr = carNbr;
        this.carNumberColor = carNumberColor;
    }

    public String getCarNbr() {
        return carNbr;
    }

    public void setCarNbr(String carNbr) {
        this.carNbr = carNbr;
    }

    public String getCarNumberColor() {
        return carNumberColor;
    }

    public void setCarNumberColor(String carNumberColor) {
        this.carNumberColor = carNumberColor;
    }
}
