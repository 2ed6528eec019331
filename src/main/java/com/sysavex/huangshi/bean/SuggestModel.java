package com.sysavex.huangshi.bean;

/**
 * One feedback type (code and name) offered by the feedback screen; checked marks the selected one.
 */
public class SuggestModel {

    private String code;
    private String name;
    /**
     * A primitive that starts false, so every entry arrives unselected until the screen marks one.
     */
    private boolean checked;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
