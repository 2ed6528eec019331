package com.sysavex.huangshi.bean;

/**
 * One plate in the petty-pay plate list; selected marks the chosen one.
 */
public class PettyPayNum {

    private String pettyNumber;
    /**
     * Defaults to false; nothing here keeps a single plate selected, so callers clear the others.
     */
    private boolean selected;

    public String getPettyNumber() {
        return pettyNumber;
    }

    public void setPettyNumber(String pettyNumber) {
        this.pettyNumber = pettyNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
